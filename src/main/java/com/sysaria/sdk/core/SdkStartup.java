/*
 * A static helper that logs the agreement URL and, when a callback is given, reports success with
 * that URL as the message.
 */
package com.sysaria.sdk.core;

import android.app.Activity;

import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.base.callback.IPluginCallback;

/**
 * Ends the SDK's start-up once the server config is in: the game's init callback gets 10000 with
 * the user agreement URL, for the game to link or show.
 */
public final class SdkStartup {
    private SdkStartup() {
    }

    public static void start(Activity activity, IPluginCallback callback, String agreementUrl) {
        SGameLog.i("SdkStartup agreement:" + agreementUrl);
        // A null callback is allowed: the log line is still written and nothing else happens.
        if (callback != null) {
            callback.onFinished(10000, agreementUrl);
        }
    }
}
