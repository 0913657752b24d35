/*
 * Static helpers with a single piece of shared state, the current progress dialog. Settings come
 * from the application's manifest meta-data through one helper that turns every miss or error into
 * empty text. Both HTTP helpers block on the shared OkHttp client in HttpClient and collapse every
 * failure into the text "fail", which callers compare against.
 */
package com.jallatro.pay.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.jallatro.http.HttpClient;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Shared helpers: the app's settings (manifest meta-data), device facts, dates, text, resources,
 * the progress dialog and blocking HTTP calls.
 */
public final class PubUtils {
	/**
	 * Shared by show and close. Close copies and clears it before dismissing, so a repeated close
	 * finds null and does nothing.
	 */
	private static ProgressDialog progressDialog;

	private PubUtils() {
	}

	/** A meta-data value of the app as text, "" when absent. */
	private static String setting(Context context, String name) {
		try {
			Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// metaData is null when the manifest declares none. A value may be stored as a number,
			// so String.valueOf turns 123 into "123".
			Object value = data == null ? null : data.get(name);
			return value == null ? "" : String.valueOf(value);
		} catch (Exception e) {
			return "";
		}
	}

	/** The channel id, sent as "channelid". */
	public static String getAppID(Context context) {
		return setting(context, "app_id");
	}

	public static String getGameID(Context context) {
		return setting(context, "game_id");
	}

	public static String getAppKey(Context context) {
		return setting(context, "app_key");
	}

	/** "true" in the YSDK build. */
	public static String getCompanyInfo(Context context) {
		return setting(context, "company_info");
	}

	/** "true" in the Hainan build. */
	public static String getHnCompanyInfo(Context context) {
		return setting(context, "hn_company_info");
	}

	/** The AppLog app id; 0 turns AppLog off. */
	public static int getTTiaoAppID(Context context) {
		// parseInt maps the "" of a missing setting to 0, so leaving the key out switches AppLog
		// off.
		return parseInt(setting(context, "tt_app_id"));
	}

	public static String getVersionCode(Context context) {
		try {
			// versionCode is an int turned into text; a failed lookup yields "0".
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode + "";
		} catch (Exception e) {
			return "0";
		}
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static String getIMSI(Context context) {
		try {
			// Null when the telephony call throws, for example when the phone state permission is
			// missing.
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean simCardReady(Context context) {
		try {
			// Any exception, including a missing telephony service, counts as not ready.
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
					.getSimState() == TelephonyManager.SIM_STATE_READY;
		} catch (Exception e) {
			return false;
		}
	}

	/** The device id, or null when it is unavailable or not permitted. */
	public static String getImei(Context context) {
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			return null;
		}
	}

	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** The first non-loopback IPv4 address of this device, without network I/O. */
	public static String getNetIp() {
		try {
			// Interfaces and addresses are scanned in the order the system gives them and the
			// first match wins; IPv6 addresses are skipped.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when no IPv4 address exists or when enumeration throws.
		return "127.0.0.1";
	}

	public static String getCurrentTime() {
		// Gives fourteen digits from year to second in the device's default time zone. A new
		// formatter is made on each call, so no SimpleDateFormat is shared across threads.
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	public static String getDate() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	public static int getToMinute(int millis) {
		// Integer division truncates: 119999 gives 1, and 59999 gives 0.
		return millis / 60000;
	}

	/** 0 for null, empty or non-numeric text. */
	public static int parseInt(String text) {
		try {
			// trim allows surrounding spaces, so " 42 " gives 42; null throws inside the try and
			// also gives 0.
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static boolean isEmpty(String text) {
		// Whitespace counts as content, so " " is not empty.
		return text == null || text.length() == 0;
	}

	public static boolean isNotEmpty(String text) {
		return !isEmpty(text);
	}

	/** A resource id by name and type in the app's package, 0 when missing. */
	public static int getIdentifier(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/** True in landscape. */
	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public static boolean IsHaveInternet(Context context) {
		// Needs the network state permission; a null info means there is no active network.
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Shows the one progress dialog, replacing any earlier one. UI thread. */
	public static void showProcessDialog(Activity activity, String msg) {
		// Closing first keeps the static field pointing at the only visible dialog.
		closeProgressDialog();
		// The dialog is indeterminate and not cancelable, so the user cannot dismiss it and only
		// closeProgressDialog removes it.
		progressDialog = ProgressDialog.show(activity, "", msg, true, false);
	}

	/** Closes the progress dialog if any; callable from any thread. */
	public static void closeProgressDialog() {
		ProgressDialog dialog = progressDialog;
		progressDialog = null;
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/** Blocking GET of url?k=v&...; the body, or "fail" on any failure. */
	public static String doGet(Context context, Map params, String url) {
		StringBuilder sb = new StringBuilder(url);
		// The first pair takes '?' and every later one '&'. For example, {a=1, b=2} gives
		// url?a=1&b=2, and an empty map leaves the url unchanged.
		char sep = '?';
		for (Object e : params.entrySet()) {
			Map.Entry entry = (Map.Entry) e;
			// Keys and values are appended as they are, with no encoding, in the map's iteration
			// order.
			sb.append(sep).append(entry.getKey()).append('=').append(entry.getValue());
			sep = '&';
		}
		return execute(new Request.Builder().url(sb.toString()).build());
	}

	/** Blocking POST of a text body; the reply, or "fail" on any failure. */
	public static String sendPost(String url, String body) {
		return execute(new Request.Builder().url(url)
				.post(RequestBody.create(MediaType.get("text/plain; charset=utf-8"), body)).build());
	}

	private static String execute(Request request) {
		// try-with-resources closes the response and its body on every path.
		try (Response response = HttpClient.CLIENT.newCall(request).execute()) {
			// A non-2xx status also yields "fail", the same text a thrown exception produces.
			return response.isSuccessful() ? response.body().string() : "fail";
		} catch (Exception e) {
			e.printStackTrace();
			return "fail";
		}
	}
}
