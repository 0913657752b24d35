/*
 * Validates BindingDialog's phone and code inputs on the UI thread. If they pass, it moves the
 * dialog to step 2 and asks pwdHelper to check the code with the dialog's bindingType. It reads
 * and writes all state through holder.dialog, whose step field gates the flow.
 */
package com.jallatro.sdk.login;

import android.widget.Toast;

/**
 * Checks the phone and code fields, then submits the code. It runs only after a code was requested
 * (step 1), and each failed check shows one toast and sends nothing.
 */
final class BindingSubmitRunnable implements Runnable {

	private BindingSubmitListener holder;

	BindingSubmitRunnable(BindingSubmitListener holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		if (holder.dialog.step != 1) {
			Toast.makeText(BindingDialog.activity, "请先获取验证码。", Toast.LENGTH_LONG).show();
			return;
		}

		// 检查账号和验证码
		String username = holder.dialog.phoneInput.getText().toString()
				.trim();
		// The text is trimmed first, so a field holding only spaces is refused as empty.
		if (username.length() == 0) {
			Toast.makeText(BindingDialog.activity, "账号不能为空", Toast.LENGTH_LONG)
					.show();
			return;
		}
		String randcode = holder.dialog.verifyCodeInput.getText().toString()
				.trim();
		if (randcode.length() == 0) {
			Toast.makeText(BindingDialog.activity, "验证码不能为空",
					Toast.LENGTH_LONG).show();
			return;
		}
		// Step moves to 2 before the request goes out, so another tap is refused until step is
		// back at 1.
		holder.dialog.step = 2;
		holder.dialog.pwdHelper.submitVerifyCode(username, randcode,
				holder.dialog.bindingType);
		// The spinner shows after the request is handed off; a null progressDialog just skips this
		// step.
		if (holder.dialog.progressDialog != null) {
			holder.dialog.progressDialog.show();
		}

	}

}
