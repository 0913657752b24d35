/*
 * Each method turns its input into a form map and posts it through the shared ExternalApiHelper;
 * the outcome reaches the listener later, on the main thread.
 */
package com.sysaria.sdk.external.api;

import com.sysaria.sdk.external.model.ErrorEvent;
import com.sysaria.sdk.external.model.LogEvent;

/**
 * Every report goes to the server's "log" path.
 */
public class LogApiImpl implements LogApi {
    private final ExternalApiHelper api = ExternalApiHelper.getInstance();

    @Override
    public void sendErrorEvent(ErrorEvent e, INetworkListener listener) {
        api.post("log", e.toParams(), listener);
    }

    @Override
    public void sendLogEvent(LogEvent e, INetworkListener listener) {
        api.post("log", e.toParams(), listener);
    }

    @Override
    public void sendSingleLogEvent(String eventCode, INetworkListener listener) {
        // Sends one field only, event, holding the given code.
        api.post("log", ExternalApiHelper.params("event", eventCode), listener);
    }

    @Override
    public void sendErrorEventAsync(ErrorEvent e, INetworkListener listener) {
        // No extra thread or queue is used, since post already returns at once.
        sendErrorEvent(e, listener);
    }
}
