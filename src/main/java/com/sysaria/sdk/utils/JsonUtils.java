/*
 * Wraps org.json's opt getters so callers need no null checks.
 */
package com.sysaria.sdk.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lenient reads of server JSON: a missing key gives "" or an empty array.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static String getString(JSONObject data, String key) {
        return data.optString(key);
    }

    public static JSONArray getJSONArray(JSONObject data, String key) {
        JSONArray array = data.optJSONArray(key);
        // A new empty array is returned each time, also when the key holds a non-array value, so
        // writing to the returned array never changes data.
        return array == null ? new JSONArray() : array;
    }
}
