/*
 * Declares a two-outcome result: onSuccess carries nothing, and onFailure carries the reason text.
 */
package com.jallatro.sdk.login;

/**
 * Result of one AccountLoginTask request (code, bind, password, real name). It arrives off the UI thread.
 */
public interface LoginCallback {
	void onSuccess();

	void onFailure(String message);
}
