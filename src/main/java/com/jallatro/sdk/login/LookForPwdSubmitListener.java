/*
 * Click handler for the recovery submit button. It runs LookForPwdSubmitTask through
 * runOnUiThread, which executes it immediately because clicks already arrive on the UI thread.
 */
package com.jallatro.sdk.login;

import android.view.View;

final class LookForPwdSubmitListener implements View.OnClickListener {

	LookForPwdDialog dialog;

	LookForPwdSubmitListener(LookForPwdDialog lookForPwdDialog) {
		dialog = lookForPwdDialog;
	}
	
	
	@Override
	public final void onClick(View v) {
		try {
			LookForPwdDialog.activity
					.runOnUiThread(new LookForPwdSubmitTask(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
