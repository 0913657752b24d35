/*
 * Implemented by LogApiImpl, which posts every call to the log path; there the Async variant
 * simply calls the plain one.
 */
package com.sysaria.sdk.external.api;

import com.sysaria.sdk.external.model.ErrorEvent;
import com.sysaria.sdk.external.model.LogEvent;

/**
 * Error and log reports to the SDK's server.
 */
public interface LogApi {
    void sendErrorEvent(ErrorEvent e, INetworkListener listener);

    void sendLogEvent(LogEvent e, INetworkListener listener);

    void sendSingleLogEvent(String eventCode, INetworkListener listener);

    void sendErrorEventAsync(ErrorEvent e, INetworkListener listener);
}
