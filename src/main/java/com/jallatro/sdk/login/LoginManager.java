/*
 * Process-wide login helper built around one lazily created instance and a private preferences
 * file named xo_login. Static accessors read and write that file. incrementAndReport raises a
 * usage counter and, at set counts, calls sendLoginReport, which builds a device-identity request
 * and sends it through HttpRequester at most once per six seconds. parseLoginResponse turns a JSON
 * reply into a LoginResponse and, on a success code, posts LoginCheckTask to check the stored
 * credentials. The static methods that touch activity rely on getInstance having set it first.
 */
package com.jallatro.sdk.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.jallatro.pay.util.PubUtils;
import com.jallatro.sdk.login.ysdk.YsdkConfig;
import com.jallatro.sdk.login.helper.HttpRequester;
import com.brivalin.comm.XLog;
import com.brivalin.comm.XoSdk;
import com.brivalin.comm.util.MacUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录逻辑管理类
 */
public final class LoginManager {
	/** 上下文对象 */
	static Activity activity;
	/** 实例对象 */
	private static LoginManager instance;
	/** 上次上报时间 */
	private long lastReportTime;
	/** 本地保存参数 */
	private static SharedPreferences prefs;
	/**
	 * Built with the no-argument constructor, so it posts to the Looper of the thread that first
	 * creates the instance; that thread must have a Looper.
	 */
	private Handler handler = new Handler();

	private Runnable checkLoginTask = new LoginCheckTask(this);

	/**
	 * Only these two counter keys lead to server reports; other keys are counted but never
	 * reported.
	 */
	private static String loginMacKey = "loginMac";
	private static String paySuccessKey = "paySuccess";

	private static String accountNameKey = "accountName";
	private static String accountPwdKey = "accountPwd";
	private static String bindNumberKey = "bindNumber";
	private static String bindBuyNumberKey = "bindBuyNumber";
	private static String bindTypeKey = "bindType";
	private static String accountSaveKey = "accountSave";

	/**
	 * 获取实例
	 * 
	 * @param activity
	 *            上下文对象
	 * @return
	 */
	public static LoginManager getInstance(Activity activity) {
		// Only the first call stores the activity and opens prefs. Later calls return the same
		// instance and ignore their argument.
		if (instance == null) {
			LoginManager.activity = activity;
			instance = new LoginManager();
			prefs = activity.getSharedPreferences("xo_login",
					Context.MODE_PRIVATE);
		}
		return instance;
	}

	/**
	 * 从本地存储中获取键所指定对应的字符串数值
	 * 
	 * @param key
	 * @return
	 */
	public static String getString(String key) {
		// Until getInstance, putString or incrementAndReport has opened prefs, reads fall back to
		// an empty string.
		if (prefs != null) {
			return prefs.getString(key, "");
		}
		return "";
	}

	/**
	 * 根据指定键的次数决定是否向服务器上报
	 * 
	 * @param key
	 * @param count
	 */
	private void reportByCount(String key, int count) {
		if (key.equals(loginMacKey)) {
			switch (count) {
			case 3:
			case 5:
			case 7: {
				sendLoginReport(key);
				break;
			}
			default:
				if (count > 7) {
					sendLoginReport(key);
				}
			}
		} else if (key.equals(paySuccessKey)) {
			switch (count) {
			case 1: {
				sendLoginReport(key);
				break;
			}
			default:
				if (count >= 3) {
					sendLoginReport(key);
				}
			}
		}
	}

	/**
	 * 向本地存储中保存指定键的字符串数值，会覆盖原有数值
	 * 
	 * @param key
	 * @param value
	 */
	public static void putString(String key, String value) {
		try {
			// Opens the file lazily from the static activity. Any exception, including one from a
			// null activity, is swallowed and nothing is saved.
			if (prefs == null) {
				prefs = activity.getSharedPreferences("xo_login",
						Context.MODE_PRIVATE);
			}

			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, value);
			// commit writes synchronously, so the value is stored when this method returns.
			editor.commit();
		} catch (Exception e) {
		}
	}

	/**
	 * 提交用户账号动作日志
	 * 
	 * @param accountId
	 *            账号对应的标识
	 * @param type
	 *            动作类型
	 */
	public static void reportAccountAction(String accountId, String type) {
		String imei = PubUtils.getImei(activity);
		String result = MacUtil.getMacAddress(activity);
		String mac = result;
		// Picks the device identifier. A comma-separated MAC result gives its first part, so
		// "aa,bb" yields "aa". Without a comma the raw result is kept, unless the IMEI or the MAC
		// is null, in which case the Android ID replaces it.
		if (result != null && result.contains(",")) {
			mac = result.split(",")[0];
		} else {
			// 如果Imei是空取得androidid
			if (imei == null || result == null) {
				mac = PubUtils.getAndroidId(activity);
			}
		}
		Map<String, String> params = new HashMap<String, String>();
		// The chosen identifier is sent under the imei key, whichever source it came from.
		params.put("imei", mac);
		params.put("mid", "10802");
		params.put("openid", YsdkConfig.getOpenId());
		params.put("accountid", accountId);
		params.put("type", type);

		XLog.v(params.toString());

		HttpRequester.send(activity, params, new AccountReportCallback());
	}

	/**
	 * 从本地存储中获取键所指定对应的整数数值
	 * 
	 * @param key
	 * @return
	 */
	public static int getInt(String key) {
		if (prefs != null) {
			// Before prefs is opened, and for keys never stored, the count reads as 0.
			return prefs.getInt(key, 0);
		}
		return 0;
	}

	/**
	 * 向本地存储指定键的数值加一，并按次数向服务器上传该键已经使用了的次数
	 * 
	 * @param key
	 */
	public static void incrementAndReport(String key) {
		try {
			if (prefs == null) {
				prefs = activity.getSharedPreferences("xo_login",
						Context.MODE_PRIVATE);
			}
			SharedPreferences.Editor editor = prefs.edit();
			// Reads the current count (0 for a new key), adds one, and commits before the decision
			// below reads it back.
			editor.putInt(key, prefs.getInt(key, 0) + 1);
			editor.commit();

			LoginManager loginManager = LoginManager.getInstance(activity);
			int numberTimes = prefs.getInt(key, 0);
			// loginMac reports on the 3rd, 5th and 7th use and on every use after the 7th.
			// paySuccess reports on the 1st use and from the 3rd use on, skipping the 2nd. For
			// example, loginMac counts 1 to 9 report at 3, 5, 7, 8 and 9, subject to the
			// six-second throttle in sendLoginReport.
			if (key.equals(loginMacKey)) {
				switch (numberTimes) {
				case 3:
				case 5:
				case 7: {
					loginManager.sendLoginReport(key);
					break;
				}
				default:
					if (numberTimes > 7) {
						loginManager.sendLoginReport(key);
					}
				}
			} else if (key.equals(paySuccessKey)) {
				switch (numberTimes) {
				case 1: {
					loginManager.sendLoginReport(key);
					break;
				}
				default:
					if (numberTimes >= 3) {
						loginManager.sendLoginReport(key);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 向服务器上传指定动作的次数
	 * 
	 * @param type
	 */
	private void sendLoginReport(String type) {
		String imei = PubUtils.getImei(activity);
		String result = MacUtil.getMacAddress(activity);
		String mac = result;
		String mac2 = "";
		// The two comma parts become mac and MAC2. For "aa,bb", imei is "aa" and MAC2 is "bb";
		// without a comma MAC2 stays empty.
		if(result != null && result.contains(",")) {
			mac = result.split(",")[0];
			mac2 = result.split(",")[1];
		} else {
			// 如果Imei是空就取得androidid
			if(imei == null || result == null) {
				mac = PubUtils.getAndroidId(activity);
			}
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("imei", mac);
		params.put("mid", "10801");
		params.put("type", type);
		params.put("MAC2", mac2);
		params.put("uaType", "account");
		params.put("_androidid", PubUtils.getAndroidId(activity));

		// Sends only if more than 6000 ms have passed since the last send. With a send at t=0, a
		// call at t=4000 is dropped and one at t=6500 goes out. Dropped reports are not queued.
		// lastReportTime starts at 0, so the first call passes.
		if (System.currentTimeMillis() - lastReportTime > 6000) {
			lastReportTime = System.currentTimeMillis();
			HttpRequester.send(activity, params, new LoginReportCallback(this));
		}
	}

	/**
	 * 与 sendLoginReport 相同的动作次数上报
	 */
	private void sendLoginReportAlt(String type) {
		String imei = PubUtils.getImei(activity);
		String result = MacUtil.getMacAddress(activity);
		String mac = result;
		String mac2 = "";
		if(result != null && result.contains(",")) {
			mac = result.split(",")[0];
			mac2 = result.split(",")[1];
		} else {
			// 如果Imei是空就取得androidid
			if(imei == null || result == null) {
				mac = PubUtils.getAndroidId(activity);
			}
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("imei", mac);
		params.put("mid", "10801");
		params.put("type", type);
		params.put("MAC2", mac2);
		params.put("uaType", "account");
		params.put("_androidid", PubUtils.getAndroidId(activity));

		if (System.currentTimeMillis() - lastReportTime > 6000) {
			lastReportTime = System.currentTimeMillis();
			HttpRequester.send(activity, params, new LoginReportCallback(this));
		}
	}

	/**
	 * 解析登录返回的消息数据
	 * 
	 * @param response
	 * @return
	 */
	final LoginResponse parseLoginResponse(String response) {
		// Starts from a default LoginResponse, which is returned unchanged if the reply has no
		// usable content field or fails to parse.
		LoginResponse result = new LoginResponse(this);
		try {
			JSONObject json = new JSONObject(response);
			// A reply whose content is absent or JSON null gives the default result, without
			// reading code, status or description.
			if (!json.has("content") || json.isNull("content")) {
				return result;
			}

			// 解析返回码与错误码
			if (json.has("code") && !json.isNull("code")) {
				result.setCode(json.getString("code"));
			}
			if (json.has("status") && !json.isNull("status")) {
				result.setStatus(json.getString("status"));
			}
			if (json.has("description") && !json.isNull("description")) {
				result.setDescription(json.getString("description"));
			}

			// Only code 100 with status 0 starts the stored-credential check. The check is posted
			// to handler, so it runs later on the handler's thread rather than inside this parse.
			if (result.getCode().equals("100") && result.getStatus().equals("0")) {
				// 校验用户登录信息
				handler.post(checkLoginTask);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			XLog.v("parse login json error");
		}
		return result;
	}

	/**
	 * 解析返回数据中的日志开关
	 * 
	 * @param response
	 */
	static void parseLogSwitch(String response) {
		try {
			JSONObject json = new JSONObject(response);
			XLog.v(json.toString());
			// isClose is forwarded as a string. A reply without it makes no call, and malformed
			// JSON is only logged.
			if (json.has("isClose") && !json.isNull("isClose")) {
				XoSdk.setOpenXoLog(json.getString("isClose"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			XLog.v("parse login json error");
		}
	}

	
}
