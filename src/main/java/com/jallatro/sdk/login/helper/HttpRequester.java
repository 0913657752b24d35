/*
 * Sends login requests to a fixed path on a switchable base URL and turns the server's JSON reply
 * into a success or failure callback. send adds shared parameters from lazily cached static ids,
 * and handleResponse sorts each reply so that exactly one callback method runs.
 */
package com.jallatro.sdk.login.helper;

import android.content.Context;
import android.text.TextUtils;

import com.jallatro.http.HttpClient;
import com.jallatro.pay.util.PubUtils;
import com.brivalin.comm.XLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpRequester {
	private static String sProdHost;
	private static String sTestHost;
	private static String sLoginPath;
	private static String sBaseUrl;
	// Upload endpoint derived from the base URL
	private static String sUploadUrl;
	private static String sAppId;
	private static String sGameId;
	private static int sVersionCode;
	
	static {
		sProdHost = "http://portal.example";
		sTestHost = "http://192.168.1.115:8082";
		sLoginPath = "/GameServer/client/index.jsp";
		sBaseUrl = sProdHost;
		sUploadUrl = sBaseUrl + "/GameServer/androidUpload";
		sAppId = null;
		sGameId = null;
		sVersionCode = 0;
	}
	
	public static void send(Context ctx, Map params, ResponseCallback callback) {
		String url=sBaseUrl+sLoginPath;
		// The ids and version code are fetched once and cached in statics; a version code of 0
		// counts as unset and is looked up again on every call.
		if(sAppId==null){
			sAppId = PubUtils.getAppID(ctx);
		}
		if(sGameId==null){
			sGameId = PubUtils.getGameID(ctx);
		}
		if(sVersionCode == 0) {
			sVersionCode = AccountStore.getVersionCode(ctx);
		}
		// These keys are written into the caller's own map and overwrite any entries with the same
		// name.
		params.put("channelid", sAppId);
		params.put("version", "4130");
		params.put("game_version", sVersionCode + "");
		params.put("gameid", sGameId);
		params.put("sdkversion", "4130");
		XLog.v( "params=" + url + "?" + params.toString());
		HttpClient.request(url, params, new ResponseHandler(callback));
	}
	
	// Status 0 means success; otherwise the server's description is reported
	static void handleResponse(int code, String data, ResponseCallback callback) {
		if(code == 200 && !TextUtils.isEmpty(data)) {
			try {
				JSONObject json = new JSONObject(data);
				// A body that parses but lacks a status still fails; for example
				// {"description":"x"} gives "json error".
				if(!json.has("status") || json.isNull("status")) {
					callback.onFailure(code, "json error");
					return;
				}

				if(json.getInt("status") == 0) {
					callback.onSuccess(data);
				} else if(json.has("description") && !json.isNull("description")) {
					callback.onFailure(code, json.getString("description"));
				} else {
					callback.onFailure(code, "json error status = -1");
				}
			} catch (JSONException e) {
				callback.onFailure(code, "parse json error");
			}

		} else {
			callback.onFailure(code, "network connect error");
		}
	}

	private static Map parseParams(String query) {
		Map maps = new HashMap();
		String[] pairs = query.split("&");
		for(String pair:pairs){
			// "a=1&b=2" becomes {a=1, b=2}; a pair without '=' throws
			// ArrayIndexOutOfBoundsException, and "a=1=2" keeps only 1.
			maps.put(pair.split("=")[0], pair.split("=")[1]);
		}
		return maps;
	}

	private static void setServer(boolean isProd) {
		if (isProd) {
			// Only sBaseUrl changes here; sUploadUrl keeps its earlier value, whereas setBaseUrl
			// recomputes both.
			sBaseUrl = sProdHost;
		} else {
			sBaseUrl = sTestHost;
		}
	}
	private static void setBaseUrl(String baseUrl) {
		sBaseUrl = baseUrl;
		sUploadUrl = sBaseUrl + "/GameServer/androidUpload";
	}
}
