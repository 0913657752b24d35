/*
 * Runs on the UI thread after a successful check: a short toast, then the dialog's listener gets
 * the info, then PlatformSdk stores the age and its onResume is called.
 */
package com.melvodor.timer.auth;

import android.widget.Toast;

import com.melvodor.timer.PlatformSdk;

/**
 * Verified: the listener and the play-time module learn the age (a minor's timer starts).
 */
final class RealNameSuccessTask implements Runnable {
    private final RealNameDialog dialog;
    private final RealNameInfo info;

    RealNameSuccessTask(RealNameDialog dialog, RealNameInfo info) {
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public void run() {
        Toast.makeText(dialog.activity, "实名认证成功", Toast.LENGTH_SHORT).show();
        dialog.listener.onVerifySuccess(info);
        // The age is stored first, so the onResume that follows already has the new age in place.
        PlatformSdk.setAge(info.getAge());
        PlatformSdk.instance.onResume();
    }
}
