/*
 * Routes a report reply to LoginManager: a body goes to parseLoginResponse, and a failure is only
 * logged, with the HTTP code dropped.
 */
package com.jallatro.sdk.login;

import com.jallatro.sdk.login.helper.ResponseCallback;
import com.brivalin.comm.XLog;

/**
 * Reply of a login-count report (mid 10801), parsed by LoginManager.
 */
final class LoginReportCallback implements ResponseCallback {
	private LoginManager manager;

	LoginReportCallback(LoginManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onSuccess(String data) {
		manager.parseLoginResponse(data);
	}

	@Override
	public final void onFailure(int httpCode, String message) {
		XLog.v("login report: " + message);
	}
}
