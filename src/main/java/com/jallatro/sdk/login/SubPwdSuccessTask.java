/*
 * Closes only the spinner and toasts, then runs a BackClickListener with no dialog and flag true,
 * in place.
 */
package com.jallatro.sdk.login;

/**
 * The new password is set: the account login screen opens to log in with it.
 */
final class SubPwdSuccessTask extends DialogResultTask {
	SubPwdSuccessTask(SubPwdDialog dialog) {
		super(SubPwdDialog.activity, dialog.progressDialog, null, "密码修改成功，请重新登录。");
	}

	@Override
	public final void run() {
		super.run();
		new BackClickListener(SubPwdDialog.activity, null, true).run();
	}
}
