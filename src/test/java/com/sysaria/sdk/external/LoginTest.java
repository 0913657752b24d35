package com.sysaria.sdk.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSteps.await;
import static testsupport.TestSteps.get;

import com.sysaria.sdk.base.model.SZRoleInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 12: the account calls reach the channel plugin of the local config (YSPlugin, the Xo SDK). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends SdkTestBase {

    /** Logs in (a first run is a guest) and answers the account's id. */
    static String login(SdkTestBase test) throws Exception {
        test.init();
        pauseBeforeLogin();
        SZSDK.getInstance().login(test.activity, null, test.callback);
        await(() -> test.result.length() > 0);
        String answer = test.result.toString();
        assertTrue(answer, answer.startsWith("10000 {"));
        test.result.setLength(0);
        JSONObject user = new JSONObject(answer.substring(6, answer.length() - 1));
        assertFalse(user.getString("token").isEmpty());
        return user.getString("uid");
    }

    @Test
    public void accountCallsGoThroughThePlugin() throws Exception {
        SZSDK sdk = SZSDK.getInstance();
        String uid = login(this);
        assertTrue(sdk.hasLogin(activity));

        SZRoleInfo role = new SZRoleInfo();
        role.setRoleId("r1");
        role.setRoleName("hero");
        role.setRoleServerId(7);
        sdk.updateRoleInfo(true, role, callback);
        Map<String, Object> enter = new HashMap<>();
        enter.put("gameServerId", "7");
        enter.put("gameRoleId", "r1");
        enter.put("levelCount", 3);
        sdk.trackEvent("enterGame", enter);
        assertEquals("r1", enter.get("role_id"));
        String stats = "http://portal.example/PlatformServer/stat/events.do?accountid=" + uid;
        await(() -> get(stats).contains("register.do") && get(stats).contains("login.do"));

        sdk.getCertificationInfo(callback);
        await(() -> result.length() > 0);
        assertEquals("10000 {\"auth\":false,\"age\":0};", result.toString());

        result.setLength(0);
        sdk.logout(activity, callback);
        assertEquals("10000 null;", result.toString());
        assertFalse(sdk.hasLogin(activity));
    }
}
