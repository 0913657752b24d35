/*
 * Reuses BackClickListener for BindPhoneDialog, with its static activity and flag false.
 */
package com.jallatro.sdk.login;

/**
 * Back from BindPhoneDialog.
 */
final class BindBackClickListener extends BackClickListener {
	BindBackClickListener(BindPhoneDialog dialog) {
		super(BindPhoneDialog.activity, dialog, false);
	}
}
