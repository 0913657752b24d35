/*
 * Runs on the UI thread after a recovery code has been sent. It closes the wait box, stores a new
 * countdown in dialog.codeTimer so that onSuccess can cancel it later, and shows a success toast.
 */
package com.jallatro.sdk.login;

import android.widget.Toast;

final class VerifyCodeSentTask implements Runnable {

	private LookForPwdDialog dialog;

	VerifyCodeSentTask(LookForPwdDialog lookForPwdDialog) {
		dialog = lookForPwdDialog;
	}

	@Override
	public final void run() {
		if (dialog.progressDialog != null) {
			dialog.progressDialog.dismiss();
			// The reference is cleared, so later requests in this dialog show no wait box, because
			// their callers check for null.
			dialog.progressDialog = null;
		}
	
		// 开始180秒倒计时
		dialog.codeTimer = new VerifyCodeTimer(dialog, 180000, 1000);
		dialog.codeTimer.start();

		Toast.makeText(LookForPwdDialog.activity, "获取验证码成功。",
				Toast.LENGTH_LONG).show();
	}

}
