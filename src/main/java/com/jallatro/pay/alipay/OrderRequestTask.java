/*
 * Creates the order on a worker thread: it sends the parameter map as a GET request to the order
 * service. Any reply other than the exact string "fail" is used as order info for a new
 * AlipayPayTask thread. A "fail" reply is reported as failure (code 2) directly from this thread
 * through the payment's callback.
 */
package com.jallatro.pay.alipay;

import com.jallatro.pay.util.PubUtils;
import com.brivalin.comm.XLog;

import java.util.HashMap;

/**
 * 订单提交
 */
final class OrderRequestTask implements Runnable {

	private final HashMap	params;
	private AlipayPayment payment;

	OrderRequestTask(AlipayPayment payment, HashMap params) {
		this.payment = payment;
		this.params = params;
	}

	@Override
	public final void run() {
		XLog.v("--->下单地址："+params+"-----");
		// 创建订单
		String orderInfo = PubUtils.doGet(payment.activity, params, "http://pay.example/PayServer/AlipayOrder/alipayOrder.do");
		if (!"fail".equals(orderInfo)) {
			new Thread(new AlipayPayTask(this.payment, orderInfo)).start();
		} else {
			payment.callback.onResult(payment.payId, 2, "订单创建失败",
					payment.outTradeNo, "alipay");

		}

	}

}
