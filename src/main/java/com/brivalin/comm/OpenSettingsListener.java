/*
 * Builds a package URI from XoSdk.mActivity's package name and starts it from that activity, so
 * the settings screen that opens is this app's own details page.
 */
package com.brivalin.comm;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * "去设置": opens the app's page in the system settings, where the permissions can be granted.
 */
final class OpenSettingsListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", XoSdk.mActivity.getPackageName(), null));
		XoSdk.mActivity.startActivity(intent);
	}
}
