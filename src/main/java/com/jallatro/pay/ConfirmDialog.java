/*
 * Builds a small confirmation dialog entirely in code, with no layout resource: a title filled in
 * later through withTitle, a fixed question, and two buttons. Both buttons use this dialog as
 * their click handler, and onClick tells them apart by comparing the clicked view with the stored
 * confirm button.
 */
package com.jallatro.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Yes/no question shown when the chooser is closed. "确定" hands over to the listener, "取消" only
 * closes this dialog.
 */
final class ConfirmDialog extends Dialog implements View.OnClickListener {
	private final DialogInterface.OnClickListener listener;
	private final TextView titleView;
	private final Button confirmButton;

	ConfirmDialog(Context context, int themeResId, DialogInterface.OnClickListener listener) {
		super(context, themeResId);
		this.listener = listener;
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(40, 30, 40, 30);
		titleView = new TextView(context);
		titleView.setTextSize(18);
		root.addView(titleView);
		TextView message = new TextView(context);
		message.setText("确定放弃本次支付吗？");
		message.setPadding(0, 30, 0, 30);
		root.addView(message);
		LinearLayout buttons = new LinearLayout(context);
		buttons.setGravity(Gravity.END);
		Button cancelButton = new Button(context);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(this);
		buttons.addView(cancelButton);
		confirmButton = new Button(context);
		confirmButton.setText("确定");
		confirmButton.setOnClickListener(this);
		buttons.addView(confirmButton);
		root.addView(buttons);
		setContentView(root);
	}

	/**
	 * Returns this so the title can be set and show() called in one chain; until this is called
	 * the title stays empty.
	 */
	ConfirmDialog withTitle(String title) {
		titleView.setText(title);
		return this;
	}

	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			// Confirm does not dismiss here. Closing is left to the listener, which receives this
			// dialog and BUTTON_POSITIVE.
			listener.onClick(this, DialogInterface.BUTTON_POSITIVE);
		} else {
			dismiss();
		}
	}
}
