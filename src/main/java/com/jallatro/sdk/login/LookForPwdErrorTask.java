/*
 * Closes LookForPwdDialog's progressDialog and toasts the error; LookForPwdDialog stays open
 * because done is null.
 */
package com.jallatro.sdk.login;

/**
 * A failed LookForPwdDialog request: the spinner closes and the reason shows.
 */
final class LookForPwdErrorTask extends DialogResultTask {
	LookForPwdErrorTask(LookForPwdDialog dialog, String error) {
		super(LookForPwdDialog.activity, dialog.progressDialog, null, error);
	}
}
