/*
 * Stand-in for the Alipay payment task: no network, no cashier page. pay answers at once with the result map the
 * real one returns; "resultStatus" is "4000" (not paid) unless a test has called setPaid(true) ("9000").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paid;

    /** Test hook: whether pay answers paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public PayTask(Activity activity) {
    }

    /**
     * This stub always gives a fixed string, where Alipay's PayTask reports its SDK version.
     */
    public String getVersion() {
        return "stand-in";
    }

    /** Blocks as the real one does, so call it off the main thread. */
    public Map<String, String> pay(String orderInfo) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "4000");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "支付成功" : "未支付");
        return result;
    }
}
