/*
 * Receives the result of initialization: success(), or fail() with an error message.
 */
package com.brivalin.comm;

/**
 * 初始化回调接口
 */
public  interface XoInitCallBack {
	public void success();
	public void fail(String error);
}
