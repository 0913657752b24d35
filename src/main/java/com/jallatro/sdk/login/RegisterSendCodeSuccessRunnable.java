/*
 * Runs on the UI thread once the code request succeeds: it closes the spinner, starts the resend
 * countdown and toasts success.
 */
package com.jallatro.sdk.login;

import android.widget.Toast;

final class RegisterSendCodeSuccessRunnable implements Runnable {

	private RegisterPhoneDialog dialog;

	RegisterSendCodeSuccessRunnable(RegisterPhoneDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		if (dialog.loadingDialog != null) {
			dialog.loadingDialog.dismiss();
			// Clearing the field means later requests in this dialog show no spinner, because
			// every caller null-checks it.
			dialog.loadingDialog = null;
		}
		// 180 * 1000 ms gives 180 seconds, ticking every 1000 ms. onSuccess at step 2 cancels it.
		dialog.countDownTimer = new RegisterCountDownTimer(dialog,
				180 * 1000, 1000);
		dialog.countDownTimer.start();
		// 提示短信发送成功
		Toast.makeText(RegisterPhoneDialog.activity, "获取验证码成功。",
				Toast.LENGTH_LONG).show();
	}

}
