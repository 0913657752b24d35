/*
 * Runnable that LoginManager posts after a success reply, to check the saved credentials. If both
 * the stored account and the stored password are empty, it posts the login-failed task to the UI
 * thread; otherwise it only logs.
 */
package com.jallatro.sdk.login;

import com.jallatro.sdk.login.helper.AccountStore;
import com.brivalin.comm.XLog;

/**
 * 检查用户登录状态任务
 */
final class LoginCheckTask implements Runnable {
	/** 实例对象 */
	private LoginManager manager;

	/**
	 * 构造函数
	 * 
	 * @param manager
	 *            实例对象
	 */
	LoginCheckTask(LoginManager manager) {
	}

	@Override
	public final void run() {
		String account = AccountStore.getString(LoginManager.activity,
				"account", "");
		String pwd = AccountStore.getString(LoginManager.activity,
				"pwd", "");
		// Failure needs both values empty; a stored account with an empty password passes.
		if (account.equals("") && pwd.equals("")) {
			try {
				LoginManager.activity.runOnUiThread(new ShowLoginFailedTask(
						this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			XLog.v("is login success");
		}
	}

}
