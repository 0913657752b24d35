/*
 * Closes RegisterPhoneDialog's loadingDialog and toasts the error; done is null, so
 * RegisterPhoneDialog stays open.
 */
package com.jallatro.sdk.login;

/**
 * A failed RegisterPhoneDialog request: the spinner closes and the reason shows.
 */
final class RegisterErrorRunnable extends DialogResultTask {
	RegisterErrorRunnable(RegisterPhoneDialog dialog, String error) {
		super(RegisterPhoneDialog.activity, dialog.loadingDialog, null, error);
	}
}
