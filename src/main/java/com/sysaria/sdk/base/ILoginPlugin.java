/*
 * Every call that can finish later takes an IPluginCallback for its 10000 or 10001 result, while
 * the lifecycle hooks take none and return nothing.
 */
package com.sysaria.sdk.base;

import android.app.Activity;
import android.content.Intent;

import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZRoleInfo;

/**
 * The channel plugin's account side. It also owns the channel's start-up, exit and the
 * activity lifecycle hooks the game forwards through SZSDK.
 */
public interface ILoginPlugin {
    /**
     * init gets the callback that ends the channel's start-up; login also gets the current role,
     * which SDKInvoker takes from SZSDK.getRoleInfo.
     */
    void init(Activity activity, IPluginCallback callback);

    void login(Activity activity, IPluginCallback callback, SZRoleInfo roleInfo);

    void logout(Activity activity, IPluginCallback callback);

    void updateRoleInfo(Boolean isCreateRole, SZRoleInfo roleInfo, IPluginCallback callback);

    void exit(Activity activity, IPluginCallback callback);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    /**
     * Unlike the other hooks it takes no Activity, only the request code, result code and returned
     * intent.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);
}
