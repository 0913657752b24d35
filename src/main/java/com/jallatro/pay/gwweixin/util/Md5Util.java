/*
 * Turns a string into its MD5 digest written as hexadecimal text. Each digest byte becomes exactly
 * two hex characters, so a 16-byte digest gives a 32-character string.
 */
package com.jallatro.pay.gwweixin.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
	
	/**
	 * 返回小写十六进制的md5值，失败时返回空串
	 */
	private static String md5(String value) {
		String result = "";
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			// getBytes() with no argument uses the platform default charset, so non-ASCII input
			// can hash differently on devices whose default charset differs.
			messageDigest.update(value.getBytes());
			byte[] input = messageDigest.digest();
			StringBuffer stringBuffer = new StringBuffer();
			for (int i = 0; i < input.length; i++) {
				// The mask turns the signed byte into 0..255 before formatting, for example -1
				// becomes 255 and so "ff" rather than a negative value.
				String hexString = Integer.toHexString(0x00FF & input[i]);
				switch (hexString.length()) {
				case 0:
					stringBuffer.append("00");
					break;
				// Single-digit values get a leading zero so every byte takes two characters, for
				// example 0x05 gives "5" and is written as "05".
				case 1:
					stringBuffer.append("0");
					stringBuffer.append(hexString);
					break;
				default:
					stringBuffer.append(hexString);
					break;
				}
			}
			result = stringBuffer.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return result.toLowerCase();
	}
}
