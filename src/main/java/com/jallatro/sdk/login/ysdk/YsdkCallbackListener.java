/*
 * Receives YSDK's login callback and, whatever the UserLoginRet holds, calls postLoginRecord on
 * YsdkLogin.getInstance for the held activity.
 */
package com.jallatro.sdk.login.ysdk;

import android.app.Activity;

import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

/**
 * YSDK's sign-in notification: YsdkLogin reads the login record on the UI thread and logs in.
 */
final class YsdkCallbackListener implements UserListener, BuglyListener {
	private Activity activity;

	YsdkCallbackListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginResult(UserLoginRet ret) {
		YsdkLogin.getInstance(activity).postLoginRecord();
	}
}
