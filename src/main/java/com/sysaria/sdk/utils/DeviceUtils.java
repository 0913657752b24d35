/*
 * Static helpers that read display metrics, connectivity and telephony from a Context, plus a
 * settable OAID holder. getDeviceId prefers the Android id from SystemInfoUtils and falls back to
 * a name-based UUID built from Build fields. Failures in system-service reads become "NONE" or ""
 * instead of exceptions.
 */
package com.sysaria.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device facts for the SDK's events and headers, and the OAID once it is known.
 */
public final class DeviceUtils {
    /**
     * Holds "" until setOaid is called; nothing in this class reads the OAID from the device.
     */
    private static String oaid = "";

    private DeviceUtils() {
    }

    public static void setOaid(String value) {
        oaid = value;
    }

    public static String getOaid() {
        return oaid;
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 is 27.5; adding 0.5 gives 28.0, so the result is 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The Android id, or the unique id where the device gives none. */
    public static String getDeviceId(Context context) {
        String androidId = SystemInfoUtils.getAndroidId(context);
        // SystemInfoUtils already turns null into "", so isEmpty covers both a missing id and an
        // empty one.
        return TextUtils.isEmpty(androidId) ? getUniqueId() : androidId;
    }

    /** An id made from the build's fields: the same on every start of one device model and build. */
    public static String getUniqueId() {
        String seed = Build.BRAND + Build.MODEL + Build.DEVICE + Build.BOARD + Build.HARDWARE + Build.FINGERPRINT;
        // nameUUIDFromBytes hashes the bytes into a version-3 UUID. The same Build strings
        // therefore always give the same id, and two devices of one model and build get the same
        // id.
        return UUID.nameUUIDFromBytes(seed.getBytes()).toString();
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** "WIFI", "MOBILE" and so on, or "NONE" without a connection. */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // A network that is present but not connected also counts as NONE; otherwise
            // getTypeName supplies the label.
            return info != null && info.isConnected() ? info.getTypeName() : "NONE";
        } catch (Exception e) {
            // Reached, for instance, by the SecurityException thrown when the app lacks the
            // network-state permission.
            return "NONE";
        }
    }

    public static String getOperator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The operator name can be null, and orEmpty turns that into "".
            return SystemInfoUtils.orEmpty(tm.getNetworkOperatorName());
        } catch (Exception e) {
            return "";
        }
    }
}
