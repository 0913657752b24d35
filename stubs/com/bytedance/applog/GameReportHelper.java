/* Stand-in for the ByteDance AppLog game events: each call is kept by AppLog (see AppLog.getEvents). */
package com.bytedance.applog;

public class GameReportHelper {
    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNum,
            String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        AppLog.record("purchase type=" + contentType + " name=" + contentName + " id=" + contentId + " num="
                + contentNum + " channel=" + paymentChannel + " currency=" + currency + " success=" + isSuccess
                + " amount=" + currencyAmount);
    }

    public static void onEventRegister(String method, boolean isSuccess) {
        AppLog.record("register method=" + method + " success=" + isSuccess);
    }
}
