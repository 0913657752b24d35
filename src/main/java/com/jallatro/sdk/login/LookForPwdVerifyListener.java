/*
 * Handles the get-code button on the recovery dialog. An empty trimmed phone field only shows a
 * toast; otherwise the listener sets step 1, requests a code of the recovery type, and shows the
 * wait box if one still exists.
 */
package com.jallatro.sdk.login;

import android.view.View;
import android.widget.Toast;

import com.brivalin.comm.XLog;

final class LookForPwdVerifyListener implements View.OnClickListener {

	private LookForPwdDialog dialog;

	LookForPwdVerifyListener(LookForPwdDialog lookForPwdDialog) {
		dialog = lookForPwdDialog;
	}

	@Override
	public final void onClick(View v) {
		XLog.v("ys_lookfor_verify_btn");
		String account = dialog.phoneInput.getText().toString().trim();
		if (account.length() == 0) {
			Toast.makeText(LookForPwdDialog.activity, "账号不能为空", Toast.LENGTH_LONG).show();
		} else {
			// Set before the request so that onSuccess treats the reply as code-sent and starts
			// the countdown.
			dialog.step = 1;
			dialog.pwdHelper.requestVerifyCode(account, dialog.lookForPwdType);
			
			if (dialog.progressDialog != null) {
				dialog.progressDialog.show();
			}
		}
	}

}
