package com.jallatro.permission.listener;

/**
 * The answer to a runtime permission request, on the main thread.
 */
public interface PermissionListener {
	/** At least one permission was granted; allGranted when every one was. */
	void onGranted(boolean allGranted);

	/** At least one was refused; permanentlyDenied when one of them may not be asked for again. */
	void onDenied(boolean permanentlyDenied);
}
