package com.sysaria.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences. Booleans are kept as booleans, anything else as text.
 */
public final class SharedPrefUtils {
    private static final String FILE = "sysaria_sdk";

    private SharedPrefUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return prefs(context).getBoolean(key, (Boolean) defaultValue);
        }
        return prefs(context).getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
