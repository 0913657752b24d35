/*
 * Checks the name and ID typed into the owning dialog. When both are non-empty after trimming, it
 * submits them through the dialog's RealNameService and then shows the dialog's loading indicator.
 */
package com.melvodor.timer.auth;

import android.widget.Toast;

final class ConfirmClickTask implements Runnable {
    private ConfirmClickListener outer;
    ConfirmClickTask(ConfirmClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        String nameString = outer.dialog.nameEdit.getText().toString().trim();
        String idString = outer.dialog.idEdit.getText().toString().trim();
        // Input of only spaces trims to empty and stops here with a toast, so nothing is submitted
        // and the loading dialog stays hidden.
        if (nameString.length() == 0) {
            Toast.makeText(outer.dialog.activity, "姓名不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (idString.length() == 0) {
            Toast.makeText(outer.dialog.activity, "身份证信息不能为空", Toast.LENGTH_LONG).show();
            return;
        } else {
            outer.dialog.payUtil.submitRealName(nameString, idString);
        }

        outer.dialog.loadingDialog.show();
    }
}
