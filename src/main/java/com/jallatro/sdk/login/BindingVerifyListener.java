/*
 * Handles the get-code button on the binding dialog. An empty trimmed phone field only shows a
 * toast; otherwise the listener marks step 1, asks AccountLoginTask for a code of the binding
 * type, and shows the wait box.
 */
package com.jallatro.sdk.login;

import android.view.View;
import android.widget.Toast;

import com.brivalin.comm.XLog;

final class BindingVerifyListener implements View.OnClickListener {

	private BindingDialog dialog;

	BindingVerifyListener(BindingDialog bindingDialog) {
		dialog = bindingDialog;
	}

	@Override
	public final void onClick(View v) {
		XLog.v("ys_lookfor_verify_btn");
		String account = dialog.phoneInput.getText().toString().trim();
		if (account.length() == 0) {
			Toast.makeText(BindingDialog.activity, "账号不能为空", Toast.LENGTH_LONG).show();
		} else {
			// Step is set before the request so that onSuccess treats the reply as the code-sent
			// step.
			dialog.step = 1;
			dialog.pwdHelper.requestVerifyCode(account, dialog.bindingType);
			
			if (dialog.progressDialog != null) {
				dialog.progressDialog.show();
			}
		}
	}

}
