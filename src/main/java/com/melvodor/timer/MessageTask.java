/*
 * Shows the given message as a long toast over the activity held in PlatformSdk.activity, so it
 * must run on the UI thread.
 */
package com.melvodor.timer;

import android.widget.Toast;

final class MessageTask implements Runnable {
    private final String msg;

    MessageTask(PlatformSdk sdk, String msg) {
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(PlatformSdk.activity, msg, Toast.LENGTH_LONG).show();
    }
}
