/*
 * Click handler that asks the payment chooser to show its exit confirmation instead of closing it
 * directly.
 */
package com.jallatro.pay;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	private PayChooseDialog dialog;

	CloseClickListener(PayChooseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.showExitDialog();
	}
}
