/*
 * Order-state query that blocks a worker thread and posts its outcome to the activity's
 * resultHandler.
 */
package com.jallatro.pay.gwweixin.ui;

import com.jallatro.pay.util.PubUtils;

import java.util.HashMap;

/**
 * Worker thread: asks the pay server for the order's state and hands the reply to the activity's
 * result handler (4 reply, 5 no reply).
 */
final class OrderQueryTask implements Runnable
{
  private PayInterfaceActivity activity;
  private final HashMap params;

  OrderQueryTask(PayInterfaceActivity activity, HashMap params)
  {
    this.activity = activity;
    this.params = params;
  }

  public final void run()
  {
    String reply = PubUtils.doGet(this.activity, this.params, "http://pay.example/PayServer/gwweixin/queryOrder.do");
    // doGet returns the literal "fail" on any HTTP or network error, so that text is the only
    // failure signal; any other reply, even an empty one, goes out as message 4.
    if ("fail".equals(reply))
      this.activity.resultHandler.sendEmptyMessage(5);
    else
      this.activity.resultHandler.obtainMessage(4, reply).sendToTarget();
  }
}
