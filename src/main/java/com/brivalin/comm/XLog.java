/*
 * Writes log messages under the fixed tag "xoSdk" at verbose, info or warning level while showLog
 * is on. setDebug switches both this flag and the Tracking library's debug mode.
 */
package com.brivalin.comm;

import android.util.Log;

import com.reyun.tracking.sdk.Tracking;
import com.jallatro.pay.util.PubUtils;

public class XLog {
	private final static String TAG = "xoSdk";
	private static boolean showLog = true;
	public static void v(String log) {
		if (showLog) {
			// An empty message is logged as "log is null", so a line still appears.
			if(!PubUtils.isEmpty(log)){
				Log.v(TAG, log);
			}else{
				Log.v(TAG, "log is null");
			}
		}
	}
	
	public static void i(String log) {
		if (showLog) {
			if(!PubUtils.isEmpty(log)){
				Log.i(TAG, log);
			}else{
				Log.i(TAG, "log is null");
			}
		}
	}
	
	public static void w(String log) {
		if (showLog) {
			if(!PubUtils.isEmpty(log)){
				Log.w(TAG, log);
			}else{
				Log.w(TAG, "log is null");
			}
		}
	}
	
	public static void setDebug(boolean flag){
		showLog = flag;
		Tracking.setDebugMode(flag);
	}
}
