/*
 * Handles the get-code button: an empty trimmed number only shows a toast; otherwise step becomes
 * 1, the code is requested in the dialog's mode, and the spinner shows if it still exists.
 */
package com.jallatro.sdk.login;

import android.view.View;
import android.widget.Toast;

import com.brivalin.comm.XLog;

final class BindSendCodeClickListener implements View.OnClickListener {

	private BindPhoneDialog dialog;

	BindSendCodeClickListener(BindPhoneDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		XLog.v("ys_bind_verify_btn");
		String phoneNumber = dialog.phoneField.getText().toString()
				.trim();
		if (phoneNumber.length() == 0) {
			Toast.makeText(BindPhoneDialog.activity, "账号不能为空",
					Toast.LENGTH_LONG).show();
		} else {
			dialog.step = 1;
			dialog.helper.requestVerifyCode(phoneNumber,
					dialog.mode);
			if (dialog.loadingDialog != null) {
				dialog.loadingDialog.show();
			}
		}

	}

}
