/*
 * On each click, posts a RealNameSubmitRunnable built from this listener to the RealNameDialog
 * activity's UI thread.
 */
package com.jallatro.sdk.login;

import android.view.View;

final class RealNameSubmitClickListener implements View.OnClickListener {

	RealNameDialog dialog;

	RealNameSubmitClickListener(RealNameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.activity.runOnUiThread(new RealNameSubmitRunnable(this));
	}
}
