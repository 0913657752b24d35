/*
 * Shows the explanation as a long toast by running a DialogResultTask in place on the click, with
 * no dialogs to close.
 */
package com.jallatro.sdk.login;

import android.view.View;

/**
 * Explains why the real name is asked for.
 */
final class RealNameDescClickListener implements View.OnClickListener {
	private RealNameDialog dialog;

	RealNameDescClickListener(RealNameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		new DialogResultTask(dialog.activity, null, null,
				"根据国家防沉迷规定，游戏账号须使用有效身份证件进行实名认证，信息仅用于认证。").run();
	}
}
