/*
 * Robolectric tests of XoSdk.reuqrstPaytype from the game's side. Each test makes a fresh player
 * and may have the pay server name a channel for it. It then pays through the chooser dialog, or
 * without it, and checks the XoCallBack answer. The payment libraries' classes take setPaid flags
 * here that decide whether a payment succeeds, and setUp clears these along with the SDK's
 * statics. Tests sleep 1.6 s between payments, because a payment made straight after another is
 * refused as too frequent.
 */
package com.jallatro.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSteps.await;
import static testsupport.TestSteps.fillRealName;
import static testsupport.TestSteps.get;
import static testsupport.TestSteps.idCard;
import static testsupport.TestSteps.idle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.jallatro.sdk.login.ysdk.LoginDialog;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.assertFalse;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import com.brivalin.comm.XoCallBack;
import com.brivalin.comm.XoInitCallBack;
import com.brivalin.comm.XoLoginCallBack;
import com.brivalin.comm.XoSdk;
import com.alipay.sdk.app.PayTask;
import com.heepay.plugin.api.HeepayPlugin;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.jallatro.pay.gwweixin.ui.PayInterfaceActivity;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.sdk.login.UserBean;
import com.melvodor.timer.auth.RealNameDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import testsupport.StubServers;
import testsupport.TestSteps;

/** Pay from XoSdk.reuqrstPaytype, and the payment channels' side of the lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	/** A game's activity: it hands activity results to the SDK, as a game does. */
	public static class GameActivity extends Activity {
		/**
		 * Channels that answer through an activity result reach the SDK only through this
		 * forwarding.
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			XoSdk.getInstance(this).onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Account server base. The guest request returns the new user id under content.userid. Two
	 * binding requests, the second with code 123456, bind a phone to that account.
	 */
	private static final String ACCOUNTS = "http://portal.example/GameServer/client/index.jsp?";
	/**
	 * Pay server base. setChannel.do names the channel the server gives an account, and answers
	 * "ok".
	 */
	private static final String PAY = "http://pay.example/PayServer/xoPay/";
	private GameActivity activity;
	private XoSdk sdk;
	private final StringBuilder result = new StringBuilder();
	/**
	 * The order id the SDK reported; the Heepay test compares it with the game's own id.
	 */
	private String answeredOrderId;
	private final XoCallBack game = new XoCallBack() {
		// Each answer is written as code, message and channel, each followed by a space or the
		// closing semicolon, for example "0 支付成功 weixin;".
		public void payResult(int level, int code, String msg, String orderId, String channel) {
			answeredOrderId = orderId;
			result.append(code).append(' ').append(msg).append(' ').append(channel).append(';');
		}
	};

	@BeforeClass
	public static void server() throws Exception {
		StubServers.start();
	}

	@Before
	public void setUp() throws Exception {
		// The SDK keeps its state in statics, which outlive a test.
		TestSteps.resetSdk();
		// These flags are static, so a successful payment from an earlier test would otherwise
		// carry over.
		HeepayPlugin.setPaid(false);
		IpaynowPlugin.setPaid(false);
		PayTask.setPaid(false);
		YSDKApi.setRechargePaid(false);
		PayManager.setDebug(false);
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	/**
	 * A player on a new device logs in as its guest and is verified as `age` years old (0: not). With payXType,
	 * the guest has bound a phone before and the pay server names that channel for it; "ysdk" signs in
	 * with QQ instead.
	 */
	private void player(int age, String payXType) throws Exception {
		// A new Android id per player makes the server see a new device, so the guest account is
		// fresh.
		String device = "pay" + System.nanoTime();
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, device);
		if ("ysdk".equals(payXType)) {
			// Sets company_info in the app's metadata and signs in a QQ user; that player later
			// logs in through the login dialog's qq_login button.
			shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
					.applicationInfo.metaData.putString("company_info", "true");
			YSDKApi.setSignedIn(ePlatform.QQ, device);
		} else if (payXType != null) {
			String login = get(ACCOUNTS + "mid=10801&type=guest&_androidid=" + device);
			String id = new JSONObject(login).getJSONObject("content").getString("userid");
			// The phone is 139 plus the device id's last 8 digits. For example, device
			// pay1234567890 gives 13934567890, 11 digits in all.
			String bind = ACCOUNTS + "type=binding&accountid=" + id + "&phone=139" + device.substring(device.length() - 8);
			get(bind + "&mid=10803");
			// Binding must succeed, with status 0, before the channel is set.
			assertTrue(get(bind + "&mid=10804&code=123456").contains("\"status\":0"));
			assertEquals("ok", get(PAY + "setChannel.do?accountid=" + id + "&payXType=" + payXType));
		}
		TestSteps.grantPermissions();
		sdk = XoSdk.getInstance(activity);
		sdk.setInitListener(new XoInitCallBack() {
			public void success() {
			}

			public void fail(String error) {
			}
		});
		sdk.setYsdkSwitchListener(haveUser -> {
		});
		sdk.showLoginView(new XoLoginCallBack() {
			public void loginSuccess(UserBean u) {
			}

			public void loginFail(String msg) {
			}
		});
		if ("ysdk".equals(payXType)) {
			click(TestSteps.shown(LoginDialog.class), "qq_login");
		}
		RealNameDialog realName = TestSteps.shown(RealNameDialog.class);
		// Age 0 leaves the real-name form open and unanswered, so the player stays unverified.
		if (age == 0) {
			return;
		}
		fillRealName(realName, "张三", idCard(age));
		// Waiting for this age confirms the server verified the id card.
		await(() -> sdk.getAge() == age);
	}

	/** The payment chooser, once it shows. */
	private Dialog chooser() throws Exception {
		return TestSteps.shown(PayChooseDialog.class);
	}

	private void click(Dialog dialog, String id) {
		dialog.findViewById(PubUtils.getIdentifier(activity, id, "id")).performClick();
	}

	/** Pays `fen` for a new order, with that button of the chooser if given, and awaits the game's answer. */
	private String pay(int fen, String chooserButton) throws Exception {
		return pay("order-" + System.nanoTime(), fen, chooserButton);
	}

	private String pay(String orderId, int fen, String chooserButton) throws Exception {
		// Cleared so that the await below waits only for this payment's answer.
		result.setLength(0);
		sdk.reuqrstPaytype(activity, fen, "元宝", orderId, "gold", game);
		// null skips the chooser, for flows that answer without showing it.
		if (chooserButton != null) {
			click(chooser(), chooserButton);
		}
		await(() -> result.length() > 0);
		return orderId;
	}

	@Test
	public void serversChannelEndsUnpaidPaidOrClosedThroughTheChooser() throws Exception {
		player(30, "hyH5");
		// Unpaid, the weixin button ends in code 2 with the channel weixin.
		pay(600, "weixin_button");
		assertEquals("2 支付失败： weixin;", result.toString());
		// Waiting 1.6 s keeps the next payment clear of the too-frequent refusal.
		Thread.sleep(1600);
		HeepayPlugin.setPaid(true);
		pay(600, "weixin_button");
		assertEquals("0 支付成功 weixin;", result.toString());
		Thread.sleep(1600);
		result.setLength(0);
		sdk.reuqrstPaytype(activity, 600, "元宝", "order-" + System.nanoTime(), "gold", game);
		Dialog chooser = chooser();
		// Closing the chooser asks for confirmation. Confirming cancels with code 2 and channel
		// choose, and both dialogs close.
		click(chooser, "xo_buy_close");
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm instanceof ConfirmDialog);
		button(confirm.getWindow().getDecorView(), "确定").performClick();
		assertEquals("2 用户取消支付 choose;", result.toString());
		assertFalse(chooser.isShowing() || confirm.isShowing());
	}

	@Test
	public void hainanHeepayPaysThroughActivityResultUnderTheGamesOrderIdInATestBuild() throws Exception {
		player(30, "hnhywHxPay");
		// Debug mode with Heepay paid. The answer comes through GameActivity.onActivityResult and
		// carries the game's order id.
		sdk.setDebug(true);
		HeepayPlugin.setPaid(true);
		String orderId = pay(600, "weixin_button");
		assertEquals("0 支付成功 hnhywHxPay;", result.toString());
		assertEquals(orderId, answeredOrderId);
	}

	@Test
	public void ipaynowPaysByWeChatOrAlipay() throws Exception {
		player(30, "nowH5");
		IpaynowPlugin.setPaid(true);
		pay(600, "weixin_button");
		// The server's nowH5 channel is answered under the name ipaynowhnys.
		assertEquals("0 支付成功 ipaynowhnys;", result.toString());
		get(PAY + "setChannel.do?accountid=" + XoSdk.get_accountid() + "&payXType=ipaynowhnys");
		// After the server names ipaynowhnys directly, an unpaid Alipay payment fails with the
		// unpaid message.
		IpaynowPlugin.setPaid(false);
		Thread.sleep(1600);
		pay(600, "alipay_button");
		assertEquals("2 支付失败：未支付 ipaynowhnys;", result.toString());
	}

	@Test
	public void alipayPaysAndTheWebChannelEndsAtItsBlankAddress() throws Exception {
		player(30, "ysgweixin");
		PayTask.setPaid(true);
		// On this channel the Alipay button is answered as alipay.
		pay(600, "alipay_button");
		assertEquals("0 支付成功 alipay;", result.toString());
		Thread.sleep(1600);
		result.setLength(0);
		sdk.reuqrstPaytype(activity, 600, "元宝", "order-" + System.nanoTime(), "gold", game);
		// The weixin button instead opens PayInterfaceActivity for a result, with request code
		// 4144.
		click(chooser(), "weixin_button");
		await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult web = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(4144, web.requestCode);
		// Its pay address is a blank text in the code, so the page closes at once and nothing answers. Android
		// never resumes a page that finished in onCreate (a resumed one would query the order 10 s later).
		Activity page = Robolectric.buildActivity(PayInterfaceActivity.class, web.intent).create().get();
		assertTrue(page.isFinishing());
		assertEquals("", result.toString());
	}

	@Test
	public void ysdkPaysWhenTheServerConfirmsTheReportAndAPaidOrderIsNotMadeAgain() throws Exception {
		player(30, "ysdk");
		// YSDK pays without the chooser; while unpaid, the answer is code 2.
		pay(600, null);
		assertEquals("2 支付失败 ysdk;", result.toString());
		Thread.sleep(1600);
		YSDKApi.setRechargePaid(true);
		String orderId = pay(600, null);
		assertEquals("0 支付成功 ysdk;", result.toString());
		Thread.sleep(1600);
		result.setLength(0);
		// Reusing an order id that is already paid makes order creation fail. The retry dialog's
		// negative button cancels with code 1 and channel alipay.
		sdk.reuqrstPaytype(activity, 600, "元宝", orderId, "gold", game);
		AlertDialog retry = TestSteps.shown(AlertDialog.class);
		assertEquals("订单创建失败，是否重试？", shadowOf(retry).getMessage().toString());
		retry.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("1 取消支付 alipay;", result.toString());
	}

	@Test
	public void refusedBeforeAnOrderIsMade() throws Exception {
		player(0, null);
		// An unverified player is refused with PayManager's realNameTip before any order is made.
		pay(600, null);
		assertEquals("2 " + com.jallatro.pay.util.PayManager.getInstance().realNameTip + " alipay;", result.toString());
		// The immediate second call is refused as too frequent.
		pay(600, null);
		assertEquals("2 操作太频繁。 alipay;", result.toString());
		Thread.sleep(1600);
		// After the wait, a null active network gives the no-network message.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		pay(600, null);
		assertEquals("2 网络未连接，请检查网络设置。 alipay;", result.toString());
	}

	@Test
	public void serverVerdictsRefuseThePayment() throws Exception {
		player(15, null);
		// A 15-year-old guest is refused until a phone is bound.
		pay(600, null);
		assertEquals("2 游客账号请先注册账号或绑定手机后再充值。 alipay;", result.toString());
		// The phone is 138 plus nanoTime modulo 10^8, zero-padded to 8 digits, 11 digits in all.
		// For example, a remainder of 42 gives 13800000042.
		String bind = ACCOUNTS + "type=binding&accountid=" + XoSdk.get_accountid() + "&phone=138"
				+ String.format("%08d", System.nanoTime() % 100000000L);
		get(bind + "&mid=10803");
		get(bind + "&mid=10804&code=123456");
		Thread.sleep(1600);
		// 6000 fen is 60 yuan, which is over the 50-yuan single-payment limit for minors. The
		// payment is refused with that message, which also shows as a toast.
		pay(6000, null);
		assertEquals("2 根据国家相关规定，未成年用户单次充值不得超过50元。 alipay;", result.toString());
		await(() -> ShadowToast.showedToast("根据国家相关规定，未成年用户单次充值不得超过50元。"));
	}

	/**
	 * Depth-first search of the view tree for a Button with exactly this text; returns null when
	 * none matches.
	 */
	private static View button(View view, String text) {
		if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = button(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
