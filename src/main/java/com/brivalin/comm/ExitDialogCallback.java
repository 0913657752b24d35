/*
 * Forwards both exit dialog answers unchanged to the wrapped callback, so the game sees exactly
 * the player's choice.
 */
package com.brivalin.comm;

import com.brivalin.floatUtil.ExitCallBack;

/**
 * Passes the choice made in the exit dialog on to the game.
 */
final class ExitDialogCallback implements ExitCallBack {
	private final ExitCallBack callBack;

	ExitDialogCallback(ExitRunnable outer, ExitCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onExit() {
		callBack.onExit();
	}

	@Override
	public void onCancel() {
		callBack.onCancel();
	}
}
