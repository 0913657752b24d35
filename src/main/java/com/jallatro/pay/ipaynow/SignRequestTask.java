/*
 * doInBackground builds the unsigned query from the shared static params and posts it for signing.
 * onPostExecute runs on the UI thread, closes both loading indicators, and then either fails the
 * payment or starts the plugin.
 */
package com.jallatro.pay.ipaynow;

import android.os.AsyncTask;

import com.jallatro.pay.PayManager;
import com.jallatro.pay.util.PubUtils;

/**
 * Has the pay server sign the Ipaynow order, then starts the Ipaynow plugin with the signed
 * order; PayResultListener reports its answer.
 */
final class SignRequestTask extends AsyncTask<Void, Void, String> {
	IpaynowPayment payment;
	private String preSign;

	SignRequestTask(IpaynowPayment payment) {
		this.payment = payment;
	}

	@Override
	protected String doInBackground(Void... args) {
		IpaynowPayment.params.put("payChannelType", payment.payType);
		// preSign is kept in a field because onPostExecute joins it with the returned signature as
		// preSign&sign.
		preSign = IpaynowPayment.buildQueryString(IpaynowPayment.params, true, false);
		return PubUtils.sendPost(IpaynowPayment.SIGN_URL, preSign);
	}

	@Override
	protected void onPostExecute(String sign) {
		payment.loading.dismiss();
		PubUtils.closeProgressDialog();
		// sendPost yields "fail" on errors, and an empty body is treated the same way, ending the
		// payment with code 2.
		if (PubUtils.isEmpty(sign) || "fail".equals(sign)) {
			PayManager.weixinPayType = null;
			payment.callback.onResult(payment.payId, 2, "订单签名失败", payment.orderNo, payment.CHANNEL_ID);
		} else {
			IpaynowPayment.plugin.setResultReceiver(new PayResultListener(this)).pay(preSign + "&" + sign);
		}
	}
}
