/*
 * Handler that unpacks each message's data bundle and forwards its two integers to
 * WeixinPayManager.onPayResult.
 */
package com.jallatro.pay.gwweixin.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Carries the result that finishWithCode sends ("requestCode", "code") to WeixinPayManager.
 */
final class PayMessageHandler extends Handler
{
  PayMessageHandler(PayInterfaceActivity activity)
  {
  }

  public final void handleMessage(Message msg)
  {
    Bundle data = msg.getData();
    // Bundle.getInt returns 0 for a missing key, so a message without data reports requestCode 0
    // and code 0.
    WeixinPayManager.onPayResult(data.getInt("requestCode"), data.getInt("code"));
  }
}
