/*
 * Non-cancelable, so the player must pick. Retry runs the same PayTask on a new thread, off the UI
 * thread where the click arrives, repeating every check from connectivity on. Any other button
 * reports code 1, cancelled, at level 1 with ZZ removed from the order id.
 */
package com.brivalin.comm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The order could not be created: retry runs the whole attempt again, cancel ends the pay call.
 */
final class RetryDialogRunnable implements Runnable, DialogInterface.OnClickListener {
	private final PayTask task;
	private final XoCallBack callBack;
	private final String orderId;
	private final Activity activity;

	RetryDialogRunnable(PayTask task, XoCallBack callBack, String orderId, Activity activity) {
		this.task = task;
		this.callBack = callBack;
		this.orderId = orderId;
		this.activity = activity;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(activity).setMessage("订单创建失败，是否重试？").setCancelable(false)
				.setPositiveButton("重试", this).setNegativeButton("取消", this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			new Thread(task).start();
		} else {
			callBack.payResult(1, 1, "取消支付", orderId.replace("ZZ", ""), "alipay");
		}
	}
}
