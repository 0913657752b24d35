/*
 * Stand-in for the ByteDance AppLog analytics service: no network. It keeps what it is told in memory, in order,
 * one line per call ("init ...", then the GameReportHelper events), for getEvents to read back.
 */
package com.bytedance.applog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppLog {
    private static final List<String> events = new ArrayList<>();

    public static void setEnableLog(boolean enable) {
    }

    public static void init(Context context, InitConfig config) {
        record("init appId=" + config.appId + " channel=" + config.channel + " uriConfig=" + config.uriConfig
                + " enablePlay=" + config.enablePlay);
    }

    static synchronized void record(String event) {
        events.add(event);
    }

    /** What it has been told so far, oldest first. */
    public static synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
