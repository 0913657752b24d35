/*
 * Run on the UI thread by PayTask when there is no connection. It toasts the message and reports
 * the pay as failed, level 1 code 2, with ZZ removed from the order id.
 */
package com.brivalin.comm;

import android.app.Activity;
import android.widget.Toast;

/**
 * No network: the pay fails at once.
 */
final class NoInternetToast implements Runnable {
	private static final String MSG = "网络未连接，请检查网络设置。";
	private final XoCallBack callBack;
	private final String orderId;
	private final Activity activity;

	NoInternetToast(PayTask task, XoCallBack callBack, String orderId, Activity activity) {
		this.callBack = callBack;
		this.orderId = orderId;
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, MSG, Toast.LENGTH_SHORT).show();
		callBack.payResult(1, 2, MSG, orderId.replace("ZZ", ""), "alipay");
	}
}
