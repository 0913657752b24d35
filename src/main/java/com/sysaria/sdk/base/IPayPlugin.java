/*
 * pay reports its result through the callback, while getPayChannelInfo and isSupportPay answer at
 * once.
 */
package com.sysaria.sdk.base;

import android.app.Activity;

import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.base.model.SZPayChannelInfo;

/**
 * The channel plugin's payment side.
 */
public interface IPayPlugin {
    void pay(Activity activity, IPluginCallback callback, SZOrderInfo orderInfo);

    SZPayChannelInfo getPayChannelInfo();

    /**
     * Asked per activity, so the answer may differ between activities.
     */
    boolean isSupportPay(Activity activity);
}
