/*
 * Logs in with the credentials AccountStore saved and passes the outcome on to the game. autoLogin
 * stores its listener in the static loginListener and sends a type login request, with this
 * instance as the LoginListener. Both outcomes close the remembered-account dropdown first;
 * failure also posts a BackClickListener to the UI thread. activity and loginListener are static,
 * so the last constructor and setter calls win for every screen.
 */
package com.jallatro.sdk.login;

import android.app.Activity;
import android.view.View;

import com.jallatro.sdk.login.helper.AccountStore;

/**
 * Login with the remembered account, and the static listener setters the login screens call. As a
 * LoginListener it receives the remembered-account login; as a click listener it is that screen's
 * login button.
 */
public final class LoginHelper implements LoginListener, View.OnClickListener {
	/** The SMS listener of the phone screens (register, bind). */
	interface SmsListener {
	}

	/** The step listener of the code screens (binding, find password, new password). */
	interface StepListener {
	}

	static Activity activity;
	/** Where every login result ends: the game's side. */
	static LoginListener loginListener;

	public LoginHelper(Activity activity) {
		LoginHelper.activity = activity;
	}

	/** Nothing in the tree sends SMS or step events, so the listeners the screens set are not kept. */
	static void setSmsListener(SmsListener listener) {
	}

	static void setListener(StepListener listener) {
	}

	public void setLoginListener(LoginListener listener) {
		loginListener = listener;
	}

	/** Logs in with the account and password saved by the account login screen. */
	public void autoLogin(LoginListener listener) {
		loginListener = listener;
		// Missing saved entries go out as empty strings.
		BindSmsListener.login(activity, this, AccountStore.getString(activity, "account", ""),
				AccountStore.getString(activity, "pwd", ""), "login", "");
	}

	@Override
	public void onClick(View v) {
		// A click reuses the stored loginListener, so it must be set before the first click.
		autoLogin(loginListener);
	}

	@Override
	public void onLoginSuccess(UserBean ub) {
		LoginDialog.dismissDropDown();
		loginListener.onLoginSuccess(ub);
	}

	/** The remembered account failed: the account login screen opens for a login by hand. */
	@Override
	public void onLoginFail(String error) {
		LoginDialog.dismissDropDown();
		activity.runOnUiThread(new BackClickListener(activity, null, true));
		loginListener.onLoginFail(error);
	}
}
