/*
 * Counts down the remaining play time with a delayed runnable on the main looper. start arms it,
 * and resume and pause follow the game's visibility. pause subtracts the elapsed uptime from the
 * remaining amount. When the delay runs out, timeUp clears the state and shows a non-cancelable
 * over-play-time tip.
 */
package com.sysaria.sdk.external.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.external.dialog.GameTipDialog;
import com.sysaria.sdk.external.model.GameUserStatus;

/**
 * The play-time allowance the game sets, in seconds, counted while the game is in front (paused
 * at onStop, resumed at onResume). When it is used up the over-play-time tip shows. stop ends the
 * count and puts the full allowance back.
 */
public class GameTimer {
    private static final GameTimer instance = new GameTimer();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reached only when the full remaining time passes while running. It sets the remainder to 0,
     * so a later resume before stop fires again at once.
     */
    private final Runnable timeUp = new Runnable() {
        @Override
        public void run() {
            started = false;
            running = false;
            surplusMillis = 0;
            Activity activity = SZSDK.getInstance().getContext();
            GameTipDialog dialog = GameTipDialog.newInstance(null, null, null, GameUserStatus.OVER_PLAY_TIME);
            dialog.setCancelable(false);
            dialog.show(activity.getFragmentManager());
        }
    };
    /**
     * totalMillis is what stop restores, and surplusMillis is what is left of the current
     * allowance. resumedAt is the uptime the current running stretch began at.
     */
    private long totalMillis;
    private long surplusMillis;
    private boolean started;
    private boolean running;
    private long resumedAt;

    public static GameTimer getInstance() {
        return instance;
    }

    public void setTotalTime(long totalSeconds) {
        // The multiply is in long, so large second counts do not overflow.
        totalMillis = totalSeconds * 1000;
    }

    public void setSurplusTime(int surplusSeconds) {
        // 1000L widens to long before the multiply: 3,000,000 s times 1000 would overflow an int.
        // A new value only affects the next resume, because an already-posted delay keeps its old
        // length.
        surplusMillis = surplusSeconds * 1000L;
    }

    public void start() {
        started = true;
        resume();
    }

    public void resume() {
        // Before start this does nothing. A second call while running does not post timeUp twice.
        if (started && !running) {
            running = true;
            resumedAt = SystemClock.uptimeMillis();
            handler.postDelayed(timeUp, surplusMillis);
        }
    }

    public void pause() {
        if (running) {
            running = false;
            handler.removeCallbacks(timeUp);
            // Uptime does not advance in deep sleep. For example, 60000 ms left, resumed at 1000
            // and paused at 21000, leaves 40000. Math.max keeps the remainder from going below 0
            // if the pause lands after the deadline.
            surplusMillis = Math.max(0, surplusMillis - (SystemClock.uptimeMillis() - resumedAt));
        }
    }

    public void stop() {
        pause();
        started = false;
        // Only the allowance set by setTotalTime comes back; a remainder from setSurplusTime is
        // lost.
        surplusMillis = totalMillis;
    }
}
