/*
 * Each listener is bound to one chooser and reads that chooser's callback and orderNo fields
 * directly.
 */
package com.jallatro.pay;

import android.content.DialogInterface;

/**
 * Confirms leaving the chooser: both dialogs close and the game learns the payment was abandoned.
 */
final class ExitDialogListener implements DialogInterface.OnClickListener {
	private PayChooseDialog dialog;

	ExitDialogListener(PayChooseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface confirm, int which) {
		// The confirm dialog closes first and then the chooser; only after both, the game gets
		// code 2 on channel "choose".
		confirm.dismiss();
		dialog.dismiss();
		dialog.callback.onResult(0, 2, "用户取消支付", dialog.orderNo, "choose");
	}
}
