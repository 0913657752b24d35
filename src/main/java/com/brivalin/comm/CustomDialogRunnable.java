/*
 * Builds a non-cancelable alert with the refusal message. It reports the pay as failed, level 1
 * code 2, as soon as the alert shows, without waiting for a click.
 */
package com.brivalin.comm;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A refused payment: shows why and ends the pay call as failed. Kind "real" offers the real-name
 * dialog.
 */
class CustomDialogRunnable implements Runnable, DialogInterface.OnClickListener {
	private final String message;
	private final String kind;
	private final XoCallBack callBack;
	private final String orderId;

	CustomDialogRunnable(XoSdk sdk, String message, String kind, XoCallBack callBack, String orderId) {
		this.message = message;
		this.kind = kind;
		this.callBack = callBack;
		this.orderId = orderId;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(XoSdk.mActivity).setMessage(message).setCancelable(false);
		// Only kind real gets a button that opens the real-name dialog. Its cancel button, and
		// every other kind's single button, just close the alert.
		if ("real".equals(kind)) {
			builder.setPositiveButton("去认证", this).setNegativeButton("取消", null);
		} else {
			builder.setPositiveButton("确定", null);
		}
		builder.show();
		// Every ZZ is stripped from the order id, so 123ZZ becomes 123.
		callBack.payResult(1, 2, message, orderId.replace("ZZ", ""), "alipay");
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		XoSdk.platformSdk.showRealNameDialog(true);
	}
}
