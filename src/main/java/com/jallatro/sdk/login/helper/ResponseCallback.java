/*
 * Separates a reply body on success from an HTTP code and a message on failure.
 */
package com.jallatro.sdk.login.helper;

/**
 * Outcome of HttpRequester.send: the body of a status-0 reply, or the HTTP code and the reason.
 */
public interface ResponseCallback {
	void onSuccess(String data);

	void onFailure(int httpCode, String message);
}
