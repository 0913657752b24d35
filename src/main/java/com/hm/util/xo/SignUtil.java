/*
 * Set the key through setAppKey before sending reports, since sign appends whatever appKey holds
 * at that moment. Query a=1 with key k is hashed as a=1k.
 */
package com.hm.util.xo;

import com.melvodor.timer.auth.RealNameHandler;

/**
 * Signs the platform reports with the app key.
 */
public final class SignUtil {
	private static String appKey = "";

	public static void setAppKey(String key) {
		appKey = key;
	}

	/** md5 of the query followed by the app key. */
	static String sign(String query) {
		return RealNameHandler.md5(query + appKey);
	}
}
