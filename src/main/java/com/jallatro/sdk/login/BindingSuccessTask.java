/*
 * Reads the phone, trimmed, when the task is built; PhoneBoundTask records it on run.
 */
package com.jallatro.sdk.login;

/**
 * BindingDialog's code was accepted and the phone bound.
 */
final class BindingSuccessTask extends PhoneBoundTask {
	BindingSuccessTask(BindingDialog dialog) {
		super(BindingDialog.activity, dialog.progressDialog, dialog,
				dialog.phoneInput.getText().toString().trim());
	}
}
