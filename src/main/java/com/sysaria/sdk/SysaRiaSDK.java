/*
 * An eager singleton created when the class loads; trackEvent forwards straight to SZSDK, and
 * logout goes through SDKInvoker, which logs the account out and then asks for a new login with
 * the same callback.
 */
package com.sysaria.sdk;

import android.app.Activity;

import com.sysaria.sdk.base.SDKInvoker;
import com.sysaria.sdk.external.SZSDK;

import java.util.Map;

/**
 * The SDK as its own pages and dialogs see it: version, event tracking and the SDK-side logout.
 */
public class SysaRiaSDK {
    /**
     * A fixed string returned by getSDKVersion; it is not read from the config file.
     */
    private static final String SDK_VERSION = "1.0.0";
    private static final SysaRiaSDK instance = new SysaRiaSDK();

    private SysaRiaSDK() {
    }

    public static SysaRiaSDK getInstance() {
        return instance;
    }

    public void trackEvent(String eventId, Map<String, Object> params) {
        SZSDK.getInstance().trackEvent(eventId, params);
    }

    public String getSDKVersion() {
        return SDK_VERSION;
    }

    public void logout(Activity activity) {
        SDKInvoker.doSdkLogout(activity);
    }
}
