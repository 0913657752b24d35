/*
 * Reports game analytics events through the AppLog SDK, but only when PubUtils.getTTiaoAppID
 * returns a positive value for the stored activity. getInstance saves the activity in a static
 * field that initAppLog, reportPurchase and reportRegister all read, so getInstance must run
 * before any of them. initAppLog starts the SDK only in the process whose name equals the package
 * name.
 */
package com.brivalin.comm;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.jallatro.pay.util.PubUtils;

import java.util.List;

/*
 * 游戏事件数据上报
 */
public final class AppLogReporter {

	private static AppLogReporter instance = null;
	private static Activity activity=null;

	/**
	 * Every call replaces the shared activity, even when the singleton already exists.
	 */
	public static AppLogReporter getInstance(Activity act) {
		activity = act;
		if (instance == null) {
			instance = new AppLogReporter();
		}
		return instance;
	}
	/**
	 * Finds the current pid among the running processes; returns null when no entry matches or the
	 * lookup throws.
	 */
	private static String getProcessName(Context context) {
		String processName = null;
		try {
			int pid = Process.myPid();

			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
			for(ActivityManager.RunningAppProcessInfo info : processInfoList) {
				if(info.pid==pid) {
					processName = info.processName;
				}
			}
		} catch (Exception e){
		 e.printStackTrace();
		}
		return processName;
	}

	public static void initAppLog() {
		try {
			if (PubUtils.getTTiaoAppID( activity) > 0) {
				InitConfig config = new InitConfig(PubUtils.getTTiaoAppID( activity) + "", PubUtils.getAppID( activity));

				config.setUriConfig(0);
				// Other processes skip AppLog.init but still reach the log line below.
				if (activity.getPackageName().equals(getProcessName(activity))) {
					AppLog.setEnableLog(false);
					config.setEnablePlay(true);
					AppLog.init(activity, config);
				}
				XLog.v("is tt app");

			}else {
				XLog.v("is man app");
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void reportPurchase(String product_id,String product_name,
			 String serverName, String payType,int price) {
		if (PubUtils.getTTiaoAppID( activity) > 0) {
			String payChannel;
			// A payType of "1" selects the first channel label; any other value selects the
			// second.
			if (payType.equals("1")){
				payChannel = "支付宝";
			}
			else {
				payChannel = "微信";
			}
			// Quantity is fixed at 1 and the currency at CNY for every reported purchase.
			GameReportHelper.onEventPurchase(product_id, product_name, serverName, 1, payChannel, "CNY", true, price);
		}
	}
	
	public static void reportRegister() {
		if (PubUtils.getTTiaoAppID( activity) > 0) {
			GameReportHelper.onEventRegister("mobile", true);
		}
	}

	
}
