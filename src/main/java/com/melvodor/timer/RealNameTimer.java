package com.melvodor.timer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.melvodor.timer.auth.DialogListener;

import java.util.Timer;

public final class RealNameTimer {
    private static SharedPreferences prefs;
    private int interval;
    private DialogListener callback;
    private Timer timer;
    static RealNameTimer instance;
    static String timeKey = AppInfoUtil.getTimeKey();
    private static Activity activity;
    static Handler handler = new TimeHandler();

    public static RealNameTimer getInstance(final Activity activity) {
        // Runs on every call, so the latest activity replaces the stored one even when the
        // instance already exists; prefs are opened only on the first call.
        RealNameTimer.activity = activity;

        if (instance == null) {
            instance = new RealNameTimer();
            prefs = activity.getSharedPreferences("ys_realname_time", Context.MODE_PRIVATE);
        }
        return instance;
    }

    public final void stop() {
        // Does nothing until start(): the timer is null then.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    public final void start(int delay, int period, DialogListener listener) {
        // A second start while running is ignored and keeps the first callback and period.
        if (timer != null) {
            RealNameLog.logVerbose("timer is not null");
        } else {
            callback = listener;
            timer = new Timer();
            RealNameTask realNameTask = new RealNameTask(this);
            // The first delay and the repeat period are both in ms.
            timer.schedule(realNameTask, delay, period);
        }
    }

    // Adds one minute (in milliseconds) to the stored time for the given key
    public final void addMinute(String key, int minutes) {
        if (prefs == null) {
            prefs = activity.getSharedPreferences("ys_realname_time", Context.MODE_PRIVATE);
        }
        int time = getTime(key);
        prefs.edit().putInt(key, time + 60 * 1000).commit();
        // time is the value read before the add, and a missing key reads as 0, so the entry under
        // AppInfoUtil.getYesterdayKey() is cleared on the first minute.
        if (time <= 0) {
            RealNameLog.logVerbose("before:" + AppInfoUtil.getYesterdayKey());
            prefs.edit().remove(AppInfoUtil.getYesterdayKey()).commit();
        }
    }

    public final int reportTime() {
        int time = getTime(timeKey);
        if (this.callback != null) {
            this.callback.onOnlineTime(time);
        }
        return time;
    }

    public static int getTime(String key) {
        if (prefs == null) {
            prefs = activity.getSharedPreferences("ys_realname_time", Context.MODE_PRIVATE);
        }
        return prefs.getInt(key, 0);
    }
}
