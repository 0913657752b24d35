/*
 * Handles the alipay button of the chooser dialog: sends the dialog's amount, product and order to
 * a PayManager pay method picked by PayManager.payType, records a recharge event and closes the
 * dialog.
 */
package com.jallatro.pay;

import android.view.View;

import com.brivalin.comm.XoSdk;

final class AlipayClickListener implements View.OnClickListener {
	private PayChooseDialog dialog;

	AlipayClickListener(PayChooseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// These two pay types take the channel path with type "12"; every other type uses the
		// product channel that initProductChannel creates.
		if (PayManager.payType.equals(XoSdk.ipaynowhn) || PayManager.payType.equals(XoSdk.hnhywHxPay)) {
			PayManager.instance.payWithPayChannel( 0, dialog.amount, dialog.productName, dialog.appId,
					dialog.orderNo, "12", dialog.callback);
		} else {
			PayManager.instance.payWithProductChannel( 0, dialog.amount, dialog.productName, dialog.appId,
					dialog.orderNo, dialog.callback);
		}
		// The event and the dismiss run even when the pay method refused the payment with code 2
		// or 3.
		XoSdk.doRechargeEvent(dialog.orderNo, "alipay", dialog.amount + "",
				dialog.productName);
		dialog.dismiss();
	}
}
