/*
 * Sets the dialog to step 3, then asks its helper to set the trimmed password for the trimmed
 * phone, using the dialog's mode.
 */
package com.jallatro.sdk.login;

/**
 * The register code was accepted: step 3 gives the new account the typed password.
 */
final class RegisterStepTwoRunnable implements Runnable {
	private RegisterPhoneDialog dialog;

	RegisterStepTwoRunnable(RegisterPhoneDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		dialog.step = 3;
		dialog.helper.modifyPassword(dialog.phoneField.getText().toString().trim(),
				dialog.pwdField.getText().toString().trim(), dialog.mode);
	}
}
