/*
 * Closes SubPwdDialog's progressDialog and toasts the error; SubPwdDialog itself stays open.
 */
package com.jallatro.sdk.login;

/**
 * The new password was refused: the spinner closes and the reason shows.
 */
final class SubPwdErrorTask extends DialogResultTask {
	SubPwdErrorTask(SubPwdDialog dialog, String error) {
		super(SubPwdDialog.activity, dialog.progressDialog, null, error);
	}
}
