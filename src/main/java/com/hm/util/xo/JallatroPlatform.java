/*
 * Each report builds a URL-encoded query from name/value pairs, signs it with SignUtil, and sends
 * the URL through postJallatroPlatform with retry 1. HttpClient sends it as a POST with an empty
 * form, and the answer arrives on OkHttp's thread. A failed first send is stored in XoSdk.dbHelper
 * with its flag, and a successful replay (retry 0) deletes its stored row by URL.
 */
package com.hm.util.xo;

import android.app.Activity;
import android.net.Uri;

import com.brivalin.comm.XLog;
import com.brivalin.comm.XoSdk;
import com.jallatro.http.HttpClient;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Client of the platform stats server. Each event is one signed URL, sent in the background; a
 * first send that fails is stored (XoSdk.dbHelper) and replayed later, and a stored one that goes
 * through is deleted.
 */
public final class JallatroPlatform {
	private static final String BASE_URL = "http://portal.example/PlatformServer/stat/";
	private static JallatroPlatform instance;

	/**
	 * Created on the first call and shared afterwards; creation is not synchronized.
	 */
	public static JallatroPlatform getInstance(Activity act) {
		if (instance == null) {
			instance = new JallatroPlatform();
		}
		return instance;
	}

	public void postlogin(String accountId, String serverId, String appId, String level, String roleId) {
		// Flag 1 marks a login report, 2 a register and 3 a recharge; the flag is stored with a
		// failed URL.
		post("login", 1, "accountid", accountId, "serverid", serverId, "appid", appId, "level", level,
				"roleid", roleId);
	}

	public void postregister(String accountId, String serverId, String appId, String roleId) {
		post("register", 2, "accountid", accountId, "serverid", serverId, "appid", appId, "roleid", roleId);
	}

	public void postRecharge(String accountId, String serverId, String appId, String amount, String goodName,
			String goodId, String productName, String testFlag, String num, String orderId, String roleId,
			String payType, String source) {
		post("recharge", 3, "accountid", accountId, "serverid", serverId, "appid", appId, "amount", amount,
				"goodname", goodName, "goodid", goodId, "productname", productName, "testflag", testFlag,
				"num", num, "orderid", orderId, "roleid", roleId, "paytype", payType, "source", source);
	}

	private void post(String event, int flag, String... pairs) {
		StringBuilder query = new StringBuilder();
		// pairs must alternate names and values. ("accountid", "a b", "level", "3") gives
		// accountid=a%20b&level=3.
		for (int i = 0; i < pairs.length; i += 2) {
			query.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(Uri.encode(pairs[i + 1]));
		}
		// The signature covers exactly the query string, without the base URL or event name.
		postJallatroPlatform(BASE_URL + event + ".do?" + query + "&sign=" + SignUtil.sign(query.toString()),
				flag, 1);
	}

	/**
	 * @param retry 0 for the replay of a stored report, else a first send (stored when it fails)
	 */
	public void postJallatroPlatform(final String url, final int flag, final int retry) {
		HttpClient.request(url, new HashMap<String, String>(), new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				XLog.v("platform report failed: " + url);
				// A replay that fails is not stored again. It is not deleted either, so its stored
				// row stays for the next replay.
				if (retry != 0) {
					XoSdk.dbHelper.insertUrl(url, String.valueOf(flag));
				}
			}

			@Override
			public void onResponse(Call call, Response response) {
				// The body is never read, so the response is closed at once; isSuccessful depends
				// only on the status code.
				response.close();
				if (!response.isSuccessful()) {
					// An HTTP error status takes the failure path, with a null exception.
					onFailure(call, null);
				} else if (retry == 0) {
					XoSdk.dbHelper.deleteByTitle(url);
				}
			}
		});
	}
}
