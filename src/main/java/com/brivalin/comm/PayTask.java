/*
 * Ends each path in one outcome: a toast or dialog with a failed or cancelled result, or a
 * hand-off to sdk.onSdkPay_ with a chosen channel. After the connectivity and real-name checks,
 * requestPayment asks the server for the order. PayManager's singleton fields payType, payXType
 * and msg then steer the rest. Dialog outcomes go through the SDK's TS_ helpers, and the retry
 * dialog reruns this same task on a new thread.
 */
package com.brivalin.comm;

import android.app.Activity;

import com.jallatro.pay.util.PayManager;
import com.jallatro.pay.util.PubUtils;

/**
 * One payment attempt. The checks run in a fixed order: connectivity, then real-name, then server
 * order creation, then channel choice.
 */
final class PayTask implements Runnable {
    private final Activity activity;
    private final XoCallBack callBack;
    private final String orderId;
    private final String goodId;
    private final int amount;
    private final String goodName;
    /**
     * Not final, unlike the other fields, but only the constructor assigns it.
     */
    private XoSdk sdk;

    PayTask(XoSdk sdk, Activity activity, XoCallBack callBack, String orderId, String goodId, int amount, String goodName) {
        this.sdk = sdk;
        this.activity = activity;
        this.callBack = callBack;
        this.orderId = orderId;
        this.goodId = goodId;
        this.amount = amount;
        this.goodName = goodName;
    }

    @Override
    public final void run() {
        // With no connection, NoInternetToast gives the toast and the failed result, and nothing
        // is requested from the server.
        if (!PubUtils.IsHaveInternet(activity)) {
            activity.runOnUiThread(new NoInternetToast(this, callBack, orderId, activity));
        } else if ("true".equals(sdk.getRealName()) && sdk.getAge() == 0) {
            // Real-name is forced (getRealName returns the string true) and the age is 0. The
            // refusal dialog of kind real offers verification, and no order is requested.
            sdk.TS_Custom_Dialog(callBack, orderId, PayManager.getInstance().realNameTip, "real");
        } else if (PayManager.getInstance().requestPayment(activity, XoSdk.get_roleid(), goodId, this.sdk.get_serverid(), orderId, orderId, amount)) {
            // A guest with no account gets a dialog, and no payment is started.
            if (PayManager.getInstance().payType.equals("openGuest")) {
                // isAccountEmpty is checked only for payType openGuest; a guest with an account
                // goes on to the checks below.
                if (PayManager.isAccountEmpty()) {
                    sdk.TS_Dialog(callBack, orderId);
                    return;
                }
            }
            // Proceeds unless payType is "fail" while real-name is required. That case shows the
            // server message instead.
            if (!PayManager.getInstance().payType.equals("fail") || !"true".equals(sdk.getRealName())) {
                // The amount is stored as its decimal string, for example 600 becomes "600".
                this.sdk.set_param(orderId, String.valueOf(amount), goodId, goodName);
                // Closed before any channel hand-off or failure result below.
                PubUtils.closeProgressDialog();
                // A configured payXType applies only when payType is "xiaoaopay". The branches are
                // tried in order and the first match wins.
                if (PayManager.getInstance().payXType.equals(XoSdk.hywHxPay) && PayManager.getInstance().payType.equals("xiaoaopay")) {
                    // For example, payType xiaoaopay with payXType equal to XoSdk.gwPay fails the
                    // first two tests and pays through gwPay in the third.
                    sdk.onSdkPay_(activity, amount, goodName, orderId, XoSdk.hywHxPay, callBack);
                } else if (PayManager.getInstance().payXType.equals(XoSdk.ipayNowPay) && PayManager.getInstance().payType.equals("xiaoaopay")) {
                    sdk.onSdkPay_(activity, amount, goodName, orderId, XoSdk.ipayNowPay, callBack);
                } else if (PayManager.getInstance().payXType.equals(XoSdk.gwPay) && PayManager.getInstance().payType.equals("xiaoaopay")) {
                    sdk.onSdkPay_(activity, amount, goodName, orderId, XoSdk.gwPay, callBack);
                } else if (PayManager.getInstance().payXType.equals(XoSdk.ysdkPay) && PayManager.getInstance().payType.equals("xiaoaopay")) {
                    sdk.onSdkPay_(activity, amount, goodName, orderId, XoSdk.ysdkPay, callBack);
                } else if (PayManager.getInstance().payXType.equals(XoSdk.ipaynowhn) && PayManager.getInstance().payType.equals("xiaoaopay")) {
                    sdk.onSdkPay_(activity, amount, goodName, orderId, XoSdk.ipaynowhn, callBack);
                } else if (PayManager.getInstance().payXType.equals(XoSdk.hnhywHxPay) && PayManager.getInstance().payType.equals("xiaoaopay")) {
                    sdk.onSdkPay_(activity, amount, goodName, orderId, XoSdk.hnhywHxPay, callBack);
                } else if (PayManager.getInstance().payXType.equals(XoSdk.hywpay) && PayManager.getInstance().payType.equals("xiaoaopay")) {
                    sdk.onSdkPay_(activity, amount, goodName, orderId, XoSdk.hywpay, callBack);
                } else if (!PayManager.getInstance().payType.equals("xiaoaopay")) {
                    // Any payType other than xiaoaopay fails every payXType branch and lands here.
                    // That covers openGuest with an account, or fail when real-name is not forced.
                    // The game gets code 2 with the server's msg, then a toast follows.
                    callBack.payResult(1, 2, PayManager.getInstance().msg, orderId.replace("ZZ", ""), "alipay");
                    activity.runOnUiThread(new OrderFailToast(this, activity));
                } else if (PubUtils.getHnCompanyInfo(activity).equals("true")) {
                    // From here on, payType is xiaoaopay with no matching payXType. The fallbacks
                    // run in order: HN company info, then a set openLogin, then company info, else
                    // gwPay.
                    sdk.onSdkPay_(activity, amount, goodName, orderId, XoSdk.hnhywHxPay, callBack);
                } else if (!"0".equals(this.sdk.openLogin) && !"".equals(this.sdk.openLogin) && this.sdk.openLogin != null) {
                    // openLogin counts as set when it is none of null, empty or 0.
                    sdk.onSdkPay_(activity, amount, goodName, orderId, XoSdk.gwPay, callBack);
                } else if (PubUtils.getCompanyInfo(XoSdk.mActivity).equals("true")) {
                    sdk.onSdkPay_(activity, amount, goodName, orderId, XoSdk.ysdkPay, callBack);
                } else {
                    sdk.onSdkPay_(activity, amount, goodName, orderId, XoSdk.gwPay, callBack);
                }
            } else {
                // Reached only when payType is fail and real-name is forced. An empty kind gives
                // just a confirm button, and the pay ends as failed.
                sdk.TS_Custom_Dialog(callBack, orderId, PayManager.getInstance().msg, "");
            }
        } else {
            // requestPayment returned false, so the user is offered a retry on the UI thread.
            activity.runOnUiThread(new RetryDialogRunnable(this, callBack, orderId, activity));
        }
    }
}
