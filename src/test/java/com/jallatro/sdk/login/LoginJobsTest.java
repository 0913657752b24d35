/*
 * Drives the Xo SDK's account screens as a player would, from a fresh SDK each time: guest login,
 * failed auto login and account login, YSDK (QQ/WeChat) sign-in, phone registration, password
 * recovery, and binding a phone when paying. The stub servers start once per class, and every test
 * resets the SDK on a new activity with a new device id. Screens are found with shown(...), filled
 * and clicked by layout id names through LayoutLookup, and results are read from toasts. Whatever
 * the game or the screens hand back lands in user or is appended to result.
 */
package com.jallatro.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSteps.await;
import static testsupport.TestSteps.fillRealName;
import static testsupport.TestSteps.get;
import static testsupport.TestSteps.idCard;
import static testsupport.TestSteps.idle;
import static testsupport.TestSteps.play;
import static testsupport.TestSteps.shown;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivalin.comm.XoLoginCallBack;
import com.brivalin.comm.XoSdk;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.sdk.login.helper.AccountStore;
import com.jallatro.sdk.login.helper.LayoutLookup;
import com.melvodor.timer.auth.RealNameDialog;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.StubServers;
import testsupport.TestSteps;

/** Login, register, find password, bind at payment; each from its start. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
	/**
	 * Created again before each test and passed to every screen and the SDK.
	 */
	private Activity activity;
	/**
	 * Collects failure messages and callback codes, each ending in ';', so several calls in one
	 * test stay apart.
	 */
	private final StringBuilder result = new StringBuilder();
	/**
	 * Set by a login success; tests wait for it to become non-null and reset it to null before a
	 * second login.
	 */
	private UserBean user;

	/**
	 * The stub servers are started once for the class; account records made in one test stay on
	 * them, which is why each test uses a random phone.
	 */
	@BeforeClass
	public static void server() throws Exception {
		StubServers.start();
	}

	@Before
	public void setUp() throws Exception {
		TestSteps.resetSdk();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		TestSteps.grantPermissions();
		// A random device id per test, from the same generator as the phones, keeps one test's
		// device from matching another's.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "dev" + phone());
	}

	private static void awaitToast(String text) throws Exception {
		// Polls until the newest toast has exactly this text, since server answers arrive on other
		// threads.
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private void type(Dialog d, String id, String text) {
		((TextView) d.findViewById(LayoutLookup.getIdId(activity, id))).setText(text);
	}

	private void click(Dialog d, String id) {
		d.findViewById(LayoutLookup.getIdId(activity, id)).performClick();
		// Runs the main looper's pending work, so a dialog opened or a toast posted by the click
		// is there for the next line.
		idle();
	}

	/** On a phone-and-code screen (find password, bind phone): a code for the phone, then that code entered. */
	private void code(Dialog d, String phone, String code, String answer) throws Exception {
		// Asks for a code, waits for the success toast, then types the given code and submits;
		// answer is the toast expected after submitting.
		type(d, "ys_lookfor_phone", phone);
		click(d, "ys_lookfor_verify_btn");
		awaitToast("获取验证码成功。");
		type(d, "ys_lookfor_verify_input", code);
		click(d, "ys_lookfor_btn");
		awaitToast(answer);
	}

	private static String phone() {
		// Always an 11-digit number starting 139: nextInt(89999999) gives 0 to 89999998, so the
		// tail runs from 10000000 to 99999998, for example 13910000000.
		return "139" + (10000000 + new Random().nextInt(89999999));
	}

	/** A request straight to the stand-in account server. */
	private static String accounts(String form) throws Exception {
		return get("http://portal.example/GameServer/client/index.jsp?" + form);
	}

	/** An account registered on the server earlier: its login name is the phone. */
	private static String registered(String pwd) throws Exception {
		// Registration takes three server calls: mid 10803 asks for a code, mid 10804 checks the
		// fixed code 123456, and mid 10805 sets the password; only the last one's status is
		// asserted.
		String phone = phone();
		accounts("mid=10803&type=register&phone=" + phone);
		accounts("mid=10804&type=register&code=123456&phone=" + phone);
		assertTrue(accounts("mid=10805&type=register&pwd=" + pwd + "&account=" + phone).contains("\"status\":0"));
		return phone;
	}

	private XoSdk init() {
		// The SDK's own init for this activity; the account screens and pay calls below rely on it
		// having run.
		return XoSdk.getInstance(activity);
	}

	private XoLoginCallBack game() {
		return new XoLoginCallBack() {
			// The game's callback; a success stores the user, a failure appends its message.
			public void loginSuccess(UserBean u) {
				user = u;
			}

			public void loginFail(String msg) {
				result.append(msg).append(';');
			}
		};
	}

	/** The listener the account screens hand their result to, as a game's login leaves it. */
	private void listen() {
		// The listener is set through a new LoginHelper, so dialogs built without the SDK's login
		// call still have somewhere to report.
		new LoginHelper(activity).setLoginListener(new LoginListener() {
			public void onLoginSuccess(UserBean ub) {
				user = ub;
			}

			public void onLoginFail(String error) {
				result.append(error).append(';');
			}
		});
	}

	/** Logs in on the account login screen, agreement box checked. */
	private void logIn(AccountLoginDialog login, String account, String pwd) throws Exception {
		type(login, "login_account_input", account);
		type(login, "login_pwd_input", pwd);
		((CheckBox) login.findViewById(LayoutLookup.getIdId(activity, "login_agreement"))).setChecked(true);
		click(login, "login_btn");
		// Returns only after a login success; a failure would leave the test waiting.
		await(() -> user != null);
	}

	@Test
	public void firstRunLogsInAsGuestAndTooFrequentCallsFail() throws Exception {
		// The second showLoginView comes straight after the first, so it is refused with the
		// too-frequent message while the first goes on as a guest login.
		XoSdk sdk = init();
		sdk.showLoginView(game());
		sdk.showLoginView(game());
		await(() -> user != null);
		assertEquals("操作太频繁了。。。;", result.toString());
		assertFalse(user.getToken().isEmpty());
		assertEquals(user.getUserId(), XoSdk.get_accountid());
		// A guest who has not given a real name reports age "0".
		assertEquals("0", user.getAge());
	}

	/** A new call of the game, past the SDK's 1.5 s guards against repeated logins and payments. */
	private static XoSdk again(XoSdk sdk) throws Exception {
		// Both timestamps are zeroed by reflection, so the SDK sees the last call as long past and
		// does not refuse the next one.
		for (String name : new String[] { "_showTime", "showTime" }) {
			Field f = XoSdk.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(sdk, 0L);
		}
		return sdk;
	}

	/** A YSDK build (company_info "true") started by the game, its player signed in to QQ only. */
	private XoSdk ysdkBuild(String openId) {
		// Setting company_info to "true" in the package's meta-data turns the SDK into its YSDK
		// form; the meta-data is edited in place through Robolectric.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.putString("company_info", "true");
		// WeChat is left signed out and QQ signed in with the given openId, so tapping WeChat
		// fails and tapping QQ succeeds.
		YSDKApi.setSignedIn(ePlatform.WX, null);
		YSDKApi.setSignedIn(ePlatform.QQ, openId);
		return init();
	}

	@Test
	public void failedAutoLoginLeadsToAccountLoginWhichIsRememberedNextTime() throws Exception {
		String phone = registered("secret1");
		XoSdk sdk = init();
		// What an earlier session left: the account, with a password changed since.
		LoginManager.putString("account", phone);
		AccountStore.saveString(activity, "account", phone);
		AccountStore.saveString(activity, "pwd", "oldpass");
		// The remembered account logs in by itself and fails; the game hears the wrong-password
		// message and the account login screen replaces the remembered one.
		sdk.showLoginView(game());
		LoginDialog remembered = shown(LoginDialog.class);
		AccountLoginDialog login = shown(AccountLoginDialog.class);
		assertEquals("密码错误;", result.toString());
		assertFalse(remembered.isShowing());
		// Without the agreement box checked the click only toasts the agreement reminder.
		click(login, "login_btn");
		assertEquals("请认真阅读用户协议", ShadowToast.getTextOfLatestToast());
		logIn(login, phone, "secret1");
		assertEquals(phone, user.getPhone());
		// An account registered by phone reports itself as bound ("1").
		assertEquals("1", user.getIsBinding());
		assertFalse(login.isShowing());
		// Next start: the remembered account logs in by itself.
		user = null;
		// Only the correct password was remembered by the account login, so this start succeeds
		// without any screen input.
		again(sdk).showLoginView(game());
		remembered = shown(LoginDialog.class);
		await(() -> user != null);
		assertEquals(phone, user.getPhone());
		assertFalse(remembered.isShowing());
	}

	@Test
	public void ysdkSignInLogsInSilentlyAndAFailedOneLogsOut() throws Exception {
		String openId = "openid-" + phone();
		XoSdk sdk = ysdkBuild(openId);
		sdk.showLoginView(game());
		assertEquals("检查到未调用setYsdkSwitchListener接口。", ShadowToast.getTextOfLatestToast());
		sdk.setYsdkSwitchListener(haveUser -> result.append("switch ").append(haveUser).append(';'));
		again(sdk).showLoginView(game());
		Dialog chooser = shown(com.jallatro.sdk.login.ysdk.LoginDialog.class);
		// WeChat is signed out, so the tap ends in the switch listener with true and the chooser
		// closes, with no login for the game.
		click(chooser, "wx_login");
		assertEquals("switch true;", result.toString());
		assertFalse(chooser.isShowing());
		again(sdk).showLoginView(game());
		chooser = shown(com.jallatro.sdk.login.ysdk.LoginDialog.class);
		click(chooser, "qq_login");
		await(() -> user != null);
		assertFalse(chooser.isShowing());
		// A QQ login stores its openId under "yyb_1", which the open-login-mode test reads back.
		assertEquals(openId, XoSdk.getStringValue("yyb_1"));
		assertEquals("1", user.getIsOpenRealName());
	}

	@Test
	public void openLoginModeOffersOnlyTheStoredQqAccount() throws Exception {
		// The server's login mode is switched on here and always switched back in finally, so
		// other tests on the same server still see mode 0.
		String mode = "http://portal.example/GameServer/client/loginMode.do?channelid=" + PubUtils.getAppID(activity)
				+ "&isClose=";
		get(mode + "1");
		try {
			XoSdk sdk = init();
			// The start's report answers the server's login mode on a thread of its own: it comes first.
			await(() -> "1".equals(XoSdk.getOpenXoLog()));
			String openId = "openid-" + phone();
			// Storing an openId under "yyb_1" makes the chooser offer only QQ.
			XoSdk.setStringValue("yyb_1", openId);
			sdk.setYsdkSwitchListener(haveUser -> result.append("switch;"));
			sdk.showLoginView(game());
			Dialog chooser = shown(com.jallatro.sdk.login.ysdk.LoginDialog.class);
			assertEquals(View.GONE, chooser.findViewById(LayoutLookup.getIdId(activity, "wx_login")).getVisibility());
			assertEquals(View.VISIBLE, chooser.findViewById(LayoutLookup.getIdId(activity, "qq_login")).getVisibility());
			click(chooser, "qq_login");
			await(() -> user != null);
			// The server's guest record for this openId holds the same user id, so the SDK logged
			// in as that stored QQ account.
			assertTrue(accounts("mid=10801&type=guest&openid=" + openId).contains("\"userid\":\"" + user.getUserId() + "\""));
			// The switch listener never fired in this mode.
			assertEquals("", result.toString());
		} finally {
			get(mode + "0");
		}
	}

	@Test
	public void registerByPhoneThenLogInWithIt() throws Exception {
		// The game has started the SDK, whose login store the account screen writes to.
		init();
		// Registration success is reported to this listener, not to a game callback.
		listen();
		AccountLoginDialog login = new AccountLoginDialog(activity);
		login.show();
		click(login, "login_register");
		RegisterPhoneDialog register = shown(RegisterPhoneDialog.class);
		// Submitting before asking for a code is refused first, then asking for a code with an
		// empty phone.
		click(register, "ys_register_phone_btn");
		assertEquals("请先获取验证码。", ShadowToast.getTextOfLatestToast());
		click(register, "ys_register_verify_btn");
		assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
		String phone = phone();
		type(register, "ys_register_new_phone", phone);
		click(register, "ys_register_verify_btn");
		awaitToast("获取验证码成功。");
		TextView code = (TextView) register.findViewById(LayoutLookup.getIdId(activity, "ys_register_verify_btn"));
		// Once a code is sent the button shows a countdown in seconds and is disabled until it
		// ends.
		assertEquals("179秒", code.getText().toString());
		assertFalse(code.isEnabled());
		// play advances the scheduler by 181 seconds, past the countdown, after which the button's
		// label and enabled state return.
		play(181);
		assertEquals("获取验证码", code.getText().toString());
		assertTrue(code.isEnabled());
		type(register, "ys_register_verify_input", "123456");
		click(register, "ys_register_phone_btn");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		type(register, "ys_register_new_pwd", "secret1");
		click(register, "ys_register_phone_btn");
		awaitToast("注册成功，请登录。");
		assertFalse(register.isShowing());
		// A second registration of the phone is refused, and the screen stays for another number. The register
		// screen opens at most once a second, by the wall clock.
		Thread.sleep(1000);
		click(login, "login_register");
		RegisterPhoneDialog again = shown(RegisterPhoneDialog.class);
		type(again, "ys_register_new_phone", phone);
		click(again, "ys_register_verify_btn");
		awaitToast("该手机号已经被注册");
		assertTrue(again.isShowing());
		// Back to the login screen, which stayed open beneath the register screen.
		click(again, "ys_btn_back_i");
		logIn(login, phone, "secret1");
		assertEquals(phone, user.getPhone());
		// Logging in stores the account name in LoginManager, where a later auto login finds it.
		assertEquals(phone, LoginManager.getString("account"));
	}

	@Test
	public void findPasswordThroughTheHelpPageAndSetANewOne() throws Exception {
		String phone = registered("oldpass1");
		init();
		listen();
		AccountLoginDialog login = new AccountLoginDialog(activity);
		login.show();
		click(login, "login_forgot");
		LoginPromptDialog help = shown(LoginPromptDialog.class);
		WebView page = (WebView) help.findViewById(LayoutLookup.getIdId(activity, "login_prompt_web"));
		// The help screen loads the server's URL in a WebView.
		assertEquals(XoSdk.getServerUrl(), shadowOf(page).getLastLoadedUrl());
		// Its WebViewClient takes tel: links itself and starts an activity with that number as
		// data.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:4000000000"));
		assertEquals(Uri.parse("tel:4000000000"), shadowOf(activity).getNextStartedActivity().getData());
		click(help, "login_prompt_btn");
		LookForPwdDialog find = shown(LookForPwdDialog.class);
		// A wrong code is refused, and the next submit asks for a new code, so a refused code
		// cannot be submitted again.
		code(find, phone, "000000", "验证码错误");
		click(find, "ys_lookfor_btn");
		assertEquals("请先获取验证码。", ShadowToast.getTextOfLatestToast());
		// A new code once the countdown is over.
		play(181);
		click(find, "ys_lookfor_verify_btn");
		awaitToast("获取验证码成功。");
		type(find, "ys_lookfor_verify_input", "123456");
		click(find, "ys_lookfor_btn");
		SubPwdDialog set = shown(SubPwdDialog.class);
		// A correct code closes the find screen and opens the new-password screen.
		assertFalse(find.isShowing());
		type(set, "ys_subpwd", "abc123");
		type(set, "ys_subpwd2", "abc124");
		click(set, "ys_subpwd_btn");
		// The passwords are checked for a match first, then for length: "abc12" has five
		// characters and is refused.
		assertEquals("密码不一致，请重新输入。", ShadowToast.getTextOfLatestToast());
		type(set, "ys_subpwd", "abc12");
		type(set, "ys_subpwd2", "abc12");
		click(set, "ys_subpwd_btn");
		assertEquals("密码长度小于6位。", ShadowToast.getTextOfLatestToast());
		type(set, "ys_subpwd", "newpass1");
		type(set, "ys_subpwd2", "newpass1");
		click(set, "ys_subpwd_btn");
		awaitToast("密码修改成功，请重新登录。");
		// After the change the account login screen opens again and takes the new password.
		login = shown(AccountLoginDialog.class);
		logIn(login, phone, "newpass1");
		assertEquals(phone, user.getPhone());
	}

	/** The game pays 6 yuan for a new order. */
	private void pay(XoSdk sdk) throws Exception {
		// Each payment gets a new order id, and again clears the SDK's repeat guard; any pay
		// result appends its code, so the bind test expects result to stay empty.
		again(sdk).reuqrstPaytype(activity, 600, "gem", "order-" + phone(), "gold",
				(level, code, msg, orderId, channel) -> result.append(code).append(';'));
	}

	@Test
	public void unboundAccountIsAskedToBindEveryOtherPayment() throws Exception {
		String openId = "openid-" + phone();
		XoSdk sdk = ysdkBuild(openId);
		sdk.setYsdkSwitchListener(haveUser -> result.append("switch;"));
		sdk.showLoginView(game());
		click(shown(com.jallatro.sdk.login.ysdk.LoginDialog.class), "qq_login");
		fillRealName(shown(RealNameDialog.class), "张三", idCard(30));
		await(() -> sdk.getAge() == 30);
		assertEquals("ok", get("http://pay.example/PayServer/xoPay/setChannel.do?accountid=" + XoSdk.get_accountid()
				+ "&payXType=hyH5"));
		pay(sdk);
		BindingDialog bind = shown(BindingDialog.class);
		// A phone already registered to another account is refused, and the bind screen closes
		// anyway.
		type(bind, "ys_lookfor_phone", registered("secret1"));
		click(bind, "ys_lookfor_verify_btn");
		awaitToast("该手机号已经被绑定");
		assertFalse(bind.isShowing());
		// The payment after a refused binding goes straight to the pay chooser, as every other
		// payment does.
		pay(sdk);
		Dialog chooser = shown(Dialog.class);
		assertEquals("PayChooseDialog", chooser.getClass().getSimpleName());
		chooser.dismiss();
		pay(sdk);
		bind = shown(BindingDialog.class);
		String phone = phone();
		// A new phone with the accepted code binds; the SDK then reports the phone and "1" for
		// bound.
		code(bind, phone, "123456", "绑定手机成功。");
		assertFalse(bind.isShowing());
		assertEquals("1", XoSdk.getIsBinding());
		assertEquals(phone, XoSdk.getPhone());
		// The server keeps the binding: the account logs in with its phone now.
		assertTrue(accounts("mid=10801&type=guest&openid=" + openId).contains("\"phone\":\"" + phone + "\""));
		pay(sdk);
		// Once bound, payments go straight to the chooser.
		assertEquals("PayChooseDialog", shown(Dialog.class).getClass().getSimpleName());
		assertEquals("", result.toString());
	}
}
