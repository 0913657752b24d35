/*
 * Checks that SZSDK's account calls reach the channel plugin set in the local config and come back
 * through the game's callback. The shared login helper logs a guest in, checks the answer and
 * returns its uid; GameTipTest uses it too. The first test follows the session: role info, tracked
 * events, stats on the portal server, certification and logout. The second drives the YSDK
 * chooser, where a failed WeChat sign-in switches accounts into a second login.
 */
package com.sysaria.sdk.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSteps.await;
import static testsupport.TestSteps.get;

import android.app.Dialog;

import com.jallatro.sdk.login.ysdk.LoginDialog;
import com.sysaria.sdk.base.model.SZRoleInfo;
import com.sysaria.sdk.external.utils.FloatViewHolder;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.TestSteps;

/** The account calls reach the channel plugin of the local config (YSPlugin, the Xo SDK), and its switch. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends SdkTestBase {

    /** Logs in (a first run is a guest) and answers the account's id. */
    static String login(SdkTestBase test) throws Exception {
        // The init and pause come before login and must stay in this order.
        test.init();
        pauseBeforeLogin();
        SZSDK.getInstance().login(test.activity, null, test.callback);
        await(() -> test.result.length() > 0);
        // The answer has the form code, space, user JSON, ';', and result is cleared for the
        // caller's next check.
        String answer = test.result.toString();
        assertTrue(answer, answer.startsWith("10000 {"));
        test.result.setLength(0);
        // Cuts the 6 characters of "10000 " and the closing ';': "10000 {\"uid\":\"u1\"};" becomes
        // {"uid":"u1"}.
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
        // trackEvent writes into the map it is given: "r1" appears under role_id after the call.
        sdk.trackEvent("enterGame", enter);
        assertEquals("r1", enter.get("role_id"));
        String stats = "http://portal.example/PlatformServer/stat/events.do?accountid=" + uid;
        // Register and login stats are sent on their own, so the test polls the portal's record
        // for this account until both are there.
        await(() -> get(stats).contains("register.do") && get(stats).contains("login.do"));

        sdk.getCertificationInfo(callback);
        await(() -> result.length() > 0);
        // A guest without a real name reports auth false and age 0.
        assertEquals("10000 {\"auth\":false,\"age\":0};", result.toString());

        result.setLength(0);
        // logout answers within the call, with code 10000 and a null message, and ends the
        // session.
        sdk.logout(activity, callback);
        assertEquals("10000 null;", result.toString());
        assertFalse(sdk.hasLogin(activity));
    }

    @Test
    public void failedYsdkSignInSwitchesToANewLogin() throws Exception {
        // The same YSDK setup as LoginJobsTest: company_info "true", WeChat signed out, QQ signed
        // in with a new openId.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("company_info", "true");
        YSDKApi.setSignedIn(ePlatform.WX, null);
        YSDKApi.setSignedIn(ePlatform.QQ, "openid-sz" + System.nanoTime());
        init();
        pauseBeforeLogin();
        SZSDK.getInstance().login(activity, null, callback);
        Dialog chooser = TestSteps.shown(LoginDialog.class);
        // The player takes a moment to choose; WeChat's sign-in fails and the account is switched: a new login.
        pauseBeforeLogin();
        chooser.findViewById(FloatViewHolder.getId("wx_login")).performClick();
        // The failed WeChat sign-in switches the account and a second chooser opens, so two
        // LoginDialog instances have been shown.
        await(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LoginDialog).count() == 2);
        // QQ on the new chooser completes the login, and the callback gets 10000 with the user's
        // JSON.
        TestSteps.shown(LoginDialog.class).findViewById(FloatViewHolder.getId("qq_login")).performClick();
        await(() -> result.length() > 0);
        assertTrue(result.toString(), result.toString().startsWith("10000 {\"uid\""));
    }
}
