/*
 * A Runnable that builds the real-name dialog over PlatformSdk's shared activity, passes it the
 * SDK's listener and shows it at once.
 */
package com.melvodor.timer;

import com.melvodor.timer.auth.RealNameDialog;

/**
 * Opens the real-name dialog for the logged-in account; its back button stays (status "0").
 */
final class RunOnUiDialogTask implements Runnable {
    private final PlatformSdk sdk;

    RunOnUiDialogTask(PlatformSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        RealNameDialog dialog = new RealNameDialog(PlatformSdk.activity, "0", sdk.listener);
        // Not cancelable, so the back key and touches outside do not close it.
        dialog.setCancelable(false);
        dialog.show();
    }
}
