/*
 * Links the anti-addiction dialog to LoginHandler. submitRealName passes this object along, and
 * the notify methods relay the outcome to the dialog's callback, so the dialog learns the result
 * only when one of them is called.
 */
package com.jallatro.pay.util;

import android.app.Activity;

import com.melvodor.timer.auth.LoginHandler;
import com.melvodor.timer.auth.RealNameCallback;
import com.melvodor.timer.auth.RealNameInfo;

/**
 * The real-name request of the anti-addiction dialog; the answer goes to its callback.
 */
public class RealNameService {
	private final Activity activity;
	private final RealNameCallback callback;

	public RealNameService(Activity activity, RealNameCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void submitRealName(String name, String idCardNo) {
		new LoginHandler().submitRealName(activity, name, idCardNo, this);
	}

	public void notifySuccess(RealNameInfo info) {
		callback.onSuccess(info);
	}

	public void notifyFailure(String msg) {
		callback.onFailure(msg);
	}
}
