/*
 * The dialog is dismissed before the listener is told, so onVerifyCancel always sees it already
 * closed.
 */
package com.melvodor.timer.auth;

import android.view.View;

/**
 * Leaves the dialog without verifying.
 */
final class BackClickListener implements View.OnClickListener {
    private final RealNameDialog dialog;

    BackClickListener(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.listener.onVerifyCancel();
    }
}
