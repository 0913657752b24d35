/*
 * Passes an account-screen login result to the UI and to the game. Each callback posts a
 * DialogResultTask to the UI thread, then calls LoginHelper.loginListener directly on the calling
 * thread.
 */
package com.jallatro.sdk.login;

/**
 * Result of the account login screen: on success the screen closes; either way the result goes on
 * to the listener LoginHelper holds.
 */
final class LoginResultListener implements LoginListener {
	private LoginButtonListener holder;

	LoginResultListener(LoginButtonListener holder) {
		this.holder = holder;
	}

	@Override
	public final void onLoginSuccess(UserBean ub) {
		AccountLoginDialog.activity.runOnUiThread(new DialogResultTask(AccountLoginDialog.activity,
				holder.dialog.loadingDialog, holder.dialog, null));
		LoginHelper.loginListener.onLoginSuccess(ub);
	}

	@Override
	public final void onLoginFail(String error) {
		// Failure passes no done dialog, so only the spinner closes and the account screen stays
		// open.
		AccountLoginDialog.activity.runOnUiThread(new DialogResultTask(AccountLoginDialog.activity,
				holder.dialog.loadingDialog, null, error));
		LoginHelper.loginListener.onLoginFail(error);
	}
}
