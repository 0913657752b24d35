package com.sysaria.sdk.external;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;

import com.sysaria.sdk.base.callback.IPluginCallback;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testsupport.StubServers;

/** A game activity with the SDK's permissions, the stand-in server, and the SDK's answers kept as text. */
public abstract class SdkTestBase {
    protected static final String SERVER = "http://sdk.example/sdk/";
    protected Activity activity;
    protected final StringBuilder result = new StringBuilder();

    protected final IPluginCallback callback = new IPluginCallback() {
        @Override
        public void onFinished(int code, String msg) {
            result.append(code).append(' ').append(msg).append(';');
        }
    };

    @BeforeClass
    public static void server() throws Exception {
        StubServers.start();
    }

    @Before
    public void setUpActivity() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the game's clock run on. */
    protected static void play(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
    }

    protected static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    /** Waits out the Xo SDK's refusal of logins within 1.5 s (of real time) of each other. */
    protected static void pauseBeforeLogin() throws InterruptedException {
        Thread.sleep(1600);
    }

    protected static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    protected Fragment shown(String tag) {
        idle();
        activity.getFragmentManager().executePendingTransactions();
        return activity.getFragmentManager().findFragmentByTag(tag);
    }

    /** SZSDK.init through to the game's callback, with the notices closed. */
    protected void init() throws Exception {
        SZSDK.getInstance().init(activity, callback);
        await(() -> result.indexOf("10000") >= 0);
        for (Fragment f = shown("GameNoticeDialog"); f != null; f = shown("GameNoticeDialog")) {
            ((android.app.DialogFragment) f).dismiss();
        }
        result.setLength(0);
    }
}
