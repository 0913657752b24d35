/*
 * Relays login results: failures go unchanged to the XoLoginCallBack, and a success with a
 * non-empty token is stored on the XoSdk through setLoginInfo. Any other success is dropped.
 */
package com.brivalin.comm;

import com.jallatro.pay.util.PubUtils;
import com.jallatro.sdk.login.LoginListener;
import com.jallatro.sdk.login.UserBean;

final class SdkLoginResultHandler implements LoginListener {
	private XoSdk sdk;
	private final XoLoginCallBack callback;

	SdkLoginResultHandler(XoSdk sdk, XoLoginCallBack callback) {
		this.sdk = sdk;
		this.callback = callback;
	}

	@Override
	public final void onLoginFail(String error) {
		callback.loginFail(error);
	}

	@Override
	public final void onLoginSuccess(UserBean ub) {
		if (ub != null&&!PubUtils.isEmpty(ub.getToken())) {
			sdk.setLoginInfo(ub, callback);
			XLog.v("登录成功监听0。。。"+ub.toString());
		}
	}
}
