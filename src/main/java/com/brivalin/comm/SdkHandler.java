/*
 * A Handler bound to the main looper whatever thread constructs it; the sdk argument is not kept.
 */
package com.brivalin.comm;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler of the SDK instance.
 */
final class SdkHandler extends Handler {
	SdkHandler(XoSdk sdk) {
		super(Looper.getMainLooper());
	}
}
