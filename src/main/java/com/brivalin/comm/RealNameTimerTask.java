/*
 * The key joins getDate's value and the account id, so each account gets a fresh key every day.
 * guestLoginTime then receives that same key.
 */
package com.brivalin.comm;

import com.jallatro.pay.util.PubUtils;

import java.util.TimerTask;

/**
 * Each tick adds the period to an unverified player's play time of today, then checks the limit.
 */
final class RealNameTimerTask extends TimerTask {
	private final XoSdk sdk;
	private final XoLoginCallBack callBack;

	RealNameTimerTask(XoSdk sdk, XoLoginCallBack callBack) {
		this.sdk = sdk;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		String key = PubUtils.getDate() + "_" + XoSdk.get_accountid();
		XoSdk.setIntValue(key, XoSdk.updateTime);
		sdk.guestLoginTime(key, callBack);
	}
}
