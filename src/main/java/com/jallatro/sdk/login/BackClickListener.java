/*
 * Serves as both click listener and Runnable, so the same back action can run from a view or be
 * called directly. A null dialog is allowed and skipped. The new login dialog is made
 * non-cancelable, so it closes only through its own controls.
 */
package com.jallatro.sdk.login;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Back control of a login screen: closes it and, when asked, opens the account login screen.
 */
class BackClickListener implements View.OnClickListener, Runnable {
	private final Activity activity;
	private final Dialog dialog;
	private final boolean toAccountLogin;

	BackClickListener(Activity activity, Dialog dialog, boolean toAccountLogin) {
		this.activity = activity;
		this.dialog = dialog;
		this.toAccountLogin = toAccountLogin;
	}

	@Override
	public void onClick(View v) {
		run();
	}

	@Override
	public void run() {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (toAccountLogin) {
			AccountLoginDialog accountLoginDialog = new AccountLoginDialog(activity);
			accountLoginDialog.setCancelable(false);
			accountLoginDialog.show();
		}
	}
}
