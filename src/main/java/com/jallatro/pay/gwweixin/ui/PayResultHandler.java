/*
 * Turns query results from worker threads into an outcome for PayInterfaceActivity. It closes the
 * spinner and then calls finishWithCode with the parsed code, or with -1.
 */
package com.jallatro.pay.gwweixin.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.jallatro.pay.model.PayResult;
import com.jallatro.pay.gwweixin.util.Logger;

import java.lang.ref.WeakReference;

final class PayResultHandler extends Handler
{
  private PayInterfaceActivity owner;
  private WeakReference activityRef;

  public PayResultHandler(PayInterfaceActivity activity, PayInterfaceActivity context)
  {
    this.owner = activity;
    this.activityRef = new WeakReference(context);
  }

  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    // The activity is read through a WeakReference, and the message is ignored once that activity
    // has been collected.
    PayInterfaceActivity activity = (PayInterfaceActivity)this.activityRef.get();
    if (activity != null) {
      activity.dismissProgress();
      switch (msg.what) {
      default:
        break;
      case 4:
        int code;
        Logger.debug("", msg.obj.toString());
        // For message 4, msg.obj is parsed as a PayResult; its code is used only when its message
        // is empty, and any other case reports -1.
        PayResult result = PayResult.parse(msg.obj.toString());

        if (TextUtils.isEmpty(result.getMessage())) {
          code = result.getCode();
          this.owner.finishWithCode(code);
        }
        else {
          this.owner.finishWithCode(-1);
        }
        break;
      case 5:
        // Messages 5 and 6 both show a toast and report -1; any other what value is ignored.
        Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();

        this.owner.finishWithCode(-1);
        break;
      case 6:
        Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();

        this.owner.finishWithCode(-1);
      }
    }
  }
}
