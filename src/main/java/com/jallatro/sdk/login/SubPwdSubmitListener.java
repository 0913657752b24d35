/*
 * Click handler for the new-password submit button. It runs SubPwdSubmitTask through
 * runOnUiThread, which executes immediately from a click.
 */
package com.jallatro.sdk.login;

import android.view.View;

final class SubPwdSubmitListener implements View.OnClickListener {

	SubPwdDialog dialog;

	SubPwdSubmitListener(SubPwdDialog subPwdDialog) {
		dialog = subPwdDialog;
	}
	
	
	@Override
	public final void onClick(View v) {
		try {
			SubPwdDialog.activity
					.runOnUiThread(new SubPwdSubmitTask(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
