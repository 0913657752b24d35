/*
 * Closes the given dialog and opens a non-cancelable LoginPromptDialog of type forpwd. The
 * two-argument constructor lets other screens reuse it, as BindingTipClickListener does. The
 * one-argument form takes LookForPwdDialog's static activity.
 */
package com.jallatro.sdk.login;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * "Other ways to find the password": the screen closes and the help page opens, whose button leads
 * to LookForPwdDialog.
 */
class LookForPwdTipClickListener implements View.OnClickListener {
	private final Activity activity;
	private final Dialog dialog;

	LookForPwdTipClickListener(Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	LookForPwdTipClickListener(LookForPwdDialog dialog) {
		this(LookForPwdDialog.activity, dialog);
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		LoginPromptDialog promptDialog = new LoginPromptDialog(activity, "forpwd");
		promptDialog.setCancelable(false);
		promptDialog.show();
	}
}
