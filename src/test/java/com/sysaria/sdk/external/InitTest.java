/*
 * Checks SZSDK.init against the stub servers. When the config loads, the callback gets code 10000
 * with the agreement page's URL, the notices appear in order as GameNoticeDialog fragments, and a
 * start event with the OAID is reported. When the server refuses, the config is asked for exactly
 * three times and nothing is shown. The server's event log, read over HTTP, is where requests and
 * reports are counted.
 */
package com.sysaria.sdk.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSteps.await;
import static testsupport.TestSteps.get;
import static testsupport.TestSteps.idle;

import android.app.Fragment;
import android.webkit.WebView;

import com.sysaria.sdk.external.dialog.GameNoticeDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** SZSDK.init loads the local and server config, shows the notices in order, reports start-up. */
@RunWith(RobolectricTestRunner.class)
public class InitTest extends SdkTestBase {

    @Test
    public void initShowsNoticesAndReportsStart() throws Exception {
        SZSDK.getInstance().init(activity, callback);
        await(() -> result.length() > 0);
        // The init answer is code 10000 and the agreement URL on the configured server.
        assertEquals("10000 " + SERVER + "agreement.html;", result.toString());
        List<String> notices = new ArrayList<>();
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof GameNoticeDialog) {
                WebView web = f.getView().findViewById(com.sysaria.sdk.external.utils.FloatViewHolder.getId("web_view"));
                // Idling lets each notice's WebView load its HTML before it is read back.
                idle();
                notices.add(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data);
            }
        }
        assertEquals("[<p>公告一：欢迎</p>, <p>公告二：活动</p>]", notices.toString());
        // While the first notice is open a login is dropped.
        result.setLength(0);
        // A login while the first notice is open does not call the callback.
        SZSDK.getInstance().login(activity, null, callback);
        idle();
        assertEquals("", result.toString());
        await(() -> get(SERVER + "events").contains("event=init"));
        // The start report carries the device's OAID.
        assertTrue(get(SERVER + "events").contains("oaid=stub-oaid-0001"));
    }

    @Test
    public void configTriedThreeTimesThenGivenUp() throws Exception {
        // split counts the config requests already logged: a log with two "/sdk/config" in its
        // middle gives three pieces, so three more requests add exactly three.
        int before = get(SERVER + "events").split("/sdk/config").length;
        get(SERVER + "down?on=1");
        try {
            SZSDK.getInstance().init(activity, callback);
            await(() -> get(SERVER + "events").split("/sdk/config").length == before + 3);
            // The half-second wait and idle make sure no fourth attempt comes later.
            Thread.sleep(500);
            idle();
            assertEquals(before + 3, get(SERVER + "events").split("/sdk/config").length);
        } finally {
            get(SERVER + "down?on=0");
        }
        // Without auto login the game hears nothing, and no notice shows.
        assertEquals("", result.toString());
        // With no config the SDK shows no fragment at all.
        assertTrue(activity.getFragmentManager().getFragments().isEmpty());
    }
}
