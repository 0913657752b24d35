/*
 * Sends one login request and turns its HTTP outcome into a LoginListener call. login fills the
 * parameter map from its arguments plus the device IMEI and Android ID. It passes the map to
 * HttpRequester.send with a fresh instance that holds the listener. That instance is the
 * ResponseCallback: onSuccess parses the body, and onFailure forwards the message.
 */
package com.jallatro.sdk.login;

import android.app.Activity;

import com.jallatro.pay.util.PubUtils;
import com.jallatro.sdk.login.helper.HttpRequester;
import com.jallatro.sdk.login.helper.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SMS listener of BindPhoneDialog, and the login request: login sends it and turns the reply
 * into a UserBean for the listener.
 */
public final class BindSmsListener implements LoginHelper.SmsListener, ResponseCallback {
	private LoginListener listener;

	/**
	 * Keeps no reference to the dialog; only login's private constructor sets listener.
	 */
	BindSmsListener(BindPhoneDialog dialog) {
	}

	private BindSmsListener(LoginListener listener) {
		this.listener = listener;
	}

	/**
	 * Type "guest" logs the device in (or, with openid, the QQ/WeChat account of that open id);
	 * type "login" logs in with account and password.
	 */
	public static void login(Activity activity, LoginListener listener, String account, String pwd,
			String type, String openid) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mid", "10801");
		params.put("type", type);
		params.put("account", account);
		params.put("pwd", pwd);
		params.put("openid", openid);
		params.put("imei", PubUtils.getImei(activity));
		params.put("_androidid", PubUtils.getAndroidId(activity));
		HttpRequester.send(activity, params, new BindSmsListener(listener));
	}

	@Override
	public void onSuccess(String data) {
		try {
			// The reply must be a JSON object holding a content object; if content is missing,
			// JSONException is thrown and becomes the fixed parse error.
			listener.onLoginSuccess(new UserBean(new JSONObject(data).getJSONObject("content")));
		} catch (JSONException e) {
			listener.onLoginFail("parse json error");
		}
	}

	@Override
	public void onFailure(int httpCode, String message) {
		listener.onLoginFail(message);
	}
}
