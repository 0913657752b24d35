/*
 * Receives one login outcome: a UserBean on success, an error text on failure.
 */
package com.jallatro.sdk.login;

/**
 * Result of a login request (guest, account or YSDK open id).
 */
public interface LoginListener {
	void onLoginSuccess(UserBean ub);

	void onLoginFail(String error);
}
