/*
 * Calls handleLoginRecord on the YsdkLogin it holds each time it runs.
 */
package com.jallatro.sdk.login.ysdk;

/**
 * Runs YsdkLogin's after-sign-in step on the UI thread.
 */
final class LoginRecordTask implements Runnable {
	private YsdkLogin owner;

	LoginRecordTask(YsdkLogin owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.handleLoginRecord();
	}
}
