/*
 * A TimerTask, so it runs on the Timer's own background thread; it never calls the listener itself
 * and leaves reporting to RealNameTimer.handler.
 */
package com.melvodor.timer;

import java.util.TimerTask;

/**
 * Each tick adds a minute to today's play time and has it reported.
 */
final class RealNameTask extends TimerTask {
    private final RealNameTimer timer;

    RealNameTask(RealNameTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.addMinute(RealNameTimer.timeKey, 1);
        // Sent after addMinute, so the report that follows already counts this minute.
        RealNameTimer.handler.sendEmptyMessage(0);
    }
}
