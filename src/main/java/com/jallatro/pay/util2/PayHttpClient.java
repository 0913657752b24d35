/*
 * Stateless singleton that posts form-encoded parameters using the named charset and returns
 * nothing directly. The outcome reaches the caller only as a Handler message, so the caller must
 * run this off the UI thread and handle all three message codes.
 */
package com.jallatro.pay.util2;

import android.content.Context;
import android.os.Handler;

import com.jallatro.http.HttpClient;

import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking form POST for the Heepay order requests; the answer goes to the handler as okWhat
 * (HTTP 200, the body), failWhat (other status) or errorWhat (exception), always with a text.
 */
public final class PayHttpClient {
	private static final PayHttpClient INSTANCE = new PayHttpClient();

	private PayHttpClient() {
	}

	public static PayHttpClient getInstance() {
		return INSTANCE;
	}

	public void sendRequest(Context context, Map params, String url, String charset, Handler handler,
			int okWhat, int failWhat, int errorWhat) {
		// Charset.forName throws for an unknown name here, before the try, so that error reaches
		// the caller instead of errorWhat.
		Request request = new Request.Builder().url(url)
				.post(HttpClient.form(params, Charset.forName(charset))).build();
		try (Response response = HttpClient.CLIENT.newCall(request).execute()) {
			String body = response.body().string();
			if (response.code() == 200) {
				handler.obtainMessage(okWhat, body).sendToTarget();
			} else {
				handler.obtainMessage(failWhat, response.code() + " " + body).sendToTarget();
			}
		} catch (Exception e) {
			handler.obtainMessage(errorWhat, String.valueOf(e)).sendToTarget();
		}
	}
}
