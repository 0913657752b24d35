/*
 * Passes null as the finished screen, so BindPhoneDialog stays open while loadingDialog closes and
 * the error toasts.
 */
package com.jallatro.sdk.login;

/**
 * A failed BindPhoneDialog request: the spinner closes and the reason shows.
 */
final class BindErrorRunnable extends DialogResultTask {
	BindErrorRunnable(BindPhoneDialog dialog, String error) {
		super(BindPhoneDialog.activity, dialog.loadingDialog, null, error);
	}
}
