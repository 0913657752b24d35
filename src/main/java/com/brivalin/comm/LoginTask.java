/*
 * Runs the login flow. It throttles repeated calls, shows either the saved-account dialog or the
 * account-entry dialog, and then registers a LoginResultHandler so that results reach the
 * callback. The throttle timestamps live on the shared XoSdk.
 */
package com.brivalin.comm;

import com.jallatro.sdk.login.AccountLoginDialog;
import com.jallatro.sdk.login.LoginDialog;
import com.jallatro.sdk.login.LoginHelper;
import com.jallatro.sdk.login.LoginManager;

final class LoginTask implements Runnable {
	XoSdk sdk;
	private final XoLoginCallBack callback;

	LoginTask(XoSdk sdk, XoLoginCallBack callback) {
		this.sdk = sdk;
		this.callback = callback;
	}

	public final void run() {
		// A call within 1500 ms of the previous one fails through the callback. showTime is
		// updated only after this check passes.
		if(System.currentTimeMillis() - sdk.showTime < 1500)
		{
			callback.loginFail("操作太频繁了。。。");
			return;
		}
		sdk.showTime = System.currentTimeMillis();
		// A stored, non-empty "account" selects the quick login dialog. Each branch has its own
		// 1000 ms guard, which returns without calling the callback.
		if (LoginManager.getString("account")!=null&&!"".equals(LoginManager.getString("account"))) {
			if(System.currentTimeMillis() - sdk.loginTime < 1000)
			{
				return;
			}
			sdk.loginTime = System.currentTimeMillis();
			final LoginDialog loginDialog = new LoginDialog(XoSdk.mActivity);
			loginDialog.setCancelable(false);
			loginDialog.show();
		} else {
			if(System.currentTimeMillis() - sdk.accountLoginTime < 1000)
			{
				return;
			}
			sdk.accountLoginTime = System.currentTimeMillis();
			AccountLoginDialog accountLoginDialog = new AccountLoginDialog(
					XoSdk.mActivity);
			accountLoginDialog.setCancelable(false);
			accountLoginDialog.show();
		}
		LoginHelper helper=new LoginHelper(XoSdk.mActivity);
		helper.setLoginListener(new LoginResultHandler(this, callback));
	}
}
