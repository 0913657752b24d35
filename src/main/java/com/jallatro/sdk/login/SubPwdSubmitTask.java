/*
 * Checks the new-password fields on the UI thread in a fixed order: non-empty, matching, then at
 * least 6 characters. It shows a toast for the first failure, or sends the change request and
 * shows the wait box.
 */
package com.jallatro.sdk.login;

import android.widget.Toast;

final class SubPwdSubmitTask implements Runnable {

	private SubPwdSubmitListener listener;

	SubPwdSubmitTask(SubPwdSubmitListener submitListener) {
		listener = submitListener;
	}

	@Override
	public final void run() {
		// Both fields are trimmed before any check.
		String newPwd = listener.dialog.newPwdInput.getText().toString().trim();
		if (newPwd.length() == 0) {
			Toast.makeText(SubPwdDialog.activity, "新密码不能为空", Toast.LENGTH_LONG).show();
		} else {
			String confirmPwd = listener.dialog.confirmPwdInput.getText().toString()
					.trim();
			if (confirmPwd.length() == 0) {
				Toast.makeText(SubPwdDialog.activity, "新密码不能为空",
						Toast.LENGTH_LONG).show();
			} else {
				// The comparison uses trimmed values, so " abc123 " and "abc123" count as a match.
				if (!newPwd.equals(confirmPwd)) {
					Toast.makeText(SubPwdDialog.activity, "密码不一致，请重新输入。",
							Toast.LENGTH_LONG).show();
				} else {
					// Length is checked only after the match test. For example, "abc12" typed
					// twice matches but is rejected as under 6 characters, while "abc123" is
					// accepted.
					if(confirmPwd.length() < 6) {
						Toast.makeText(SubPwdDialog.activity, "密码长度小于6位。",
								Toast.LENGTH_LONG).show();
					} else {
						if(newPwd.length() < 6) {
						Toast.makeText(SubPwdDialog.activity, "密码长度小于6位。",
								Toast.LENGTH_LONG).show();
						} else {
							// The password sent is read and trimmed from the field again, giving
							// the same value as newPwd.
							listener.dialog.pwdHelper.modifyPassword(
									listener.dialog.accountName, listener.dialog.newPwdInput
											.getText().toString().trim(),
									listener.dialog.lookForPwdType);
							if (listener.dialog.progressDialog != null) {
								listener.dialog.progressDialog.show();
							}
						}
					}
				}
			}
		}
	}
}
