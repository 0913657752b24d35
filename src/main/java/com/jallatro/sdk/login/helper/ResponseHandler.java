/*
 * Adapts OkHttp's Callback to HttpRequester.handleResponse, passing the status code, the body text
 * and the caller's ResponseCallback.
 */
package com.jallatro.sdk.login.helper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands the HTTP completion to HttpRequester.handleResponse; a transport failure counts as code 0.
 */
final class ResponseHandler implements Callback {
	private final ResponseCallback callback;

	ResponseHandler(ResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		// The IOException is dropped; code 0 and a null body mark a request that got no reply.
		HttpRequester.handleResponse(0, null, callback);
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		HttpRequester.handleResponse(response.code(), response.body().string(), callback);
	}
}
