/*
 * Starts the channel's payment through sdk.payment and, as that payment's PayCallback, receives
 * its result.
 */
package com.brivalin.comm;

import android.app.Activity;

import com.jallatro.pay.PayCallback;

/**
 * Starts the payment on the chosen channel and hands its result to the game, under the game's order
 * id (a test build's "ZZ" suffix dropped); a paid order is reported first.
 */
final class PayRunnable implements Runnable, PayCallback {
	private final XoSdk sdk;
	private final Activity activity;
	private final int amount;
	private final String productName;
	private final String orderId;
	private final String buyType;
	private final XoCallBack callBack;

	PayRunnable(XoSdk sdk, Activity activity, int amount, String productName, String orderId, String buyType,
			XoCallBack callBack) {
		this.sdk = sdk;
		this.activity = activity;
		this.amount = amount;
		this.productName = productName;
		this.orderId = orderId;
		this.buyType = buyType;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		sdk.payment.startPay(activity, amount, productName, orderId, buyType, this);
	}

	@Override
	public void onResult(int which, int code, String msg, String orderNo, String channel) {
		// Only code 0 counts as paid. The channel is stored through set_payType before
		// doRechargeSuccessEvent runs, and every result, paid or not, then reaches the game.
		if (code == 0) {
			XoSdk.set_payType(channel);
			sdk.doRechargeSuccessEvent();
		}
		// The channel's order number is passed on with every ZZ removed, so 88ZZ becomes 88.
		callBack.payResult(which, code, msg, orderNo.replace("ZZ", ""), channel);
	}
}
