/*
 * Handles the weixin button of the chooser: maps PayManager.payType to one PayManager pay method,
 * passing which 0 and the dialog's order data, then records a weixin recharge event and closes the
 * dialog. Payment results reach the dialog's callback, not this listener.
 */
package com.jallatro.pay;

import android.view.View;

import com.brivalin.comm.XoSdk;

final class WeixinClickListener implements View.OnClickListener {
	private PayChooseDialog dialog;

	WeixinClickListener(PayChooseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Checks run in order: ipaynowhn takes the channel path with type "13", hnhywHxPay and
		// hywpay both go to payHnHyw, and any unlisted type falls back to payGwWeixin.
		if (PayManager.payType.equals(XoSdk.ipayNowPay)) {
			PayManager.instance.payWeixin( 0, dialog.amount, dialog.productName, dialog.appId,
					dialog.orderNo, dialog.callback);
		} else if (PayManager.payType.equals(XoSdk.hywHxPay)) {
			PayManager.instance.payHywHx( 0, dialog.amount, dialog.productName, dialog.appId,
					dialog.orderNo, dialog.callback);
		} else if (PayManager.payType.equals(XoSdk.gwPay)) {
			PayManager.instance.payGwWeixin( 0, dialog.amount, dialog.productName, dialog.appId,
					dialog.orderNo, dialog.callback);
		} else if (PayManager.payType.equals(XoSdk.ipaynowhn)) {
			PayManager.instance.payWithPayChannel( 0, dialog.amount, dialog.productName, dialog.appId,
					dialog.orderNo, "13", dialog.callback);
		}else if(PayManager.payType.equals(XoSdk.hnhywHxPay) || PayManager.payType.equals(XoSdk.hywpay)){
			PayManager.instance.payHnHyw( 0, dialog.amount, dialog.productName, dialog.appId,
					dialog.orderNo, dialog.callback);
		} else {
			PayManager.instance.payGwWeixin( 0, dialog.amount, dialog.productName, dialog.appId,
					dialog.orderNo, dialog.callback);
		}
		// The event and dismiss run even when the pay method refused the payment with code 2 or 3.
		XoSdk.doRechargeEvent(dialog.orderNo, "weixin", dialog.amount + "",
				dialog.productName);
		dialog.dismiss();
	}
}
