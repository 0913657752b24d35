/*
 * Handles the set-password button by posting a RegisterSubmitRunnable to the activity's UI thread;
 * an exception from posting is only printed.
 */
package com.jallatro.sdk.login;

import android.view.View;

/**
 * 设置密码
 */
final class RegisterSubmitClickListener implements android.view.View.OnClickListener {

	RegisterPhoneDialog dialog;

	RegisterSubmitClickListener(RegisterPhoneDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		try {
			RegisterPhoneDialog.activity
					.runOnUiThread(new RegisterSubmitRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
