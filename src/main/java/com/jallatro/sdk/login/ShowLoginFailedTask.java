/*
 * Toasts a fixed message on LoginManager's static activity and closes no dialogs.
 */
package com.jallatro.sdk.login;

/**
 * The server counts a login that this device no longer holds: the user is asked to log in again.
 */
final class ShowLoginFailedTask extends DialogResultTask {
	ShowLoginFailedTask(LoginCheckTask task) {
		super(LoginManager.activity, null, null, "登录信息已失效，请重新登录。");
	}
}
