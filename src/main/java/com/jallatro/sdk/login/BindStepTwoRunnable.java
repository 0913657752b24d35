/*
 * Reads the phone from phoneField, trimmed, when the task is built, so later edits don't change
 * what PhoneBoundTask records.
 */
package com.jallatro.sdk.login;

/**
 * BindPhoneDialog's code was accepted and the phone bound.
 */
final class BindStepTwoRunnable extends PhoneBoundTask {
	BindStepTwoRunnable(BindPhoneDialog dialog) {
		super(BindPhoneDialog.activity, dialog.loadingDialog, dialog,
				dialog.phoneField.getText().toString().trim());
	}
}
