/*
 * Reads and writes booleans in the private preferences file named by FILE; the Object parameters
 * accept only Boolean values.
 */
package com.sysaria.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences: the flags it keeps.
 */
public final class SharedPrefUtils {
    private static final String FILE = "sysaria_sdk";

    private SharedPrefUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        // The cast needs a Boolean: any other type throws ClassCastException, and a null default
        // fails when it is unboxed.
        return prefs(context).getBoolean(key, (Boolean) defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        prefs(context).edit().putBoolean(key, (Boolean) value).apply();
    }
}
