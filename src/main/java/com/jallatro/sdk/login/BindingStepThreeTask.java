/*
 * Dismisses progressDialog, then BindingDialog itself, with no toast because the message is null.
 */
package com.jallatro.sdk.login;

/**
 * Step 3 of BindingDialog done: the screen closes.
 */
final class BindingStepThreeTask extends DialogResultTask {
	BindingStepThreeTask(BindingDialog dialog) {
		super(BindingDialog.activity, dialog.progressDialog, dialog, null);
	}
}
