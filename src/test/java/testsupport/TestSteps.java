/*
 * Shared helpers for the Robolectric tests. The main looper runs only when called (idle, play),
 * and await alternates running it with short real sleeps, because the SDK's answers come from
 * other threads and are then posted to the main thread. resetSdk clears the static state of the
 * Xo, platform, pay and login classes by reflection, so each test starts as a fresh app. idCard
 * builds id numbers that pass the check-digit test for a chosen age.
 */
package testsupport;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.brivalin.comm.XoSdk;
import com.jallatro.pay.PayManager;
import com.jallatro.sdk.login.LoginManager;
import com.jallatro.sdk.login.ysdk.YsdkLogin;
import com.melvodor.timer.AppInfoUtil;
import com.melvodor.timer.PlatformSdk;
import com.melvodor.timer.RealNameTimer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The steps the tests share: the main looper, waiting, the stand-in server, the SDK's permissions and state. */
public final class TestSteps {
    private TestSteps() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the game's clock run on. */
    public static void play(int seconds) {
        // idleFor moves Robolectric's clock forward and runs every task that is due by then, so
        // delays of up to that many seconds fire at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Idles the main looper until `done` holds (10 s at most), and once more after. */
    public static void await(Callable<Boolean> done) throws Exception {
        // Each try idles and then sleeps 50 ms in real time. After the loop, done is asked once
        // more, and the assertion fails the test if it is still false.
        for (int i = 0; i < 200 && !done.call(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
        // The last idle runs work that was posted along with the change the condition saw.
        idle();
    }

    /** The newest showing dialog of this class, waited for. */
    public static <T extends Dialog> T shown(Class<T> type) throws Exception {
        // A one-element array lets the lambda pass out what find returned, since captured locals
        // must be effectively final.
        Object[] found = { null };
        await(() -> (found[0] = find(type)) != null);
        return type.cast(found[0]);
    }

    private static <T extends Dialog> T find(Class<T> type) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        // The list is walked from the end so the newest match wins, and isShowing skips dialogs
        // that have already closed.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (type.isInstance(all.get(i)) && all.get(i).isShowing()) {
                return type.cast(all.get(i));
            }
        }
        return null;
    }

    /** A route of the stand-in server, read. */
    public static String get(String url) throws Exception {
        // The whole body is read as UTF-8; an HTTP error status makes openStream throw.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE);
    }

    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // Only static fields work here, since set gets null as the target. getDeclaredField finds
        // only fields declared on type itself, not inherited ones.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Drops what the SDK keeps in statics, which outlive a test: its instances, the account, timers and switches. */
    public static void resetSdk() throws Exception {
        XoSdk.instance = null;
        setStatic(XoSdk.class, "initDone", false);
        setStatic(XoSdk.class, "platformSdk", null);
        // updateTime and period are put back to 60000, so a change made by an earlier test does
        // not carry over.
        setStatic(XoSdk.class, "updateTime", 60000);
        XoSdk.set_accountid(null);
        XoSdk.setIsBinding(null);
        XoSdk.setOpenXoLog("0");
        PlatformSdk.instance = null;
        PlatformSdk.setAccountId(null);
        PlatformSdk.setAge(null);
        PlatformSdk.period = 60000;
        // Each PayManager channel field is cleared by name. A name missing from the class makes
        // getDeclaredField throw, which fails the reset.
        for (String channel : new String[] { "instance", "weixinChannel", "gwWeixinChannel", "hnPayChannel",
                "hnHywPayChannel", "ysdkChannel", "ipayChannel" }) {
            setStatic(PayManager.class, channel, null);
        }
        for (String payment : new String[] { "ipaynow.IpaynowPayment", "weixin.WeixinPay", "hnhy.HnhyPay",
                "ysdk.YsdkPay" }) {
            setStatic(Class.forName("com.jallatro.pay." + payment), "instance", null);
        }
        setStatic(LoginManager.class, "instance", null);
        setStatic(LoginManager.class, "prefs", null);
        setStatic(YsdkLogin.class, "instance", null);
        resetRealNameTimer();
        // The guest timer is cancelled before it is dropped, because a Timer's thread keeps
        // running its tasks after the reference is gone.
        Field guestTimer = XoSdk.class.getDeclaredField("timer");
        guestTimer.setAccessible(true);
        if (guestTimer.get(null) != null) {
            ((Timer) guestTimer.get(null)).cancel();
            guestTimer.set(null, null);
        }
    }

    /** Stops the play-time timer of an earlier test and drops it with its store. */
    private static void resetRealNameTimer() throws Exception {
        Field timer = RealNameTimer.class.getDeclaredField("instance");
        timer.setAccessible(true);
        // stop runs before the instance is dropped, so the old play-time timer does not keep
        // counting into the next test.
        if (timer.get(null) != null) {
            ((RealNameTimer) timer.get(null)).stop();
        }
        setStatic(RealNameTimer.class, "instance", null);
        setStatic(RealNameTimer.class, "prefs", null);
    }

    /** An 18-digit id card number of someone born `years` ago, with its check digit. */
    public static String idCard(int years) {
        Calendar c = Calendar.getInstance();
        // The birth date is today minus years minus one day, so the birthday has just passed and
        // the age is exactly years.
        c.add(Calendar.YEAR, -years);
        c.add(Calendar.DAY_OF_MONTH, -1);
        // The area prefix 110101 and the sequence 123 are the same for every number; only the date
        // changes.
        String s = "110101" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime()) + "123";
        int[] w = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by its weight, and sum % 11 picks the
            // check character: 0 gives '1', 2 gives 'X', and 10 gives '2'.
            sum += (s.charAt(i) - '0') * w[i];
        }
        return s + "10X98765432".charAt(sum % 11);
    }

    /** Fills the real-name dialog with a name and an id card number and confirms. */
    public static void fillRealName(Dialog d, String name, String id) {
        ((EditText) d.findViewById(AppInfoUtil.getResourceId(d.getContext(), "editName", "id"))).setText(name);
        ((EditText) d.findViewById(AppInfoUtil.getResourceId(d.getContext(), "editId", "id"))).setText(id);
        // The ids come from AppInfoUtil by name and type in the dialog's own context, and the idle
        // lets the confirm's posted work run.
        d.findViewById(AppInfoUtil.getResourceId(d.getContext(), "btnConfirm", "id")).performClick();
        idle();
    }
}
