/*
 * Shows a non-cancelable alert whose two buttons share this listener. The positive one opens the
 * real-name dialog and the negative one ends the process through KickOutDialogRunnable.quit.
 */
package com.brivalin.comm;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The guest limit notice: verify the real name now, or leave the game.
 */
final class CustomLoginDialogRunnable implements Runnable, DialogInterface.OnClickListener {
	private final String message;

	CustomLoginDialogRunnable(XoSdk sdk, String message, String kind) {
		this.message = message;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(XoSdk.mActivity).setMessage(message).setCancelable(false)
				.setPositiveButton("去认证", this).setNegativeButton("退出游戏", this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button other than the positive one leaves the game.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			XoSdk.platformSdk.showRealNameDialog(true);
		} else {
			KickOutDialogRunnable.quit();
		}
	}
}
