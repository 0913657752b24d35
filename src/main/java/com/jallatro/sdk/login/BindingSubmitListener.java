/*
 * Click handler for the binding submit button. It passes the work to BindingSubmitRunnable through
 * runOnUiThread, which runs it at once because clicks already arrive on the UI thread.
 */
package com.jallatro.sdk.login;

import android.view.View;

final class BindingSubmitListener implements View.OnClickListener {

	BindingDialog dialog;

	BindingSubmitListener(BindingDialog bindingDialog) {
		dialog = bindingDialog;
	}
	
	
	@Override
	public final void onClick(View v) {
		try {
			BindingDialog.activity
					.runOnUiThread(new BindingSubmitRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
