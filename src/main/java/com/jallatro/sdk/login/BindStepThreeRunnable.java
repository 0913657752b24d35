/*
 * Closes both loadingDialog and BindPhoneDialog with no toast, since the message is null.
 */
package com.jallatro.sdk.login;

/**
 * Step 3 of BindPhoneDialog done: the screen closes.
 */
final class BindStepThreeRunnable extends DialogResultTask {
	BindStepThreeRunnable(BindPhoneDialog dialog) {
		super(BindPhoneDialog.activity, dialog.loadingDialog, dialog, null);
	}
}
