/*
 * Shows a non-cancelable alert whose only button ends the game. quit is also used by the
 * guest-limit dialog.
 */
package com.brivalin.comm;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The anti-addiction notice: it cannot be dismissed, and its button leaves the game.
 */
final class KickOutDialogRunnable implements Runnable, DialogInterface.OnClickListener {
	private final String message;

	KickOutDialogRunnable(XoSdk sdk, String message, String kind) {
		this.message = message;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(XoSdk.mActivity).setMessage(message).setCancelable(false)
				.setPositiveButton("退出游戏", this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		quit();
	}

	/**
	 * Finishes the SDK's activity, then System.exit(0) ends the whole process, so nothing after
	 * this call runs.
	 */
	static void quit() {
		XoSdk.mActivity.finish();
		System.exit(0);
	}
}
