package com.brivalin.floatUtil;

/**
 * The player's answer in the exit dialog.
 */
public interface ExitCallBack {
	/** Exit confirmed: the game closes itself. */
	public void onExit();

	/** The player stays in the game. */
	public void onCancel();
}
