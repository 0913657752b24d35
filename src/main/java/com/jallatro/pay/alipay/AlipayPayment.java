/*
 * Starts an Alipay payment and reports the result through a PayCallback. pay stores the callback,
 * payId and the merchant trade number in package-visible fields, collects the order parameters
 * into a map, and hands them to OrderRequestTask on a one-thread executor. That task requests the
 * order string from the server and starts AlipayPayTask with it. Results then come back through
 * PayResultHandler, which reads the same callback, payId and outTradeNo fields, so pay must set
 * them before any task runs.
 */
package com.jallatro.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.jallatro.pay.BasePay;
import com.jallatro.pay.PayCallback;
import com.jallatro.pay.PayManager;
import com.jallatro.pay.util.PubUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 支付宝支付
 *
 */
public final class AlipayPayment extends BasePay {

	// ————————————————————————————————— 常量 —————————————————————————————————

	private static final String TAG = "Payment:Alipay";
	private static final String CHANNEL = "alipay";
	/**
	 * Message codes: PayResultHandler reads what == 1 as a result map and treats every other
	 * value, 2 included, as a failure.
	 */
	static final int MSG_PAY_RESULT = 1;
	static final int MSG_PAY_ERROR = 2;

	private static String getSignType() {
		return "sign_type=\"RSA\"";
	}

	// ———————————————————————————————— 属性字段 —————————————————————————————

	Handler handler = new PayResultHandler(this);/* 支付回调 */

	/**
	 * Package-visible so the worker tasks and the handler can report through them; each pay call
	 * overwrites them, so results always use the latest call's values.
	 */
	PayCallback callback;
	int payId;

	private float amount;/* 金额 */
	private String orderNo; /* 订单号 */
	/**
	 * Stays null until pay runs; it is the order id passed with every result, whether success or
	 * failure.
	 */
	String outTradeNo = null; /* 商户订单号 */
	private String tradeNo;
	private String orderName; /* 标题 */
	private String tradeBody; /* 描述 */

	// ———————————————————————————————— 方法实现 —————————————————————————————

	public AlipayPayment(Activity activity, PayManager manager) {
		super(activity, manager);
	}

	private void showSdkVersion() {
		PayTask payTask = new PayTask(activity);
		String version = payTask.getVersion();
		Toast.makeText(activity, version, Toast.LENGTH_SHORT).show();
	}

	private String generateOrderNo() {
		String key = this.orderNo;
		if(PayManager.isDebug()){
			tradeNo = key+"ZZ";
		}else{
			tradeNo=key;
		}
		return tradeNo;
	}

	/** 启动支付任务 */
	private void startPayTask(String orderInfo) {
		// Starts AlipayPayTask on its own thread with order info that the caller already holds,
		// skipping the server order request.
		new Thread(new AlipayPayTask(this, orderInfo)).start();
	}

	@Override
	public final void pay(int payId, float amountD, String orderName, String desc,String receiver, String orderNo, PayCallback callback) {
		this.callback = callback;
		this.payId = payId;
		this.orderNo = orderNo;
		super.pay(payId, amountD, orderName, desc,receiver, orderNo, callback);
		// In debug mode the trade number gets a suffix: orderNo "A100" becomes "A100ZZ", and stays
		// "A100" otherwise.
		if(PayManager.isDebug()){
			tradeNo = this.orderNo+"ZZ";
		}else{
			tradeNo=orderNo;
		}
		this.outTradeNo =tradeNo;
		HashMap params = new HashMap();

			if (TextUtils.isEmpty(String.valueOf(amountD))) {
				callback.onResult(payId, 2, "金额不对", outTradeNo, CHANNEL);
			} else {

				// 订单标题中文编码
				try {
					// If encoding fails, the "body" key is left out of the map and the request is
					// still sent.
					params.put("body", URLEncoder.encode(orderName, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				params.put("outTradeNo", outTradeNo);
				// The float is sent as its Java text form, so 6f becomes "6.0".
				params.put("totalAmount", String.valueOf(amountD));
				params.put("channelid", PubUtils.getAppID(activity));
				params.put("gameid", PubUtils.getGameID(activity));
				params.put("versionCode", PubUtils.getVersionCode(activity));
				params.put("sdkVersion", "2");
				// 启动线程创建订单
				ScheduledExecutorService scheduledThreadPoolExecutor = Executors
						.newScheduledThreadPool(1);
				scheduledThreadPoolExecutor.execute(new OrderRequestTask(this,
						params));
				// shutdown lets the queued order task finish, after which the pool's thread ends
				// and no further tasks are accepted.
				scheduledThreadPoolExecutor.shutdown();
			}
		}

}
