/*
 * Reuses BackClickListener for RegisterPhoneDialog, with its static activity and flag false.
 */
package com.jallatro.sdk.login;

/**
 * Back from RegisterPhoneDialog to the account login screen under it.
 */
final class RegisterBackClickListener extends BackClickListener {
	RegisterBackClickListener(RegisterPhoneDialog dialog) {
		super(RegisterPhoneDialog.activity, dialog, false);
	}
}
