/*
 * Reads the host app's versionName from PackageManager, and turns a null name or any exception
 * into "".
 */
package com.sysaria.sdk.utils;

import android.content.Context;

/**
 * Facts about the host app.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** The host app's versionName, "" if it has none. */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
