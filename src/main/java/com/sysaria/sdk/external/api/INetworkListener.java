/*
 * ExternalApiHelper calls exactly one of the two methods per request.
 */
package com.sysaria.sdk.external.api;

import org.json.JSONObject;

/**
 * Answer of a request to the SDK's server, on the main thread: the reply's data object, or the
 * error text.
 */
public interface INetworkListener {
    void onFinished(JSONObject data);

    void onError(String error);
}
