/*
 * Runs after a failed attempt: the reason is shown as a long toast, then onVerifyFail is called,
 * and the dialog is never dismissed here, so the user can try again.
 */
package com.melvodor.timer.auth;

import android.widget.Toast;

/**
 * Not verified: shows why; the dialog stays open for another try.
 */
final class ToastTask implements Runnable {
    private final RealNameDialog dialog;
    private final String msg;

    ToastTask(RealNameDialog dialog, String msg) {
        this.dialog = dialog;
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(dialog.activity, msg, Toast.LENGTH_LONG).show();
        dialog.listener.onVerifyFail();
    }
}
