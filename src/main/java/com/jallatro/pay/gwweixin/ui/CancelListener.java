/*
 * Fires only when the progress dialog is cancelled rather than dismissed, and finishes the payment
 * activity through finishWithCode.
 */
package com.jallatro.pay.gwweixin.ui;

import android.content.DialogInterface;

/**
 * A cancelled progress dialog ends the payment as cancelled (-2).
 */
final class CancelListener implements DialogInterface.OnCancelListener
{
  private PayInterfaceActivity activity;

  CancelListener(PayInterfaceActivity activity)
  {
    this.activity = activity;
  }

  public final void onCancel(DialogInterface dialog)
  {
    this.activity.finishWithCode(-2);
  }
}
