/*
 * Closes BindingDialog's progressDialog and toasts the error; the null done screen keeps
 * BindingDialog itself open.
 */
package com.jallatro.sdk.login;

/**
 * A failed BindingDialog request: the spinner closes and the reason shows.
 */
final class BindingErrorTask extends DialogResultTask {
	BindingErrorTask(BindingDialog dialog, String error) {
		super(BindingDialog.activity, dialog.progressDialog, null, error);
	}
}
