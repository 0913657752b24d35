/*
 * Reuses BackClickListener for SubPwdDialog, with its static activity and flag true.
 */
package com.jallatro.sdk.login;

/**
 * Back from SubPwdDialog to the account login screen.
 */
final class SubPwdBackListener extends BackClickListener {
	SubPwdBackListener(SubPwdDialog dialog) {
		super(SubPwdDialog.activity, dialog, true);
	}
}
