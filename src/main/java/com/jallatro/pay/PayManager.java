/*
 * Singleton that owns the pay channels and the repeat-payment throttle shared by all payments.
 * getInstance creates it and posts InitTask, which fills the channel fields; startPay checks the
 * order id and posts ShowPayDialogTask, whose dialog listeners call one of the pay methods. Each
 * pay method reports code 2 if its channel does not exist yet, applies the same throttle, then
 * forwards to its channel with the caller's callback. Results that come back from other activities
 * are routed to a channel by onActivityResult.
 */
package com.jallatro.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.jallatro.pay.alipay.AlipayPayment;
import com.jallatro.pay.channel.PayChannelFactory;
import com.jallatro.pay.gwweixin.ui.WeixinPayManager;
import com.jallatro.pay.hnhy.HnhyPay;
import com.jallatro.pay.ipaynow.IpaynowPayment;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.pay.weixin.WeixinPay;
import com.jallatro.pay.ysdk.YsdkPay;
import com.brivalin.comm.XoSdk;

public final class PayManager {

	
	/**
	 * Window used when the product or amount differs from the last accepted payment;
	 * minIntervalMillis applies to an exact repeat.
	 */
	private long minIntervalMillisAlt = 1000;
	public static PayManager instance;
	/**
	 * Overwritten by startPay from buyType. The click listeners and ShowPayDialogTask route on
	 * this value.
	 */
	public static String payType = XoSdk.hywHxPay;
	public static String weixinPayType = null;
	public static String gwWeixinPayType = null;
	public static String unionPayType = null;
	public static String hnPayType = null;
	public static BasePay ysdkChannel;
	private static int weixinRequestCode;
	private static int alipayRequestCode;
	private static int gwRequestCode;
	private static int unionPayRequestCode;
	private static int ipayNowRequestCode;
	private static int gwPayRequestCode;
	private static int hywRequestCode;
	private static int hnHywRequestCode;
	private static BasePay weixinChannel = null;
	private static BasePay gwWeixinChannel = null;
	String productName;
	private static BasePay ipayChannel = null;
	private static BasePay hnPayChannel = null;
	private static BasePay hnHywPayChannel = null;
	private static int hnPayRequestCode;
	private static int hnRequestCode;
	private static int hnRechargeCode;
	private static int payRequestCode;
	private static final String TAG = "XOPayment";
	/**
	 * Activity passed to the first getInstance call; channel creation and app id lookups use it,
	 * and later getInstance calls do not replace it.
	 */
	static Activity currentActivity;
	/**
	 * 版本号
	 */
	private static String VERSION = "4.3.0";
	private static String cachedText;
	static PayChooseDialog currentDialog;
	private static PayConfig payConfig;
	private static boolean debug = false;
	private static PayCallback payCallback;
	private BasePay productChannel;
	private static int ipayRequestCode;
	/**
	 * 毫秒
	 */
	private long lastPayTime = 0;
	/**
	 * Window in which an exact repeat of the last accepted product and amount is refused;
	 * lastPayTime starts at 0, so the first payment clears both windows.
	 */
	private long minIntervalMillis = 1000;
	private String minIntervalText = "1秒";
	private String minIntervalTextAlt = "1秒";
	/**
	 * lastProductId and lastAmount identify the last accepted payment and are shared by every pay
	 * method, so a payment on one channel throttles the next one on another.
	 */
	private String lastProductId = "";
	private float lastAmount = 0;

	/**
	 * Only the first call creates the instance, stores the activity and posts InitTask. The
	 * Handler uses the calling thread's looper, so channel setup runs after the current message,
	 * and pay methods called before then report code 2. On a thread with no looper the Handler
	 * constructor throws; this is caught and logged, and the channels stay unset.
	 */
	public static PayManager getInstance(Activity context) {
		if (instance == null) {
			System.out.println("XOPaymentnull instance...version:4.3.0");
			instance = new PayManager();
			currentActivity = context;
			try {
				new Handler().post(new InitTask(instance));
			} catch (Exception ex) {
				System.out.println("XOPaymentconfig init error");
				ex.printStackTrace();
			}
		}
		return instance;
	}

	/**
	 * 监听支付响应
	 */
	public static void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Branches are tried in order and only the first match receives the result: the first two
		// need resultCode 4128, the last needs requestCode 4144, and the weixin branch accepts any
		// code.
		if (hnPayChannel != null && "weixin".equals(gwWeixinPayType)
				&& resultCode == 4128) {
			hnPayChannel.handleActivityResult(resultCode, data);
		} else if (hnHywPayChannel != null
				&& "hnhywHxPay".equals(hnPayType)
				&& resultCode == 4128) {
			hnHywPayChannel.handleActivityResult(resultCode, data);
		} else if (weixinChannel != null && "weixin".equals(weixinPayType)) {
			weixinChannel.handleActivityResult(resultCode, data);
		} else if (requestCode == 4144
				&& gwWeixinChannel != null && "weixin".equals(unionPayType)) {
			gwWeixinChannel.handleActivityResult(resultCode, data);

		}
	}

	public static void setDebug(boolean debug) {
		PayManager.debug = debug;
	}

	/**
	 * Each channel is created only while its field is null, so repeat calls keep the existing
	 * channels; all of them get currentActivity and instance, so getInstance must have run first.
	 */
	public static void initChannels() {
		if (null == weixinChannel) {
			weixinChannel = PayChannelFactory.getInstance(currentActivity, instance);
		}
		if (null == gwWeixinChannel) {
			gwWeixinChannel = WeixinPayManager.getInstance(currentActivity,
					instance);
		}
		if (null == hnPayChannel) {
			hnPayChannel = WeixinPay.getInstance(currentActivity, instance);
		}
		if (null == hnHywPayChannel) {
			hnHywPayChannel = HnhyPay.getInstance(currentActivity, instance);
		}
		if (null == ysdkChannel) {
			ysdkChannel = YsdkPay.getInstance(currentActivity, instance);
		}
		if (null == ipayChannel) {
			ipayChannel = IpaynowPayment
					.getInstance(currentActivity, instance);
		}
	}

	private void setMinInterval(long millis) {
		this.minIntervalMillis = millis;
	}

	public static void runOnUiThread() {
		currentActivity.runOnUiThread(new UiThreadTask());
	}

	public static boolean isDebug() {
		return debug;
	}

	private PayManager() {
	}

	private void postInit() {
		new Handler().post(new InitTask(this));
	}

	private static void reset() {
	}

	/**
	 * Needs a prior startPay to have stored payCallback.
	 */
	private static void reportFailure() {
		payCallback.onResult(1, 2, "失败", System.currentTimeMillis() + "", "choose");
	}

	private static void clearState() {
	}

	/**
	 * Held per instance, unlike the static channels; payWithProductChannel reports code 2 until
	 * this has run.
	 */
	public final void initProductChannel() {
		if (null == productChannel) {
			productChannel = new AlipayPayment(currentActivity, instance);
		}
	}
	private ProgressDialog progressDialog;

	public final void setLastPayTime(long time) {
		this.lastPayTime = time;
	}

	public final void startPay(Activity activity, int amount,
			String productName, String cpOrderID, String buyType,
			PayCallback callback) {
		this.productName = productName;
		PayManager.payCallback = callback;
		payType = buyType;
		Log.v("hc", "buy_Tpye==" + payType);
		// The "产品" default is stored on the manager only; the task below still gets the raw
		// parameter, which the dialog shows, while manager.productName is what reaches the
		// channels.
		if (null == this.productName || this.productName.equals("")) {
			this.productName = "产品";
		}
		// Order ids that are empty or longer than 95 characters are refused with code 2 before any
		// dialog is shown.
		if (cpOrderID.length() > 95 || "".equals(cpOrderID)) {
			callback.onResult(1, 2, "订单号异常", cpOrderID, "pay");
			return;
		}
		// The dialog has to be built on the UI thread, so the rest of the work is posted to the
		// activity.
		activity.runOnUiThread(new ShowPayDialogTask(this, amount, productName,
				activity, cpOrderID, callback));
	}

	public final void payWithPayChannel(int which, float rmb, String productId,
			String appId, String cpOrderId, String type, PayCallback callback) {
		long now = System.currentTimeMillis();
		if (null == ipayChannel) {
			callback.onResult(which, 2, "计费对象获取失败！", System.currentTimeMillis() + "",
					"null");
			return;
		}
		// Throttle shared with the other pay methods. An exact repeat within minIntervalMillis
		// gets code 3. An exact repeat after that, or any payment once minIntervalMillisAlt has
		// passed, goes through. Anything else gets code 3 with the alternate text. With both
		// windows at 1000 and "A"/600 accepted at t=0, "A"/600 at t=500 hits the first branch,
		// "B"/600 at t=500 hits the last, and either at t=1200 is paid.
		if (lastProductId.equals(productId) && lastAmount == rmb
				&& now - lastPayTime < minIntervalMillis) {
			callback.onResult(which, 3, "计费失败,时间间隔小于" + minIntervalText + "！",
					System.currentTimeMillis() + "", "null");
		} else if (lastProductId.equals(productId) && lastAmount == rmb
				|| now - lastPayTime >= minIntervalMillisAlt) {
			String appName = "";
			// An empty appId falls back to the app id from PubUtils, which is also passed on its
			// own as the next argument.
			if (appId.equals("")) {
				appName = PubUtils.getAppID(currentActivity);
			} else {
				appName = appId;
			}
			// Throttle state is updated before the channel call, so a payment the channel then
			// fails still counts as the last one.
			lastProductId = productId;
			lastAmount = rmb;
			lastPayTime = now;
			// Sets the channel's mode: the click listeners pass "12" for alipay and "13" for
			// weixin.
			ipayChannel.setPayType(type);
			ipayChannel.pay(which, rmb, productId, appName, PubUtils
					.getAppID(currentActivity), cpOrderId, callback);

		} else {
			callback.onResult(which, 3, "计费失败,时间间隔小于" + minIntervalTextAlt
					+ "！", System.currentTimeMillis() + "", "null");
		}
	}

	/**
	 * @param rmb
	 *            以分为单位
	 */
	public final void payWithProductChannel(int which, float rmb,
			String productId, String appId, String cpOrderId,
			PayCallback callback) {
		long now = System.currentTimeMillis();
		if (null == productChannel) {
			callback.onResult(which, 2, "计费对象获取失败！", System.currentTimeMillis() + "",
					"null");
			return;
		}
		if (lastProductId.equals(productId) && lastAmount == rmb
				&& now - lastPayTime < minIntervalMillis) {
			callback.onResult(which, 3, "计费失败,时间间隔小于" + minIntervalText + "！",
					System.currentTimeMillis() + "", "null");
		} else if (lastProductId.equals(productId) && lastAmount == rmb
				|| now - lastPayTime >= minIntervalMillisAlt) {
			String appName = "";
			if (appId.equals("")) {
				appName = PubUtils.getAppID(currentActivity);
			} else {
				appName = appId;
			}
			lastProductId = productId;
			lastAmount = rmb;
			lastPayTime = now;
			// No type is set on this path; the channel is the AlipayPayment built by
			// initProductChannel.
			productChannel.pay(which, rmb, productId, appName,
					PubUtils.getAppID(currentActivity), cpOrderId, callback);

		} else {
			callback.onResult(which, 3, "计费失败,时间间隔小于" + minIntervalTextAlt
					+ "！", System.currentTimeMillis() + "", "null");
		}

	}

	public final void payWeixin(int which, float rmb, String productId,
			String appId, String cpOrderId, PayCallback callback) {
		long now = System.currentTimeMillis();
		if (null == weixinChannel) {
			callback.onResult(which, 2, "计费对象获取失败！", System.currentTimeMillis() + "",
					"null");
			return;
		}
		if (lastProductId.equals(productId) && lastAmount == rmb
				&& now - lastPayTime < minIntervalMillis) {
			callback.onResult(which, 3, "计费失败,时间间隔小于" + minIntervalText + "！",
					System.currentTimeMillis() + "", "null");
		} else if (lastProductId.equals(productId) && lastAmount == rmb
				|| now - lastPayTime >= minIntervalMillisAlt) {
			String appName = "";
			if (appId.equals("")) {
				appName = PubUtils.getAppID(currentActivity);
			} else {
				appName = appId;
			}
			lastProductId = productId;
			lastAmount = rmb;
			lastPayTime = now;

			// Only payWeixin, payHywHx and payHnHyw show this progress dialog before calling their
			// channel.
			PubUtils.showProcessDialog(currentActivity, "支付请求中...");

			weixinChannel.pay(which, rmb, productId, appName, PubUtils
					.getAppID(currentActivity), cpOrderId, callback);
		} else {
			callback.onResult(which, 3, "计费失败,时间间隔小于" + minIntervalTextAlt
					+ "！", System.currentTimeMillis() + "", "null");
		}
	}

	public final void payHywHx(int which, float rmb, String productId,
			String appId, String cpOrderId, PayCallback callback) {
		long now = System.currentTimeMillis();
		if (null == hnPayChannel) {
			callback.onResult(which, 2, "计费对象获取失败！", System.currentTimeMillis() + "",
					"null");
			return;
		}
		if (lastProductId.equals(productId) && lastAmount == rmb
				&& now - lastPayTime < minIntervalMillis) {
			callback.onResult(which, 3, "计费失败,时间间隔小于" + minIntervalText + "！",
					System.currentTimeMillis() + "", "null");
		} else if (lastProductId.equals(productId) && lastAmount == rmb
				|| now - lastPayTime >= minIntervalMillisAlt) {
			String appName = "";
			if (appId.equals("")) {
				appName = PubUtils.getAppID(currentActivity);
			} else {
				appName = appId;
			}
			lastProductId = productId;
			lastAmount = rmb;
			lastPayTime = now;

			PubUtils.showProcessDialog(currentActivity, "支付请求中...");

			hnPayChannel.pay(which, rmb, productId, appName, PubUtils
					.getAppID(currentActivity), cpOrderId, callback);
		} else {
			callback.onResult(which, 3, "计费失败,时间间隔小于" + minIntervalTextAlt
					+ "！", System.currentTimeMillis() + "", "null");
		}
	}

	public final void payHnHyw(int which, float rmb, String productId,
			String appId, String cpOrderId, PayCallback callback) {
		long now = System.currentTimeMillis();
		if (null == hnHywPayChannel) {
			callback.onResult(which, 2, "计费对象获取失败！", System.currentTimeMillis() + "",
					"null");
			return;
		}
		if (lastProductId.equals(productId) && lastAmount == rmb
				&& now - lastPayTime < minIntervalMillis) {
			callback.onResult(which, 3, "计费失败,时间间隔小于" + minIntervalText + "！",
					System.currentTimeMillis() + "", "null");
		} else if (lastProductId.equals(productId) && lastAmount == rmb
				|| now - lastPayTime >= minIntervalMillisAlt) {
			String appName = "";
			if (appId.equals("")) {
				appName = PubUtils.getAppID(currentActivity);
			} else {
				appName = appId;
			}
			lastProductId = productId;
			lastAmount = rmb;
			lastPayTime = now;

			PubUtils.showProcessDialog(currentActivity, "支付请求中...");

			hnHywPayChannel.pay(which, rmb, productId, appName, PubUtils
					.getAppID(currentActivity), cpOrderId, callback);
		} else {
			callback.onResult(which, 3, "计费失败,时间间隔小于" + minIntervalTextAlt
					+ "！", System.currentTimeMillis() + "", "null");
		}
	}

	public final void payYsdk(int which, float rmb, String productId,
			String appId, String cpOrderId, PayCallback callback) {
		long now = System.currentTimeMillis();
		if (null == ysdkChannel) {
			// Unlike the other pay methods, every result and the channel call use 1 in place of
			// which, so callers always receive 1.
			callback.onResult(1, 2, "计费对象获取失败！", System.currentTimeMillis() + "",
					"null");
			return;
		}
		if (lastProductId.equals(productId) && lastAmount == rmb
				&& now - lastPayTime < minIntervalMillis) {
			callback.onResult(1, 3, "计费失败,时间间隔小于" + minIntervalText + "！",
					System.currentTimeMillis() + "", "null");
		} else if (lastProductId.equals(productId) && lastAmount == rmb
				|| now - lastPayTime >= minIntervalMillisAlt) {
			String appName = "";
			if (appId.equals("")) {
				appName = PubUtils.getAppID(currentActivity);
			} else {
				appName = appId;
			}
			lastProductId = productId;
			lastAmount = rmb;
			lastPayTime = now;
			ysdkChannel.pay(1, rmb, productId, appName, PubUtils
					.getAppID(currentActivity), cpOrderId, callback);
		} else {
			callback.onResult(1, 3, "计费失败,时间间隔小于" + minIntervalTextAlt
					+ "！", System.currentTimeMillis() + "", "null");
		}
	}

	/**
	 * Also the fallback that WeixinClickListener uses for pay types it does not list.
	 */
	public final void payGwWeixin(int which, float rmb, String productId,
			String appId, String cpOrderId, PayCallback callback) {
		long now = System.currentTimeMillis();
		if (null == gwWeixinChannel) {
			callback.onResult(which, 2, "计费对象获取失败！", System.currentTimeMillis() + "",
					"null");
			return;
		}
		if (lastProductId.equals(productId) && lastAmount == rmb
				&& now - lastPayTime < minIntervalMillis) {
			callback.onResult(which, 3, "计费失败,时间间隔小于" + minIntervalText + "！",
					System.currentTimeMillis() + "", "null");
		} else if (lastProductId.equals(productId) && lastAmount == rmb
				|| now - lastPayTime >= minIntervalMillisAlt) {
			String appName = "";
			if (appId.equals("")) {
				appName = PubUtils.getAppID(currentActivity);
			} else {
				appName = appId;
			}
			lastProductId = productId;
			lastAmount = rmb;
			lastPayTime = now;

			gwWeixinChannel.pay(which, rmb, productId, appName, PubUtils
					.getAppID(currentActivity), cpOrderId, callback);
		} else {
			callback.onResult(which, 3, "计费失败,时间间隔小于" + minIntervalTextAlt
					+ "！", System.currentTimeMillis() + "", "null");
		}
	}

}
