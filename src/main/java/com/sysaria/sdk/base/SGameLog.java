/*
 * Static wrappers over android.util.Log: info messages go under the default or a given tag, error
 * messages only under the default tag.
 */
package com.sysaria.sdk.base;

import android.util.Log;

/**
 * The SDK's log: android.util.Log under the SDK's own tag unless a tag is given.
 */
public final class SGameLog {
    private static final String TAG = "SysaRiaSDK";

    private SGameLog() {
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
