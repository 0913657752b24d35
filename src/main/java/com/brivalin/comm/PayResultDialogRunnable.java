/*
 * A CustomDialogRunnable with a fixed register-first message and an empty kind, so it shows only a
 * confirm button.
 */
package com.brivalin.comm;

/**
 * A guest without an account may not pay: it is told to register first, and the pay fails.
 */
final class PayResultDialogRunnable extends CustomDialogRunnable {
	PayResultDialogRunnable(XoSdk sdk, XoCallBack callBack, String orderId) {
		super(sdk, "游客账号请先注册账号或绑定手机后再充值。", "", callBack, orderId);
	}
}
