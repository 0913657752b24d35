/*
 * Drives CodeCountDownTimer on BindingDialog's verifyButton; the caller gives the duration and
 * tick interval in milliseconds.
 */
package com.jallatro.sdk.login;

/**
 * The code countdown of BindingDialog.
 */
final class BindingCodeTimer extends CodeCountDownTimer {
	BindingCodeTimer(BindingDialog dialog, long millisInFuture, long interval) {
		super(dialog.verifyButton, millisInFuture, interval);
	}
}
