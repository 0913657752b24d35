/*
 * Button listener for the permission dialog: it dismisses the dialog, then calls
 * XoSdk.setInitCallback.
 */
package com.brivalin.comm;

import android.content.DialogInterface;

/**
 * "取消": the permissions stay refused, so init ends in the init callback's fail.
 */
final class CancelPermissionListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		XoSdk.setInitCallback();
	}
}
