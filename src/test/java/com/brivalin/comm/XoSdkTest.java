/*
 * Robolectric tests that drive XoSdk the way a game does: init with and without granted
 * permissions, guest login, role events sent to the stats server, the exit dialog, and the
 * real-name and play-time rules. StubServers starts once per class. setUp clears the SDK's statics
 * and builds a new activity, so tests do not share state. Callbacks append to result, so one
 * assertEquals checks both which callbacks fired and in what order. Background work is awaited
 * with TestSteps.await, and main-looper work is drained with idle.
 */
package com.brivalin.comm;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSteps.await;
import static testsupport.TestSteps.fillRealName;
import static testsupport.TestSteps.get;
import static testsupport.TestSteps.grantPermissions;
import static testsupport.TestSteps.idCard;
import static testsupport.TestSteps.idle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import com.brivalin.floatUtil.ExitCallBack;
import com.jallatro.sdk.login.UserBean;
import com.melvodor.timer.AppInfoUtil;
import com.melvodor.timer.PlatformSdk;
import com.melvodor.timer.RealNameTimer;
import com.melvodor.timer.auth.RealNameDialog;
import com.reyun.tracking.sdk.Tracking;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.StubServers;
import testsupport.TestSteps;

/** The Xo SDK's init, role events, exit, anti-addiction and lifecycle, each from its public start. */
@RunWith(RobolectricTestRunner.class)
public class XoSdkTest {
	/**
	 * Base of the stats server. events.do lists what it received for one account. down.do with
	 * on=1 makes it refuse events, and on=0 makes it accept them again.
	 */
	private static final String STATS = "http://portal.example/PlatformServer/stat/";
	/** The permissions the SDK asks for, in its order. */
	private static final String[] ASKED = { READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE };
	private Activity activity;
	/**
	 * Shared by every callback in a test. JUnit makes a new test instance per test, which starts
	 * it empty.
	 */
	private final StringBuilder result = new StringBuilder();

	@BeforeClass
	public static void server() throws Exception {
		StubServers.start();
	}

	@Before
	public void setUp() throws Exception {
		// Without this reset, the singleton and other statics from an earlier test would carry
		// over.
		TestSteps.resetSdk();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Granting first lets init succeed at once, with no permission request, so callers can assert
	 * "init ok;" right away.
	 */
	private XoSdk init() {
		grantPermissions();
		return start();
	}

	/** XoSdk.getInstance and setInitListener, as a game starts the SDK. */
	private XoSdk start() {
		// The init listener fires success or fail once permissions are settled, which may be after
		// this method returns.
		XoSdk sdk = XoSdk.getInstance(activity);
		sdk.setInitListener(new XoInitCallBack() {
			public void success() {
				result.append("init ok;");
			}

			public void fail(String error) {
				result.append(error);
			}
		});
		return sdk;
	}

	/** A first run logs in as a new guest. */
	private XoSdk login() throws Exception {
		XoSdk sdk = init();
		// A one-element array lets the anonymous callback hand the user back to this method.
		final UserBean[] user = { null };
		sdk.showLoginView(new XoLoginCallBack() {
			public void loginSuccess(UserBean u) {
				user[0] = u;
			}

			public void loginFail(String msg) {
				result.append(msg);
			}
		});
		await(() -> user[0] != null);
		// Drains the main looper, so dialogs posted after login, such as the real-name form, are
		// on screen when a test looks for them.
		idle();
		return sdk;
	}

	@Test
	public void initWithPermissionsThenDebug() {
		XoSdk sdk = init();
		assertEquals("init ok;", result.toString());
		// The debug toast is posted to the main looper, hence the idle before reading it. The test
		// flag reads "0" in debug mode and "1" otherwise.
		sdk.setDebug(true);
		idle();
		assertEquals("提醒：当前SDK处于DeBug模式。", ShadowToast.getTextOfLatestToast());
		assertEquals("0", XoSdk.get_testflag());
		sdk.setDebug(false);
		idle();
		assertEquals("1", XoSdk.get_testflag());
	}

	@Test
	public void initAsksForPermissionsThenSucceeds() {
		start();
		// Without granted permissions the SDK asks first, so nothing has been reported yet.
		assertEquals("", result.toString());
		grantPermissions();
		// Permissions are granted before the answer is delivered, so the app's state matches it.
		// The answer uses request code 1 with every result 0, which is granted.
		permissionFragment().onRequestPermissionsResult(1, ASKED, new int[] { 0, 0, 0 });
		assertEquals("init ok;", result.toString());
	}

	@Test
	public void permissionsRefusedForGoodOfferSettings() {
		start();
		int d = PackageManager.PERMISSION_DENIED;
		// All three are denied, so the SDK shows a dialog whose positive button opens this app's
		// details page in Settings.
		permissionFragment().onRequestPermissionsResult(1, ASKED, new int[] { d, d, d });
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("去设置", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				shadowOf(activity).getNextStartedActivity().getAction());
		// gotoPermissionSettings shows the dialog again. This time its negative button gives up,
		// and init fails with that message.
		XoSdk.gotoPermissionSettings();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("初始化失败.", result.toString());
	}

	private android.app.Fragment permissionFragment() {
		// The SDK requests permissions from a fragment that it adds under this tag.
		return activity.getFragmentManager().findFragmentByTag("jallatro_permission");
	}

	@Test
	public void roleEventsReachTheStatsServerAndFailedOnesReplay() throws Exception {
		XoSdk sdk = login();
		final String acc = XoSdk.get_accountid();
		final String events = STATS + "events.do?accountid=" + acc;
		// Two setAccount calls, then one onLogin. The log must then contain register.do twice, so
		// splitting on it gives 3 pieces, and it must also contain login.do.
		sdk.setAccount("role-1", "1", "7");
		sdk.setAccount("role-1", "2", "7");
		sdk.onLogin("3", "7", "role-1");
		await(() -> get(events).split("register.do").length == 3 && get(events).contains("login.do"));
		// The register event goes to the tracker once per account.
		assertEquals(1, Tracking.getEvents().stream().filter(e -> e.contains("register") && e.contains(acc)).count());
		get(STATS + "down.do?on=1");
		// While the server refuses events, the onLogin event is kept in dbHelper as one URL. The
		// finally block brings the server back even if the await fails, so later tests find it
		// accepting.
		try {
			sdk.onLogin("4", "7", "role-1");
			await(() -> XoSdk.dbHelper.getAllUrls().size() == 1);
		} finally {
			get(STATS + "down.do?on=0");
		}
		// The stored event has not reached the server yet.
		assertFalse(get(events).contains("level=4"));
		// onPause replays the stored URLs: the store empties and the level=4 event arrives.
		XoSdk.onPause(activity);
		await(() -> XoSdk.dbHelper.getAllUrls().isEmpty());
		assertTrue(get(events).contains("level=4"));
	}

	@Test
	public void exitDialogAnswersTheGame() {
		XoSdk sdk = init();
		ExitCallBack game = new ExitCallBack() {
			public void onExit() {
				result.append("exit;");
			}

			public void onCancel() {
				result.append("stay;");
			}
		};
		sdk.showExit(activity, game);
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The exit dialog cannot be cancelled; its negative button answers onCancel.
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// A second showExit soon after the first opens no new dialog, so the latest dialog is
		// still the first one.
		sdk.showExit(activity, game);
		idle();
		assertSame(dialog, ShadowDialog.getLatestDialog());
		// Resetting exitTime lets the third call open a new dialog. Its positive button answers
		// onExit, so result reads init, then stay, then exit.
		sdk.exitTime = 0;
		sdk.showExit(activity, game);
		idle();
		assertNotSame(dialog, ShadowDialog.getLatestDialog());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("init ok;stay;exit;", result.toString());
	}

	private RealNameDialog realNameDialog() throws Exception {
		return TestSteps.shown(RealNameDialog.class);
	}

	@Test
	public void realNameMakesAMinorWhoseTimeRunsOutAndLifecycleStopsIt() throws Exception {
		PlatformSdk.period = 20;
		XoSdk sdk = login();
		RealNameDialog dialog = realNameDialog();
		// An empty name, and then an empty id card, each stop at a toast before the form is sent.
		fillRealName(dialog, "", "");
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		fillRealName(dialog, "张三", "");
		assertEquals("身份证信息不能为空", ShadowToast.getTextOfLatestToast());
		// An id card whose holder is 15: getAge then reports 15, getRealName returns the string
		// "false", and the form closes.
		fillRealName(dialog, "张三", idCard(15));
		await(() -> sdk.getAge() == 15);
		assertEquals("false", sdk.getRealName());
		assertFalse(dialog.isShowing());
		// A minor's minutes now count; past 90 the player is shown the way out.
		await(() -> RealNameTimer.getTime(AppInfoUtil.getTimeKey()) >= 2 * 60000);
		// After onPause, 100 ms lets any running tick finish; the stored time must then stay
		// unchanged for the next 200 ms.
		XoSdk.onPause(activity);
		Thread.sleep(100);
		int paused = RealNameTimer.getTime(AppInfoUtil.getTimeKey());
		Thread.sleep(200);
		assertEquals(paused, RealNameTimer.getTime(AppInfoUtil.getTimeKey()));
		// With 90 minutes stored, the minor reaches the daily limit, and the kick-out notice names
		// 90 minutes.
		playedToday(90);
		await(() -> kickMessage().contains("90分钟"));
	}

	@Test
	public void onAHolidayTheServerNamesAMinorMayPlay180Minutes() throws Exception {
		PlatformSdk.period = 20;
		// holiday.do with on=1 marks today as a holiday only while login runs. The finally block
		// switches it off so that later tests are unaffected.
		String holiday = "http://portal.example/GameServer/client/holiday.do?date=" + LocalDate.now();
		get(holiday + "&on=1");
		XoSdk sdk;
		try {
			sdk = login();
		} finally {
			get(holiday + "&on=0");
		}
		fillRealName(realNameDialog(), "张三", idCard(15));
		await(() -> sdk.getAge() == 15);
		// With 100 minutes stored, time counts past 102 minutes with no limit message, unlike on
		// the 90-minute day. At 180 minutes the notice names 180.
		playedToday(100);
		await(() -> RealNameTimer.getTime(AppInfoUtil.getTimeKey()) >= 102 * 60000);
		assertFalse(kickMessage().contains("分钟"));
		playedToday(180);
		await(() -> kickMessage().contains("180分钟"));
	}

	/** Sets today's minutes in the play-time store, the game paused meanwhile. */
	private void playedToday(int minutes) {
		// Pausing first stops the timer, so it cannot write its own count over the new value.
		// commit writes synchronously, and onResume restarts counting from the stored minutes.
		XoSdk.onPause(activity);
		RuntimeEnvironment.getApplication().getSharedPreferences("ys_realname_time", 0).edit()
				.putInt(AppInfoUtil.getTimeKey(), minutes * 60000).commit();
		XoSdk.onResume(activity);
	}

	/** The message of the newest dialog if it is an alert, such as the kick-out notice; else "". */
	private static String kickMessage() {
		return ShadowDialog.getLatestDialog() instanceof AlertDialog
				? shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString() : "";
	}

	@Test
	public void unverifiedGuestIsStoppedAfterSixtyMinutes() throws Exception {
		XoSdk.updateTime = 20;
		XoSdk sdk = login();
		RealNameDialog dialog = realNameDialog();
		// The guest's play-time key is today's date and the account id, joined by an underscore.
		String key = com.jallatro.pay.util.PubUtils.getDate() + "_" + XoSdk.get_accountid();
		View back = dialog.findViewById(AppInfoUtil.getResourceId(activity, "imgBack", "id"));
		// Under 60 minutes a cancel lets the guest play on, and the minutes count.
		back.performClick();
		// The counter under that key grows while the guest plays on, and the form is gone.
		await(() -> XoSdk.getIntValue(key) > 0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// 61 minutes puts the guest past the 60-minute trial, so the trial notice must follow.
		XoSdk.setIntValue(key, 61 * 60000);
		await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && shadowOf(
				(AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("试玩满60分钟"));
		AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
		// The notice still offers a negative button to leave. Its positive button opens a new
		// real-name form.
		assertEquals("退出游戏", notice.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		RealNameDialog again = realNameDialog();
		assertNotSame(dialog, again);
		// Past 60 minutes a cancel leaves only the way out.
		again.findViewById(AppInfoUtil.getResourceId(activity, "imgBack", "id")).performClick();
		// Cancelling the form past the limit brings a new alert, different from the first notice,
		// with no negative button. The account stays unverified, with age 0.
		await(() -> ShadowDialog.getLatestDialog() != notice && ShadowDialog.getLatestDialog() instanceof AlertDialog);
		AlertDialog kick = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(kick).getMessage().toString().contains("试玩满60分钟"));
		assertFalse(kick.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
		assertEquals(0, sdk.getAge());
	}

	@Test
	public void refusedRealNameKeepsTheDialog() throws Exception {
		login();
		RealNameDialog dialog = realNameDialog();
		// An id card of "123" passes the empty-field checks but is refused. The await waits for a
		// toast other than the empty-field ones, and the form stays open.
		fillRealName(dialog, "张三", "123");
		await(() -> ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().contains("不能为空"));
		assertTrue(dialog.isShowing());
	}

	@Test
	public void showRealNameShowsTheMessage() {
		// showRealName puts the given text in a toast on the main looper.
		init().showRealName("今日游戏时间已用完");
		idle();
		assertEquals("今日游戏时间已用完", ShadowToast.getTextOfLatestToast());
	}
}
