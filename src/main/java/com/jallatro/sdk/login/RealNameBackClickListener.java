/*
 * Reuses BackClickListener for RealNameDialog, reading its activity field, with flag false.
 */
package com.jallatro.sdk.login;

/**
 * Back from RealNameDialog.
 */
final class RealNameBackClickListener extends BackClickListener {
	RealNameBackClickListener(RealNameDialog dialog) {
		super(dialog.activity, dialog, false);
	}
}
