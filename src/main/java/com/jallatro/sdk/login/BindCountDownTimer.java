/*
 * Drives CodeCountDownTimer on BindPhoneDialog's verifyButton; the caller gives the duration and
 * tick interval in milliseconds.
 */
package com.jallatro.sdk.login;

/**
 * The code countdown of BindPhoneDialog.
 */
final class BindCountDownTimer extends CodeCountDownTimer {
	BindCountDownTimer(BindPhoneDialog dialog, long millisInFuture, long interval) {
		super(dialog.verifyButton, millisInFuture, interval);
	}
}
