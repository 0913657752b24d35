/*
 * Call only once the permissions are granted. It fetches or creates the reporter for the activity
 * first, then runs initAppLog.
 */
package com.brivalin.comm;

import android.app.Activity;

/**
 * Init that needs the phone and storage permissions: the AppLog reporter reads device ids.
 */
final class PermissionInit {
	static void init(Activity act) {
		AppLogReporter.getInstance(act);
		AppLogReporter.initAppLog();
	}
}
