/*
 * Shows the non-cancelable YSDK login dialog and passes it the XoSdk's openLogin value, the
 * callback and the switch listener. If no switch listener is set, it only shows a toast and
 * returns, and the callback is never called.
 */
package com.brivalin.comm;

import android.widget.Toast;

import com.jallatro.sdk.login.ysdk.LoginDialog;

final class YsdkLoginTask implements Runnable {
	private XoSdk sdk;
	private final XoLoginCallBack callback;

	YsdkLoginTask(XoSdk sdk, XoLoginCallBack callback) {
		this.sdk = sdk;
		this.callback = callback;
	}

	public final void run() {
		if(sdk.ysdkSwitchListener ==null){
			Toast.makeText(XoSdk.mActivity,"检查到未调用setYsdkSwitchListener接口。",Toast.LENGTH_SHORT).show();
			return;
		}
		
		LoginDialog loginDialog = new LoginDialog(XoSdk.mActivity,sdk.openLogin,callback,sdk.ysdkSwitchListener);
		loginDialog.setCancelable(false);
		loginDialog.show();
	}
}
