/*
 * Checks the registration form on the UI thread and then sends the code. Each check returns early
 * with a toast, in this order: code not yet requested, then empty phone, empty code, empty
 * password, so only the first problem is reported. For example, at step -1 with every field
 * filled, the user still gets the request-code toast.
 */
package com.jallatro.sdk.login;

import android.widget.Toast;

final class RegisterSubmitRunnable implements Runnable {

	private RegisterSubmitClickListener holder;

	RegisterSubmitRunnable(RegisterSubmitClickListener holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		// Only step 1 passes; once a submit sets step 2, another tap is refused until a new code
		// is requested.
		if (holder.dialog.step != 1) {
			Toast.makeText(RegisterPhoneDialog.activity, "请先获取验证码。",
					Toast.LENGTH_LONG).show();
			return;
		}
		// 检查账号、验证码和密码
		String phoneNumber = holder.dialog.phoneField.getText().toString()
				.trim();
		if (phoneNumber.length() == 0) {
			Toast.makeText(RegisterPhoneDialog.activity, "账号不能为空",
					Toast.LENGTH_LONG).show();
			return;
		}
		String randcode = holder.dialog.codeField.getText().toString().trim();
		if (randcode.length() == 0) {
			Toast.makeText(RegisterPhoneDialog.activity, "验证码不能为空",
					Toast.LENGTH_LONG).show();
			return;
		}
		String pwd = holder.dialog.pwdField.getText().toString().trim();
		if (pwd.length() == 0) {
			Toast.makeText(RegisterPhoneDialog.activity, "密码不能为空",
					Toast.LENGTH_LONG).show();
			return;
		}
		// Set before the request so onSuccess treats the reply as step two and cancels the
		// countdown.
		holder.dialog.step = 2;
		holder.dialog.helper.submitVerifyCode(phoneNumber, randcode,
				holder.dialog.mode);
		if (holder.dialog.loadingDialog != null) {
			holder.dialog.loadingDialog.show();
		}
	}

}
