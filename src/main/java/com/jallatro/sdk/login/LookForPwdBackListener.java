/*
 * Reuses BackClickListener for LookForPwdDialog, with its static activity and flag true.
 */
package com.jallatro.sdk.login;

/**
 * Back from LookForPwdDialog to the account login screen.
 */
final class LookForPwdBackListener extends BackClickListener {
	LookForPwdBackListener(LookForPwdDialog dialog) {
		super(LookForPwdDialog.activity, dialog, true);
	}
}
