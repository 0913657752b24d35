/*
 * Dismisses AccountLoginDialog at once, then posts OpenLoginDialogTask, which reads this
 * listener's dialog field for lastShowTime. A throttled tap still closes the screen.
 */
package com.jallatro.sdk.login;

import android.view.View;

/**
 * The remembered-account control of AccountLoginDialog: closes it and opens LoginDialog, at most once
 * a second.
 */
final class RememberedAccountClickListener implements View.OnClickListener {
	AccountLoginDialog dialog;

	RememberedAccountClickListener(AccountLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		AccountLoginDialog.activity.runOnUiThread(new OpenLoginDialogTask(this));
	}
}
