/*
 * Each getter wraps one platform query in try/catch and passes the result through orEmpty, so
 * callers always get a String and never null or an exception.
 */
package com.sysaria.sdk.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device identifiers; each is "" when the device or a missing permission withholds it.
 */
public final class SystemInfoUtils {
    private SystemInfoUtils() {
    }

    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getImei needs READ_PHONE_STATE; without it, the SecurityException is caught below
            // and "" is returned.
            return orEmpty(tm.getImei());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        try {
            return orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMacAddress(Context context) {
        try {
            // The application context is used to fetch WifiManager, as Android lint advises, so no
            // Activity is held.
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return orEmpty(wm.getConnectionInfo().getMacAddress());
        } catch (Exception e) {
            return "";
        }
    }

    static String orEmpty(String value) {
        // Package-private because DeviceUtils reuses it for the operator name.
        return value == null ? "" : value;
    }
}
