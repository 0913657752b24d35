/*
 * Runs the recovery submit checks on the UI thread. If all pass, it sends the phone number and
 * code for verification and shows the wait box.
 */
package com.jallatro.sdk.login;

import android.widget.Toast;

final class LookForPwdSubmitTask implements Runnable {

	private LookForPwdSubmitListener listener;

	LookForPwdSubmitTask(LookForPwdSubmitListener submitListener) {
		listener = submitListener;
	}

	@Override
	public final void run() {
		// Submitting is allowed only while step is 1, that is, after a code was requested. Once a
		// submit has set step to 2, another submit shows the get-code-first toast until the code
		// button is pressed again.
		if (listener.dialog.step != 1) {
			Toast.makeText(LookForPwdDialog.activity, "请先获取验证码。", Toast.LENGTH_LONG)
					.show();
		} else {
			String account = listener.dialog.phoneInput.getText().toString()
					.trim();
			if (account.length() == 0) {
				Toast.makeText(LookForPwdDialog.activity, "账号不能为空",
						Toast.LENGTH_LONG).show();
			} else {
				String verifyCode = listener.dialog.verifyCodeInput.getText()
						.toString().trim();
				if (verifyCode.length() == 0) {
					Toast.makeText(LookForPwdDialog.activity, "验证码不能为空",
							Toast.LENGTH_LONG).show();
				} else {
					// Step 2 is set before the call so that onSuccess treats the reply as code
					// verification.
					listener.dialog.step = 2;
					listener.dialog.pwdHelper.checkVerifyCode(account, verifyCode,
							listener.dialog.lookForPwdType);
					if (listener.dialog.progressDialog != null) {
						listener.dialog.progressDialog.show();
					}
				}
			}
		}
	}
}
