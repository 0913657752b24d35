/*
 * Relays login results: a failure goes straight to the XoLoginCallBack, and a success is stored
 * through the XoSdk of the LoginTask that created this handler.
 */
package com.brivalin.comm;

import com.jallatro.pay.util.PubUtils;
import com.jallatro.sdk.login.LoginListener;
import com.jallatro.sdk.login.UserBean;

final class LoginResultHandler implements LoginListener {
	private LoginTask task;
	private final XoLoginCallBack callback;

	LoginResultHandler(LoginTask task, XoLoginCallBack callback) {
		this.task = task;
		this.callback = callback;
	}

	@Override
	public final void onLoginFail(String error) {
		callback.loginFail(error);
	}

	@Override
	public final void onLoginSuccess(UserBean ub) {
		// A null user or an empty token is dropped without calling the callback.
		if (ub != null&&!PubUtils.isEmpty(ub.getToken())) {
			task.sdk.setLoginInfo(ub, callback);
			XLog.v("登录成功监听。。。"+ub.toString());
		}
	}
}
