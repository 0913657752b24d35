/*
 * Stand-in for the Heepay payment plugin: no network, no payment page. pay hands its result back as the real one's
 * page does when it closes, through the host activity's onActivityResult (request 0, result 4128, extras "respCode"
 * and "respMessage"), on the main thread. respCode is "-1" (not paid) unless a test has called setPaid(true) ("01").
 */
package com.heepay.plugin.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class HeepayPlugin {
    private static boolean paid;

    /** Test hook: whether pay answers paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** params: "tokenId,agentId,agentBillId,payType". */
    public static void pay(final Activity activity, String params) {
        // params is never read here, so every token, agent or pay type gets the same fixed answer
        // that the real plugin would work out through its payment page.
        final Intent data = new Intent();
        data.putExtra("respCode", paid ? "01" : "-1");
        data.putExtra("respMessage", paid ? "支付成功" : "未支付");
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class,
                        Intent.class);
                result.setAccessible(true);
                result.invoke(activity, 0, 4128, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
