package com.jallatro.sdk.login;

import android.view.View;

/**
 * The register control of AccountLoginDialog: opens RegisterPhoneDialog over it, at most once a second.
 */
final class ThrottledWaitDialogHolder implements View.OnClickListener {
	AccountLoginDialog dialog;

	ThrottledWaitDialogHolder(AccountLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		AccountLoginDialog.activity.runOnUiThread(new ThrottledWaitDialogTask2(this));
	}
}
