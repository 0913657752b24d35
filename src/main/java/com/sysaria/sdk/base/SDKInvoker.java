/*
 * A static-only class whose one entry point chains SZSDK.logout into SZSDK.login, reusing the role
 * and login callback SZSDK already holds.
 */
package com.sysaria.sdk.base;

import android.app.Activity;

import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.external.SZSDK;

/**
 * Calls from a plugin or an SDK page into the SDK.
 */
public final class SDKInvoker {
    private SDKInvoker() {
    }

    /**
     * The SDK drops the current account (channel user switched, play refused) and asks for a login
     * again; the game learns the new account, or the failure, through its login callback.
     */
    public static void doSdkLogout(final Activity activity) {
        final SZSDK sdk = SZSDK.getInstance();
        sdk.logout(activity, new IPluginCallback() {
            @Override
            public void onFinished(int code, String msg) {
                // Runs whatever code the logout reports, so even a failed logout is followed by a
                // new login with the stored role and the game's own login callback.
                sdk.login(activity, sdk.getRoleInfo(), sdk.getLoginCallback());
            }
        });
    }
}
