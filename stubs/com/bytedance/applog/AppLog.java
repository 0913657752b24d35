/*
 * Stand-in for the ByteDance AppLog analytics service: no network. It takes what it is told (the start here, the
 * GameReportHelper events there) and sends and keeps none of it.
 */
package com.bytedance.applog;

import android.content.Context;

public class AppLog {

    public static void setEnableLog(boolean enable) {
    }

    public static void init(Context context, InitConfig config) {
    }
}
