/*
 * Turns messages posted to the payment's handler into PayCallback results, using the payment's
 * payId and outTradeNo. The callback therefore runs on the handler's Looper thread.
 */
package com.jallatro.pay.alipay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.Map;

/**
 * 支付回调的Handler
 */
final class PayResultHandler extends Handler {

	private AlipayPayment payment;

	PayResultHandler(AlipayPayment payment) {
		this.payment = payment;
	}

	@Override
	public final void handleMessage(Message msg) {


		switch (msg.what) {

			// For what == 1, msg.obj must be a Map<String, String>; any other object makes the
			// cast throw. Every status other than "9000" is reported as code 2, pending.
			case 1:

				AlipayResult payResult = new AlipayResult(
						(Map<String, String>) msg.obj);

				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
					payment.callback.onResult(payment.payId, 0, "支付成功",
							payment.outTradeNo, "alipay");

				} else {
					payment.callback.onResult(payment.payId, 2, "支付结果确认中",
							payment.outTradeNo, "alipay");

				}
				break;

			// Any other message code, such as MSG_PAY_ERROR, is reported as failure with code 2.
			default:
				payment.callback.onResult(payment.payId, 2, "支付失败",
						payment.outTradeNo, "alipay");
				break;
		}
	}
}
