/*
 * Resolves the payment plugin once through the SDK config and forwards each pay call to it with
 * the game's callback and order. init must run before pay, since the field stays null until then
 * and pay calls through it directly.
 */
package com.sysaria.sdk.external.plugin;

import android.app.Activity;

import com.sysaria.sdk.base.IPayPlugin;
import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.external.SZSDK;

/**
 * The SDK's payment side: orders go to the channel plugin the local config names.
 */
public class PayPlugin {
    private IPayPlugin plugin;

    /**
     * The callback is not used here; a plugin that cannot be built surfaces as the exception
     * thrown by getPlugin.
     */
    public void init(Activity activity, IPluginCallback callback) {
        plugin = SZSDK.getInstance().getSdkConfig().getPlugin(activity, IPayPlugin.class);
    }

    public void pay(Activity activity, IPluginCallback callback, SZOrderInfo orderInfo) {
        plugin.pay(activity, callback, orderInfo);
    }
}
