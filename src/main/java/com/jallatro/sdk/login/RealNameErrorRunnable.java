/*
 * Toasts the error only; no spinner or screen is passed, so RealNameDialog stays open.
 */
package com.jallatro.sdk.login;

/**
 * The real name was refused: the reason shows.
 */
final class RealNameErrorRunnable extends DialogResultTask {
	RealNameErrorRunnable(RealNameDialog dialog, String error) {
		super(dialog.activity, null, null, error);
	}
}
