/*
 * On success it hands the reply body to LoginManager.parseLogSwitch; on failure it only logs the
 * message and changes nothing.
 */
package com.jallatro.sdk.login;

import com.jallatro.sdk.login.helper.ResponseCallback;
import com.brivalin.comm.XLog;

/**
 * Reply of an account action report (mid 10802): it carries the login mode switch.
 */
final class AccountReportCallback implements ResponseCallback {

	@Override
	public final void onSuccess(String data) {
		LoginManager.parseLogSwitch(data);
	}

	@Override
	public final void onFailure(int httpCode, String message) {
		XLog.v("account report: " + message);
	}
}
