package com.brivalin.comm;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A refused payment: shows why and ends the pay call as failed. no "real" offers the real-name
 * dialog.
 */
class CustomDialogRunnable implements Runnable, DialogInterface.OnClickListener {
	private final String infos;
	private final String no;
	private final XoCallBack callBack;
	private final String title;

	CustomDialogRunnable(XoSdk sdk, String infos, String no, XoCallBack callBack, String title) {
		this.infos = infos;
		this.no = no;
		this.callBack = callBack;
		this.title = title;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(XoSdk.mActivity).setMessage(infos).setCancelable(false);
		if ("real".equals(no)) {
			builder.setPositiveButton("去认证", this).setNegativeButton("取消", null);
		} else {
			builder.setPositiveButton("确定", null);
		}
		builder.show();
		callBack.payResult(1, 2, infos, title.replace("ZZ", ""), "alipay");
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		XoSdk.platformSdk.showRealNameDialog(true);
	}
}
