/*
 * Failure path shared with NetworkSettingsListener, which extends it. It clears the static
 * weixinPayType and the shared progress dialog before reporting, so the next payment starts from a
 * clean state.
 */
package com.jallatro.pay.ipaynow;

import android.content.DialogInterface;

import com.jallatro.pay.PayManager;
import com.jallatro.pay.util.PubUtils;

/**
 * "否" of the no-network question: closes it and reports the payment as failed.
 */
class DismissListener implements DialogInterface.OnClickListener {
	private final IpaynowPayment payment;
	private final String orderNo;

	DismissListener(IpaynowPayment payment, String orderNo) {
		this.payment = payment;
		this.orderNo = orderNo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PayManager.weixinPayType = null;
		PubUtils.closeProgressDialog();
		payment.callback.onResult(payment.payId, 2, "网络不可用", orderNo, payment.CHANNEL_ID);
	}
}
