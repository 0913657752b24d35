/*
 * An AlertDialog that asks the player to confirm quitting and routes both buttons to itself. The
 * positive button calls onExit and any other calls onCancel; nothing here closes the game.
 */
package com.brivalin.floatUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Confirms leaving the game; each button answers the listener.
 */
public class ExitDialog extends AlertDialog implements DialogInterface.OnClickListener {
	private final ExitCallBack callBack;

	public ExitDialog(Activity activity, ExitCallBack callBack) {
		super(activity);
		this.callBack = callBack;
		setMessage("确定要退出游戏吗？");
		setButton(BUTTON_POSITIVE, "退出", this);
		setButton(BUTTON_NEGATIVE, "取消", this);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == BUTTON_POSITIVE) {
			callBack.onExit();
		} else {
			callBack.onCancel();
		}
	}
}
