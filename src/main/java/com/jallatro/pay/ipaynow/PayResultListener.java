/*
 * Receives iPaynow's transaction result and maps its response code to a PayCallback code. "00"
 * gives 0 (success), "02" gives 1 (cancelled), and "01", "03" and any unknown code give 2, with
 * the server's message appended. Each result reports the order number and CHANNEL_ID of the
 * payment held by the SignRequestTask.
 */
package com.jallatro.pay.ipaynow;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.jallatro.pay.PayManager;

final class PayResultListener implements ReceivePayResult {

	private SignRequestTask task;

	PayResultListener(SignRequestTask task) {
		this.task = task;
	}

	@Override
	public final  void onIpaynowTransResult(ResponseParams resParams) {
		// Cleared before any branch runs, so the in-progress marker set by pay is removed whatever
		// the outcome.
		PayManager.weixinPayType = null;
		String respCode = resParams.respCode; // 应答码： 00 支付成功
		String errorCode = resParams.errorCode; // 错误码
		String respMsg = resParams.respMsg;
		StringBuilder returnMsg = new StringBuilder();
		// equals is called on respCode itself, so a null response code throws here and the
		// callback is not reached.
		if (respCode.equals("00")) {
			returnMsg.append("交易状态:成功");
			this.task.payment.callback.onResult(task.payment.payId,
					0, "支付成功",
					task.payment.orderNo, task.payment.CHANNEL_ID);
		} else if (respCode.equals("02")) {
			task.payment.callback.onResult(task.payment.payId,
					1, "支付取消",
					task.payment.orderNo, task.payment.CHANNEL_ID);
		} else if (respCode.equals("01")) {
			task.payment.callback.onResult(task.payment.payId,
					2, "支付失败：" + respMsg,
					task.payment.orderNo, task.payment.CHANNEL_ID);
		} else if (respCode.equals("03")) {
			task.payment.callback.onResult(task.payment.payId,
					2, "支付失败：" + respMsg,
					task.payment.orderNo, task.payment.CHANNEL_ID);
		} else {
			task.payment.callback.onResult(task.payment.payId,
					2, "支付失败：" + respMsg,
					task.payment.orderNo, task.payment.CHANNEL_ID);
		}

	}
}
