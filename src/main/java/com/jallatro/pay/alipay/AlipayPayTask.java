/*
 * Keeps the blocking Alipay SDK call off the UI thread and reports only through messages, so all
 * result handling happens on the payment's handler.
 */
package com.jallatro.pay.alipay;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Worker thread: pays the signed order with Alipay and hands the result map to the payment's
 * handler (MSG_PAY_RESULT), or MSG_PAY_ERROR when the call fails.
 */
final class AlipayPayTask implements Runnable {
	private final AlipayPayment payment;
	private final String orderInfo;

	AlipayPayTask(AlipayPayment payment, String orderInfo) {
		this.payment = payment;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		try {
			// PayTask.pay blocks until the user finishes in Alipay, so this must not run on the UI
			// thread.
			Map<String, String> result = new PayTask(payment.activity).pay(orderInfo);
			payment.handler.obtainMessage(AlipayPayment.MSG_PAY_RESULT, result).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			payment.handler.obtainMessage(AlipayPayment.MSG_PAY_ERROR).sendToTarget();
		}
	}
}
