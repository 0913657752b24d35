/*
 * Handles AccountLoginDialog's login button. It checks the agreement box, may save the account and
 * show the spinner, then sends an account login. The result goes to a LoginResultListener built
 * from this listener. The dialog field is package-visible because LoginResultListener reads its
 * loadingDialog and closes it.
 */
package com.jallatro.sdk.login;

import android.view.View;
import android.widget.Toast;

import com.brivalin.comm.XLog;

/**
 * 手动登录界面中登录按钮点击监听器
 */

final class LoginButtonListener implements View.OnClickListener {
	AccountLoginDialog dialog;

	LoginButtonListener(AccountLoginDialog accountLoginDialog) {
		dialog = accountLoginDialog;
	}

	@Override
	public final void onClick(View v) {
		// Nothing is saved or sent until the agreement box is checked.
		if (!dialog.agreementCheck.isChecked()) {
			// All the work sits in the else branch, so with the box unchecked the click ends after
			// this toast.
			Toast.makeText(AccountLoginDialog.activity, "请认真阅读用户协议", Toast.LENGTH_LONG).show();
		} else {
			try {
				// The account is saved only while the "accountSave" entry is not "ok".
				if(!"ok".equals(LoginManager.getString("accountSave"))) {
					dialog.saveAccount();
				}
				// A failure while saving or showing the loading dialog is logged, and the login
				// request below still goes out.
				if(dialog.loadingDialog != null) {
					dialog.loadingDialog.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			XLog.v("go to login");
			// Account and password are sent untrimmed, with type "login".
			BindSmsListener.login(AccountLoginDialog.activity, new LoginResultListener(this), 
					dialog.accountInput.getText().toString(), 
					dialog.pwdInput.getText().toString(), "login",
					"");
		}
	}

}
