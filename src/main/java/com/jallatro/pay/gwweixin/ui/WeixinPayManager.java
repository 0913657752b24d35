/*
 * Starts a payment and passes the activity result back to the caller's PayCallback. pay stores the
 * callback, id and order number in static fields and starts PayLaunchTask. The host later forwards
 * the result to onPayResult, which reports success or failure. Only one payment is tracked at a
 * time: a second pay call before the result arrives replaces the stored values.
 */
package com.jallatro.pay.gwweixin.ui;

import android.app.Activity;
import android.util.Log;

import com.jallatro.pay.BasePay;
import com.jallatro.pay.PayCallback;
import com.jallatro.pay.PayManager;

public final class WeixinPayManager extends BasePay
{
  private static int payId;
  /**
   * Updated on every getInstance call and used by PayLaunchTask to start the payment activity.
   */
  static Activity currentActivity = null;
  static String pendingData = "";
  private static WeixinPayManager instance;
  private static PayCallback callback;
  private static String orderId;

  private WeixinPayManager(Activity activity, PayManager manager)
  {
    super(activity, manager);
  }

  /**
   * The singleton keeps the activity and manager from its first creation for BasePay. Later calls
   * update only currentActivity.
   */
  public static WeixinPayManager getInstance(Activity activity, PayManager manager)
  {
    currentActivity = activity;
    if (instance == null) instance = new WeixinPayManager(activity, manager);
    return instance;
  }

  /**
   * PayManager.unionPayType is reset for any request code, but only request code 4144 reaches the
   * callback.
   */
  public static void onPayResult(int requestCode, int resultCode) {
    PayManager.unionPayType = "";
    Log.v("", "" + PayManager.unionPayType);

    if (requestCode == 4144) {
      PayManager.weixinPayType = null;
      // resultCode 1 is reported as status 0. Every other value, including 0, -1 and -2, is
      // reported as status 2.
      if (resultCode == 1)
        callback.onResult(payId, 0, "", orderId, pendingData);

      else if (resultCode == 0)
        callback.onResult(payId, 2, "", orderId, pendingData);

      else if (resultCode == -1)
        callback.onResult(payId, 2, "", orderId, pendingData);
      else if (resultCode == -2)
        callback.onResult(payId, 2, "", orderId, pendingData);
      else {
        callback.onResult(payId, 2, "", orderId, pendingData);
      }
    }
  }

  @Override
  public final void pay(int payId, float amount, String orderName, String appName, String appId, String orderNo, PayCallback callback)
  {
    super.pay(payId, amount, orderName, appName, appId, orderNo, callback);

    PayManager.unionPayType = "";
    WeixinPayManager.callback = callback;
    WeixinPayManager.payId = payId;
    WeixinPayManager.orderId = orderNo;
    // Launching on a new thread lets pay return before the payment activity starts.
    new Thread(new PayLaunchTask(this, amount, orderName, orderNo)).start();
  }
}
