/*
 * A TimerTask runs on the timer's own thread, so it posts queryOrder to the UI thread instead of
 * calling it.
 */
package com.jallatro.pay.gwweixin.ui;

import java.util.TimerTask;

/**
 * The delayed order query of an odd resume, run on the UI thread.
 */
final class QueryTask extends TimerTask
{
  private PayInterfaceActivity activity;

  QueryTask(PayInterfaceActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    this.activity.runOnUiThread(this.activity::queryOrder);
  }
}
