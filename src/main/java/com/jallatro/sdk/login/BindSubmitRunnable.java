package com.jallatro.sdk.login;

import android.widget.Toast;

/**
 * Submits the phone and code in binding mode. Each failed check shows one toast and sends nothing.
 */
final class BindSubmitRunnable implements Runnable {

	private BindSubmitClickListener holder;

	BindSubmitRunnable(BindSubmitClickListener holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		if (holder.dialog.step != 1) { // 还没有获取验证码
			Toast.makeText(BindPhoneDialog.activity, "请先获取验证码。",
					Toast.LENGTH_LONG).show();
		} else {
			// 检查账号和验证码
			String phoneNumber = holder.dialog.phoneField.getText().toString()
					.trim();
			if (phoneNumber.length() == 0) {
				Toast.makeText(BindPhoneDialog.activity, "账号不能为空",
						Toast.LENGTH_LONG).show();
			} else {
				String randcode = holder.dialog.codeField.getText().toString()
						.trim();
				if (randcode.length() == 0) {
					Toast.makeText(BindPhoneDialog.activity, "验证码不能为空",
							Toast.LENGTH_LONG).show();
				} else {
					// Set before the request so onSuccess treats the reply as step two. A failed
					// submit leaves step at 2 until a new code is requested.
					holder.dialog.step = 2;
					holder.dialog.helper.submitVerifyCode(phoneNumber,
							randcode, holder.dialog.mode);
					if (holder.dialog.loadingDialog != null) {
						holder.dialog.loadingDialog.show();
					}
				}
			}
		}
	}

}
