/*
 * Answers a confirm click by posting a ConfirmClickTask to the dialog's activity UI thread; the
 * task reaches the dialog through the package-visible dialog field.
 */
package com.melvodor.timer.auth;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final RealNameDialog dialog;

    ConfirmClickListener(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.activity.runOnUiThread(new ConfirmClickTask(this));
    }
}
