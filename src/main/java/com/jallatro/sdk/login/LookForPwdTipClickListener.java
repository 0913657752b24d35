package com.jallatro.sdk.login;

import android.app.Dialog;
import android.view.View;

/**
 * "Other ways to find the password": the screen closes and the help page opens, whose button leads
 * to LookForPwdDialog.
 */
class LookForPwdTipClickListener implements View.OnClickListener {
	private final Dialog dialog;

	LookForPwdTipClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		LoginPromptDialog promptDialog = new LoginPromptDialog(dialog.getOwnerActivity(), "forpwd");
		promptDialog.setCancelable(false);
		promptDialog.show();
	}
}
