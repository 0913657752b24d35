/*
 * Account and age go to PlatformSdk before platformSdk.onResume, so the module resumes with this
 * login's values. For example, age 0 with openRealName 0 and realName false opens no dialog.
 */
package com.brivalin.comm;

import com.melvodor.timer.PlatformSdk;

/**
 * After a login: hands the account and its age to the anti-addiction module (which starts a minor's
 * play-time timer) and asks an unverified account for its real name when the server asks for it
 * ("1") or forces it (realName "true").
 */
final class RealNameCheckRunnable implements Runnable {
	private final XoSdk sdk;
	private final String openRealName;

	RealNameCheckRunnable(XoSdk sdk, String openRealName) {
		this.sdk = sdk;
		this.openRealName = openRealName;
	}

	@Override
	public void run() {
		PlatformSdk.setAccountId(XoSdk.get_accountid());
		PlatformSdk.setAge(String.valueOf(sdk.getAge()));
		XoSdk.platformSdk.onResume();
		if (sdk.getAge() == 0 && ("1".equals(openRealName) || "true".equals(sdk.getRealName()))) {
			XoSdk.platformSdk.showRealNameDialog(true);
		}
	}
}
