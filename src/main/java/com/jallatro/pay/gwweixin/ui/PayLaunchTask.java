/*
 * Builds the Intent that opens PayInterfaceActivity with the order details and starts it for a
 * result. It runs on the thread that WeixinPayManager.pay starts.
 */
package com.jallatro.pay.gwweixin.ui;

import android.content.Intent;

import com.jallatro.pay.PayManager;
import com.jallatro.pay.util.PubUtils;

final class PayLaunchTask
  implements Runnable
{
  private WeixinPayManager owner;
  private final float amount;
  private final String orderName;
  private final String orderId;

  PayLaunchTask(WeixinPayManager owner, float amount, String orderName, String orderId)
  {
    this.amount = amount;
    this.orderName = orderName;
    this.orderId = orderId;
  }

  public final void run() {
    // Copies the manager's static pendingData into PayManager before the payment screen opens.
    PayManager.weixinPayType = WeixinPayManager.pendingData;
    Intent intent = new Intent(WeixinPayManager.currentActivity, PayInterfaceActivity.class);
    intent.putExtra("payUrl", "");
    // The extra keys here must match the keys PayInterfaceActivity.onCreate reads, or those fields
    // stay unset there.
    intent.putExtra("", this.amount);
    intent.putExtra("mhtOrderName", this.orderName);
    intent.putExtra("", this.orderId);
    intent.putExtra("gameid", PubUtils.getGameID(WeixinPayManager.currentActivity));
    intent.putExtra("channelid", PubUtils.getAppID(WeixinPayManager.currentActivity));
    intent.putExtra("user_ip", PubUtils.getNetIp());
    intent.putExtra("payType", "100");
    // Request code 4144 is the value WeixinPayManager.onPayResult checks, so the result reaches
    // the stored callback.
    WeixinPayManager.currentActivity.startActivityForResult(intent, 4144);
  }
}
