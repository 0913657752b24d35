package com.brivalin.comm;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler of the SDK instance.
 */
final class SdkHandler extends Handler {
	private final XoSdk sdk;

	SdkHandler(XoSdk sdk) {
		super(Looper.getMainLooper());
		this.sdk = sdk;
	}
}
