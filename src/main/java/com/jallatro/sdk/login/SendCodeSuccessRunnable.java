/*
 * Runs for BindingDialog after a code is sent: it closes and clears the progress dialog, starts a
 * 180-second code timer that ticks each second, and toasts success.
 */
package com.jallatro.sdk.login;

import android.widget.Toast;

final class SendCodeSuccessRunnable implements Runnable {

	private BindingDialog dialog;

	SendCodeSuccessRunnable(BindingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		if (dialog.progressDialog != null) {
			dialog.progressDialog.dismiss();
			dialog.progressDialog = null;
		}
		dialog.codeTimer = new BindingCodeTimer(dialog,
				180 * 1000, 1000);
		dialog.codeTimer.start();
		// 提示短信发送成功
		Toast.makeText(BindingDialog.activity, "获取验证码成功。",
				Toast.LENGTH_LONG).show();
	}

}
