/*
 * Wraps Android's CountDownTimer around one button: each tick disables the button and shows the
 * remaining seconds, and finishing re-enables it with the get-code label.
 */
package com.jallatro.sdk.login;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on a screen's get-code button, which stays disabled until the time is up.
 */
class CodeCountDownTimer extends CountDownTimer {
	private final Button button;

	CodeCountDownTimer(Button button, long millisInFuture, long interval) {
		super(millisInFuture, interval);
		this.button = button;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		// Integer division rounds down: 59,400 ms left shows 59秒.
		button.setText(millisUntilFinished / 1000 + "秒");
	}

	@Override
	public void onFinish() {
		button.setEnabled(true);
		button.setText("获取验证码");
	}
}
