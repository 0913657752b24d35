/*
 * One method carries both outcomes, so a caller checks the code before reading msg.
 */
package com.sysaria.sdk.base.callback;

/**
 * Result of an SDK or plugin call: code 10000 for success, 10001 for failure, with a message
 * (text, a JSON string or null).
 */
public interface IPluginCallback {
    void onFinished(int code, String msg);
}
