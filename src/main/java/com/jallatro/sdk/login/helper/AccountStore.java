/*
 * Static helpers that keep login strings in one private SharedPreferences file, check password and
 * email formats with regular expressions, and read device and package details. getVersionCode
 * reads through getPackageInfo, and getDeviceId falls back to getMacAddress when telephony gives
 * no id. The only shared state is the preferences file name, so saveString and getString always
 * work on the same file.
 */
package com.jallatro.sdk.login.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AccountStore {
	private static String sPrefsName;
	
	static {
		sPrefsName = "loginJallaTro.xml";
	}	

	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	public static void saveString(Context context, String key, String value) {
		SharedPreferences pref = context.getSharedPreferences(sPrefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = pref.edit();
		ed.putString(key, value);
		// commit writes before returning, so a getString right after sees the new value; its
		// boolean result is ignored.
		ed.commit();
	}

	private static boolean isValidPassword(String pwd) {
		// Accepts 6 to 16 characters, each an ASCII letter, a digit or one of the listed symbols;
		// "abc12" fails on length and "abc 123" on the space.
		String reg = "^[\\@A-Za-z0-9\\!\\#\\$\\%\\^\\&\\*\\.\\~\\_\\-\\+\\=]{6,16}$";
		Pattern p = Pattern.compile(reg);
		Matcher m = p.matcher(pwd);

		if (!m.matches()) {
			return false;
		} else {
			return true;
		}

	}

	public static boolean isValidEmail(String eml) {
		// Requires a local part of letters, digits, underscore, hyphen or dot, then dotted domain
		// labels or a bracketed IP prefix, and a final part of 2 to 4 letters or 1 to 3 digits.
		String reg = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern p = Pattern.compile(reg);
		Matcher m = p.matcher(eml);

		if (!m.matches()) {
			return false;
		} else {
			return true;
		}

	}

	private static float getDensity(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		manager.getDefaultDisplay().getMetrics(dm);
		return dm.density;
	}

	private static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		String id = tm.getDeviceId();
		// An empty id is treated like null, so both fall back to the MAC address.
		if (id == null || id.length() == 0) {
			id = getMacAddress(context);
		}
		return id;
	}

	public static String getString(Context context, String key,
			String defValue) {
		// A null context returns defValue without opening preferences.
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences(
					sPrefsName, Context.MODE_PRIVATE);
			return pref.getString(key, defValue);
		}
		return defValue;
	}

	private static PackageInfo getPackageInfo(Context context) {
		PackageInfo info = null;
		try {
			info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	// Falls back to reading the wlan0 address when WifiManager reports none
	private static String getMacAddress(Context context) {
		String macAddress = null;
		WifiManager wifiMgr = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = (null == wifiMgr ? null : wifiMgr
				.getConnectionInfo());
		if (null != wifiInfo) {
			macAddress = wifiInfo.getMacAddress();
		}
		// If the file read also yields no line, an empty string from WifiInfo is kept and
		// returned, because the final fallback applies only to null.
		if (null == macAddress || 0 == macAddress.length()) {
			InputStreamReader isr = null;
			LineNumberReader lin = null;
			try {
				Process pp = Runtime.getRuntime().exec(
						"cat /sys/class/net/wlan0/address");
				isr = new InputStreamReader(pp.getInputStream());
				lin = new LineNumberReader(isr);
				String line = lin.readLine();
				if (line != null) {
					macAddress = line.trim();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			} finally {
				if (null != isr) {
					try {
						isr.close();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				if (null != lin) {
					try {
						lin.close();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
		// A fixed string replaces null, so callers never get null.
		return (null == macAddress ? "0123456789" : macAddress);
	}
}
