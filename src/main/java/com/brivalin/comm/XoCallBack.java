/*
 * In the shown callers, the fourth argument carries the order id with ZZ removed.
 */
package com.brivalin.comm;

/**
 * 支付回调接口. code: 0 paid, 1 cancelled, anything else failed.
 */
public interface XoCallBack {
	public void payResult(int level, int code, String payMemo, String code_url, String qrcodeURL);
}
