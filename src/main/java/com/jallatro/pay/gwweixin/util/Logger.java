/*
 * Thin static wrappers over Android's Log and System.out for debug, info, verbose, warn and error
 * output, with and without a Throwable. Every method first checks the shared static enabled flag
 * and does nothing while it is false, so one value switches all output on or off. No caller needs
 * any setup or call order.
 */
package com.jallatro.pay.gwweixin.util;

import android.text.TextUtils;
import android.util.Log;

public final class Logger {

    /**
     * Boxed Boolean read by every method. A null value would throw when it is unboxed in the if
     * checks.
     */
    private static Boolean enabled = false;

    /**
     * Private constructor: the class is only used through its static methods.
     */
    private Logger() {

    }

    public static void print(String log) {
        if (enabled) {
            // TextUtils.isEmpty is true for both null and "", so both print the word null instead
            // of a blank line.
            if (TextUtils.isEmpty(log)) {
                System.out.println("null");
            } else {
                System.out.println(log);
            }
        }
    }

    public static void debug(String tag, String log) {
        if (enabled) {
            Log.d(tag, log);
        }
    }

    private static void verbose(String tag, String log, Throwable tr) {
        if (enabled) {
            Log.v(tag, log, tr);
        }
    }

    public static void info(String tag, String log) {
        if (enabled) {
            Log.i(tag, log);
        }
    }

    private static void debugWithThrowable(String tag, String log, Throwable tr) {
        if (enabled) {
            Log.d(tag, log, tr);
        }
    }

    private static void verboseLog(String tag, String log) {
        if (enabled) {
            Log.v(tag, log);
        }
    }

    private static void infoWithThrowable(String tag, String log, Throwable tr) {
        if (enabled) {
            Log.i(tag, log, tr);
        }
    }

    private static void warn(String tag, String log) {
        if (enabled) {
            Log.w(tag, log);
        }
    }

    private static void warnWithThrowable(String tag, String log, Throwable tr) {
        if (enabled) {
            Log.w(tag, log, tr);
        }
    }

    private static void error(String tag, String log) {
        if (enabled) {
            Log.e(tag, log);
        }
    }

    private static void errorWithThrowable(String tag, String log, Throwable tr) {
        if (enabled) {
            Log.e(tag, log, tr);
        }
    }

}
