/*
 * A click handler that only shows a long toast over the dialog's activity; it neither closes nor
 * changes the dialog.
 */
package com.melvodor.timer.auth;

import android.view.View;
import android.widget.Toast;

/**
 * Explains why the real name is asked for.
 */
final class TextClickListener implements View.OnClickListener {
    private final RealNameDialog dialog;

    TextClickListener(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(dialog.activity, "根据国家防沉迷规定，游戏账号须使用有效身份证件进行实名认证，信息仅用于认证。",
                Toast.LENGTH_LONG).show();
    }
}
