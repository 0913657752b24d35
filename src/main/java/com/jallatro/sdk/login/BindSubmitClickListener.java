/*
 * Handles the submit button by posting a BindSubmitRunnable to the activity's UI thread, which
 * checks the step and fields and sends the code.
 */
package com.jallatro.sdk.login;

import android.view.View;

final class BindSubmitClickListener implements android.view.View.OnClickListener {

	BindPhoneDialog dialog;

	BindSubmitClickListener(BindPhoneDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		try {
			BindPhoneDialog.activity
					.runOnUiThread(new BindSubmitRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
