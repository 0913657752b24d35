/*
 * Drives CodeCountDownTimer on LookForPwdDialog's verifyButton; the caller gives the duration and
 * interval in milliseconds.
 */
package com.jallatro.sdk.login;

/**
 * The code countdown of LookForPwdDialog.
 */
final class VerifyCodeTimer extends CodeCountDownTimer {
	VerifyCodeTimer(LookForPwdDialog dialog, long millisInFuture, long interval) {
		super(dialog.verifyButton, millisInFuture, interval);
	}
}
