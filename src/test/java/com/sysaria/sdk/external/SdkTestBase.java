/*
 * Base for the SDK's Robolectric tests. Every test starts with the SDK's statics reset, its
 * permissions granted and a new plain activity, and the stub server is started once per class.
 * Every answer the SDK gives through callback is appended to result as "code message;", so tests
 * compare or wait on that text. The helpers drive the UI by resource name through FloatViewHolder
 * and run the main looper before reading state, because the SDK posts its work to that looper.
 */
package com.sysaria.sdk.external;

import static testsupport.TestSteps.await;
import static testsupport.TestSteps.idle;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.external.utils.FloatViewHolder;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import testsupport.StubServers;
import testsupport.TestSteps;

/** A game activity with the SDK's permissions, the stand-in server, and the SDK's answers kept as text. */
public abstract class SdkTestBase {
    protected static final String SERVER = "http://sdk.example/sdk/";
    protected Activity activity;
    /**
     * Tests clear this with setLength(0) between checks, so each assertion sees only the newer
     * answers.
     */
    protected final StringBuilder result = new StringBuilder();

    protected final IPluginCallback callback = new IPluginCallback() {
        @Override
        public void onFinished(int code, String msg) {
            // For example, code 10000 with the message 支付成功 appends "10000 支付成功;".
            result.append(code).append(' ').append(msg).append(';');
        }
    };

    @BeforeClass
    public static void server() throws Exception {
        // StubServers.start returns at once when the server is already listening, so every class
        // after the first pays almost nothing for it.
        StubServers.start();
    }

    @Before
    public void setUpActivity() throws Exception {
        // The reset comes first, so the new activity never meets the previous test's SDK
        // instances, account or timers.
        TestSteps.resetSdk();
        TestSteps.grantPermissions();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Waits out the Xo SDK's refusal of logins within 1.5 s (of real time) of each other. */
    protected static void pauseBeforeLogin() throws InterruptedException {
        // 1600 ms leaves 100 ms of margin over the 1.5 s limit.
        Thread.sleep(1600);
    }

    /**
     * The looper is idled and pending fragment transactions are run first, so a dialog that was
     * just shown or dismissed is seen. The result is null when no fragment carries the tag.
     */
    protected Fragment shown(String tag) {
        idle();
        activity.getFragmentManager().executePendingTransactions();
        return activity.getFragmentManager().findFragmentByTag(tag);
    }

    protected View decor(String id) {
        return activity.getWindow().getDecorView().findViewById(FloatViewHolder.getId(id));
    }

    /** Opens menu item n (1-5) of the float menu and answers the user-center dialog it shows. */
    protected Dialog menu(int n) {
        // The icon click opens the float menu; the items are ll_menu_1 to ll_menu_5.
        decor("iv_icon").performClick();
        decor("ll_menu_" + n).performClick();
        // If no UserCenterDialog is shown, shown gives null and getDialog throws.
        return ((DialogFragment) shown("UserCenterDialog")).getDialog();
    }

    protected static TextView view(Dialog d, String id) {
        // The cast to TextView also covers EditText and Button fields. The result is null when the
        // id is not in the dialog.
        return (TextView) d.findViewById(FloatViewHolder.getId(id));
    }

    protected static void click(Dialog d, String id) {
        view(d, id).performClick();
        // The idle lets the click's posted work run before the next step reads anything.
        idle();
    }

    /** Waits for the toast of the named string, then clears the toasts. */
    protected static void toast(String name) throws Exception {
        String text = FloatViewHolder.getString(name);
        // It waits rather than checks, because the toast may follow a server answer. The reset
        // keeps an old toast with the same text from passing the next call.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** SZSDK.init through to the game's callback, with the notices closed. */
    protected void init() throws Exception {
        SZSDK.getInstance().init(activity, callback);
        // indexOf is used because result may hold other answers along with the 10000.
        await(() -> result.indexOf("10000") >= 0);
        // shown is asked again on each turn, since closing one notice may reveal the next. The
        // loop ends when no GameNoticeDialog is left.
        for (Fragment f = shown("GameNoticeDialog"); f != null; f = shown("GameNoticeDialog")) {
            ((android.app.DialogFragment) f).dismiss();
        }
        // The text of init itself is cleared, so tests start with an empty result.
        result.setLength(0);
    }
}
