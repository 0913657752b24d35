/*
 * Drives CodeCountDownTimer on RegisterPhoneDialog's verifyButton; the caller gives the duration
 * and interval in milliseconds.
 */
package com.jallatro.sdk.login;

/**
 * The code countdown of RegisterPhoneDialog.
 */
final class RegisterCountDownTimer extends CodeCountDownTimer {
	RegisterCountDownTimer(RegisterPhoneDialog dialog, long millisInFuture, long interval) {
		super(dialog.verifyButton, millisInFuture, interval);
	}
}
