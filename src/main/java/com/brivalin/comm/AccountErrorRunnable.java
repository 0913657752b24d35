/*
 * A Runnable that shows a short toast on XoSdk.mActivity asking the player to log in again.
 */
package com.brivalin.comm;

import android.widget.Toast;

/**
 * The account id could not be read, so the event was not sent.
 */
final class AccountErrorRunnable implements Runnable {
	AccountErrorRunnable(XoSdk sdk) {
	}

	@Override
	public void run() {
		Toast.makeText(XoSdk.mActivity, "账号信息获取失败，请重新登录。", Toast.LENGTH_SHORT).show();
	}
}
