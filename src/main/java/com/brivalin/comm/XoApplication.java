/*
 * Call from the Application before any activity; it only passes the application to
 * XoSdk.xoSdkInit.
 */
package com.brivalin.comm;

import android.app.Application;

/**
 * Application-level setup, before any activity exists: opens the stores of failed reports.
 */
public class XoApplication {
	public static void initXoApplication(Application app) {
		XoSdk.xoSdkInit(app);
	}
}
