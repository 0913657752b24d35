/*
 * One shared OkHttpClient, so every request uses the same connection pool and dispatcher. request
 * always sends a POST, even for an empty map, and enqueue returns at once.
 */
package com.jallatro.http;

import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The SDK's one HTTP client. request posts a map as a form and answers on OkHttp's own thread.
 */
public final class HttpClient {
	public static final OkHttpClient CLIENT = new OkHttpClient();

	private HttpClient() {
	}

	public static void request(String url, Map<String, String> params, Callback callback) {
		Request request = new Request.Builder().url(url).post(form(params, null)).build();
		CLIENT.newCall(request).enqueue(callback);
	}

	/** A form of the map in the given charset (UTF-8 when null); a null value is sent as "". */
	public static FormBody form(Map<?, ?> params, Charset charset) {
		// Keys and values pass through String.valueOf, so a key of 7 is sent as 7.
		FormBody.Builder builder = new FormBody.Builder(charset);
		for (Map.Entry<?, ?> e : params.entrySet()) {
			builder.add(String.valueOf(e.getKey()), e.getValue() == null ? "" : String.valueOf(e.getValue()));
		}
		return builder.build();
	}
}
