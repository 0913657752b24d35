/*
 * Lets the game react to a YSDK account change through one boolean callback.
 */
package com.jallatro.sdk.login.listener;

/**
 * The game's hook for a YSDK account that went away: haveUser true asks the game to log out.
 */
public interface YsdkSwitchListener {
	void switchUser(boolean haveUser);
}
