package com.brivalin.comm;

import android.app.Activity;
import android.widget.Toast;

import com.jallatro.pay.util.PayManager;
import com.jallatro.pay.util.PubUtils;

/**
 * The PayTask argument is not kept; only the activity is used.
 */
final class OrderFailToast implements Runnable {
    private final Activity activity;

    OrderFailToast(PayTask payTask, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Shows the server message when present, otherwise a fixed retry text.
        if (PubUtils.isEmpty(PayManager.getInstance().msg)) {
            Toast.makeText(activity, "订单创建失败，请重新支付。", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, PayManager.getInstance().msg, Toast.LENGTH_SHORT).show();
        }
    }
}
