/*
 * Runnable that, on the UI thread, either charges through YSDK or builds the pay chooser and
 * decides whether to show it or a binding dialog. It stores the chooser in
 * PayManager.currentDialog and counts purchases in the "bindBuyNumber" value held by LoginManager.
 */
package com.jallatro.pay;

import android.app.Activity;

import com.jallatro.pay.util.PubUtils;
import com.jallatro.sdk.login.BindingDialog;
import com.jallatro.sdk.login.LoginManager;
import com.brivalin.comm.XoSdk;

/**
 * Posted to the UI thread by startPay. With the YSDK pay type and a ready YSDK channel, it pays
 * directly without showing the chooser.
 */
final class ShowPayDialogTask implements Runnable {
	private PayManager manager;
	private final int amount;
	private final String productName;
	private final Activity activity;
	private final String orderNo;
	private final PayCallback callback;

	ShowPayDialogTask(PayManager manager, int amount, String productName,
			Activity activity, String orderNo, PayCallback callback) {
		this.manager = manager;
		this.amount = amount;
		this.productName = productName;
		this.activity = activity;
		this.orderNo = orderNo;
		this.callback = callback;
	}

	@Override
	public void run() {
		// 弹出计费方式选择对话框
		if (null != PayManager.ysdkChannel && PayManager.payType.equals(XoSdk.ysdkPay)) {
			PayManager.instance.payYsdk(1, amount, productName, PubUtils.getAppID(activity), orderNo, callback);
		}else{
			// manager.productName, which startPay defaulted, becomes the product id sent to the
			// channels, while the raw productName is only displayed; setCancelable(false) keeps
			// back presses and outside touches from closing it.
			PayManager.currentDialog = new PayChooseDialog(manager, activity, PubUtils.getAppID(activity),manager.productName,
					productName, amount, callback, orderNo);
			PayManager.currentDialog.setCancelable(false);
			try {
				// With no binding, purchases alternate on the stored count: 0 shows the binding
				// dialog, 1 the chooser, 2 the binding dialog again, and the count is incremented
				// after each choice. Any exception falls back to showing the chooser, which is
				// already built.
				if (XoSdk.getIsBinding() == null || "".equals(XoSdk.getIsBinding())) {
					int count = LoginManager.getInt("bindBuyNumber");
					if ((count % 2) == 0) {
						BindingDialog bindingDialog = new BindingDialog(activity);
						bindingDialog.setCancelable(false);
						bindingDialog.show();
					} else {
						PayManager.currentDialog.show();
					}
					LoginManager.incrementAndReport("bindBuyNumber");
				} else {
					PayManager.currentDialog.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				PayManager.currentDialog.show();
			}
		}
	}

}
