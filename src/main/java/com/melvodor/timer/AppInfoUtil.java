/*
 * Gives the anti-addiction timer thin wrappers over PubUtils for emptiness, integer parsing, the
 * date key and app identifiers, plus one date helper of its own.
 */
package com.melvodor.timer;

import android.content.Context;

import com.jallatro.pay.util.PubUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Small helpers of the anti-addiction module.
 */
public final class AppInfoUtil {

    public static boolean isEmpty(String s) {
        return PubUtils.isEmpty(s);
    }

    /** 0 for null or a non-number. */
    public static int parseInt(String s) {
        return PubUtils.parseInt(s);
    }

    /** Key of today's play time. */
    public static String getTimeKey() {
        return PubUtils.getDate();
    }

    /** Key of yesterday's play time, dropped when today's count starts. */
    public static String getYesterdayKey() {
        // Calendar.add rolls the month and year back as needed, so on the first of a month this
        // gives the previous month's last day.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        // Locale.US keeps the digits ASCII, giving an eight-digit key of year, month and day.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
    }

    public static String getChannelId(Context context) {
        return PubUtils.getAppID(context);
    }

    public static String getGameId(Context context) {
        return PubUtils.getGameID(context);
    }

    public static String getGameVersion(Context context) {
        return PubUtils.getVersionCode(context);
    }

    public static int getResourceId(Context context, String name, String type) {
        return PubUtils.getIdentifier(context, name, type);
    }
}
