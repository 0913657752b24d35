/*
 * Sends messages to Android's log at verbose, warn or info level under one fixed tag, all gated by
 * one static switch. Messages that AppInfoUtil.isEmpty rejects are replaced with a placeholder
 * text.
 */
package com.melvodor.timer;

import android.util.Log;

public final class RealNameLog {
    private final static String tag = "yreanl";
    /**
     * Starts as true; because it is static, setEnabled turns logging on or off for every caller in
     * the process.
     */
    private static boolean enabled = true;

    public static void logVerbose(String log) {
        if (enabled) {
            if (!AppInfoUtil.isEmpty(log)) {
                Log.v(tag, log);
            } else
                Log.v(tag, "log is null");
        }
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    private static void logWarn(String log) {
        if (enabled) {
            if (!AppInfoUtil.isEmpty(log)) {
                Log.w(tag, log);
            } else
                Log.w(tag, "log is null");
        }
    }

    private static void logInfo(String log) {
        if (enabled) {
            if (!AppInfoUtil.isEmpty(log)) {
                Log.i(tag, log);
            } else
                Log.i(tag, "log is null");
        }
    }
}
