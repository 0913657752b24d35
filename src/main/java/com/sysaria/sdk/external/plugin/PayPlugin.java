package com.sysaria.sdk.external.plugin;

import android.app.Activity;

import com.sysaria.sdk.base.IPayPlugin;
import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.external.utils.FloatViewHolder;

/**
 * The SDK's payment side: orders go to the channel plugin the local config names.
 */
public class PayPlugin {
    private IPayPlugin plugin;

    public void init(Activity activity, IPluginCallback callback) {
        plugin = SZSDK.getInstance().getSdkConfig().getPlugin(activity, IPayPlugin.class);
        if (callback != null) {
            callback.onFinished(plugin != null ? 10000 : 10001, null);
        }
    }

    public void pay(Activity activity, IPluginCallback callback, SZOrderInfo orderInfo) {
        if (plugin != null && plugin.isSupportPay(activity)) {
            plugin.pay(activity, callback, orderInfo);
        } else if (callback != null) {
            callback.onFinished(10001, FloatViewHolder.getString("msg_unsupported_pay_channel"));
        }
    }
}
