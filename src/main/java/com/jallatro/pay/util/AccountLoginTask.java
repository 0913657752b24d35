/*
 * Every public method funnels into send, which builds one parameter map holding a request id
 * (mid), the account id and the given pairs. It hands that map to HttpRequester with this object
 * as the response callback. The reply body is ignored: onSuccess and onFailure only tell the
 * screen's callback yes or no, passing the server message on failure. One instance can send
 * several requests, and each reply reaches the same callback.
 */
package com.jallatro.pay.util;

import android.app.Activity;

import com.jallatro.sdk.login.LoginCallback;
import com.jallatro.sdk.login.helper.HttpRequester;
import com.jallatro.sdk.login.helper.ResponseCallback;
import com.brivalin.comm.XoSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The account-server client of the login screens (SMS code, register, bind, new password, real
 * name). Each request ends in one call of the screen's LoginCallback, off the UI thread.
 */
public final class AccountLoginTask implements ResponseCallback {
	private Activity activity;
	private LoginCallback callback;

	/** flag: always 0 in the callers. */
	public AccountLoginTask(Activity activity, LoginCallback callback, int flag) {
		this.activity = activity;
		this.callback = callback;
	}

	/** Sends an SMS code for type "register", "binding" or "lookforPWD". */
	public void requestVerifyCode(String phone, String type) {
		send("10803", "phone", phone, "type", type);
	}

	/** Submits the code: "register" verifies a new phone, "binding" binds it to the logged-in account. */
	public void submitVerifyCode(String phone, String code, String type) {
		send("10804", "phone", phone, "code", code, "type", type);
	}

	/** Checks the code before a new password ("lookforPWD"): the same request as a submit. */
	public void checkVerifyCode(String phone, String code, String type) {
		submitVerifyCode(phone, code, type);
	}

	/** Sets the password of the account (or phone) whose code was accepted for this type. */
	public void modifyPassword(String account, String newPwd, String type) {
		send("10805", "account", account, "pwd", newPwd, "type", type);
	}

	public void submitRealName(String name, String idNumber) {
		send("10809", "name", name, "idcard", idNumber);
	}

	/** Posts mid and the name/value pairs, with the logged-in account id. */
	private void send(String mid, String... pairs) {
		Map<String, String> params = new HashMap<String, String>();
		// mid and accountid go in first, so a pair with the same key would replace them.
		params.put("mid", mid);
		params.put("accountid", XoSdk.get_accountid());
		// pairs alternates keys and values and must have even length, or pairs[i + 1] throws. For
		// example, ("phone", p, "type", t) puts phone=p and type=t.
		for (int i = 0; i < pairs.length; i += 2) {
			params.put(pairs[i], pairs[i + 1]);
		}
		HttpRequester.send(activity, params, this);
	}

	@Override
	public void onSuccess(String data) {
		callback.onSuccess();
	}

	@Override
	public void onFailure(int httpCode, String message) {
		callback.onFailure(message);
	}
}
