/*
 * Posts an OpenRegisterDialogTask built from this listener, which reads the dialog field for its
 * lastRegisterTime throttle.
 */
package com.jallatro.sdk.login;

import android.view.View;

/**
 * The register control of AccountLoginDialog: opens RegisterPhoneDialog over it, at most once a second.
 */
final class RegisterClickListener implements View.OnClickListener {
	AccountLoginDialog dialog;

	RegisterClickListener(AccountLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		AccountLoginDialog.activity.runOnUiThread(new OpenRegisterDialogTask(this));
	}
}
