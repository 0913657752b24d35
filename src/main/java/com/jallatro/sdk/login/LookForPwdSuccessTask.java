/*
 * Closes the spinner and LookForPwdDialog, then opens a non-cancelable SubPwdDialog for the
 * trimmed phone and lookForPwdType.
 */
package com.jallatro.sdk.login;

/**
 * The success of LookForPwdDialog's code check: the new password screen opens
 * for that phone.
 */
final class LookForPwdSuccessTask extends DialogResultTask {
	private LookForPwdDialog dialog;

	LookForPwdSuccessTask(LookForPwdDialog dialog) {
		super(LookForPwdDialog.activity, dialog.progressDialog, dialog, null);
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		super.run();
		// The phone is read after the dismiss; the closed dialog's EditText still holds the typed
		// text.
		SubPwdDialog subPwdDialog = new SubPwdDialog(LookForPwdDialog.activity,
				dialog.phoneInput.getText().toString().trim(), dialog.lookForPwdType);
		subPwdDialog.setCancelable(false);
		subPwdDialog.show();
	}
}
