/*
 * Every message, whatever its what value, triggers one report through RealNameTimer.instance, so
 * that instance must exist before any message is sent.
 */
package com.melvodor.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Reports today's play time to the listener, on the main thread.
 */
final class TimeHandler extends Handler {
    TimeHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        RealNameTimer.instance.reportTime();
    }
}
