/*
 * Login outcome: the user object on success, a message on failure.
 */
package com.brivalin.comm;

import com.jallatro.sdk.login.UserBean;

/**
 * 登录回调接口
 */
public interface XoLoginCallBack {
	public void loginSuccess(UserBean user);
	public void loginFail(String msg);
}
