/* Stand-in for the ByteDance AppLog game events: each call is taken and dropped, as AppLog does (no network). */
package com.bytedance.applog;

public class GameReportHelper {
    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNum,
            String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
    }

    public static void onEventRegister(String method, boolean isSuccess) {
    }
}
