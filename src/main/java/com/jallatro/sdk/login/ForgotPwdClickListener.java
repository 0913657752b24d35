/*
 * Closes the prompt dialog and opens the next one by its type: "forpwd" opens the password
 * recovery dialog, and any other value opens the account login dialog.
 */
package com.jallatro.sdk.login;

import android.view.View;

final class ForgotPwdClickListener implements View.OnClickListener {

	private LoginPromptDialog dialog;

	ForgotPwdClickListener(LoginPromptDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		try {
			if ("forpwd".equals(dialog.type)) {
				LookForPwdDialog lookForPwdDialog = new LookForPwdDialog(
						LoginPromptDialog.activity);
				// Both follow-up dialogs are made non-cancelable, so the back key cannot close
				// them.
				lookForPwdDialog.setCancelable(false);
				lookForPwdDialog.show();
			} else {
				AccountLoginDialog accountLoginDialog = new AccountLoginDialog(
						LoginPromptDialog.activity);
				accountLoginDialog.setCancelable(false);
				accountLoginDialog.show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
