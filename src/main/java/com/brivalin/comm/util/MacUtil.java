/*
 * Reads the Wi-Fi MAC through WifiManager, printing and ignoring any error. It also reads the
 * hardware address of wlan0, falling back to eth0, and then merges the two values.
 */
package com.brivalin.comm.util;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;

/**
 * The device's MAC addresses: the Wi-Fi one and the hardware one of wlan0 (or eth0), joined by ","
 * when both are known and differ; null when none is.
 */
public final class MacUtil {
	public static String getMacAddress(Context context) {
		String wifi = null;
		try {
			WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			wifi = wm.getConnectionInfo().getMacAddress();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String hw = hardwareAddress("wlan0");
		if (hw == null) {
			hw = hardwareAddress("eth0");
		}
		// A missing or empty Wi-Fi value, or one equal to the hardware value, yields the hardware
		// address alone, which may be null.
		if (wifi == null || wifi.length() == 0 || wifi.equals(hw)) {
			return hw;
		}
		// Two different known values A and B give A,B.
		return hw == null ? wifi : wifi + "," + hw;
	}

	private static String hardwareAddress(String name) {
		try {
			NetworkInterface ni = NetworkInterface.getByName(name);
			byte[] mac = ni == null ? null : ni.getHardwareAddress();
			if (mac == null || mac.length == 0) {
				return null;
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : mac) {
				// Each byte becomes two lowercase hex digits, joined by colons. Formatter adds 256
				// to a negative byte, so -1 prints ff.
				sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			// Any exception, such as a missing interface, counts as no address.
			return null;
		}
	}
}
