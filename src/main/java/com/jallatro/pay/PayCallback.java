/*
 * Single-method interface through which every payment path reports its outcome to the game.
 */
package com.jallatro.pay;

/**
 * The result of one payment: code 0 paid, 1 pending or cancelled, 2 failed, 3 too frequent. It may
 * be called from any thread.
 */
public interface PayCallback {
	void onResult(int which, int code, String msg, String orderNo, String channel);
}
