package com.sysaria.sdk.external.dialog;

import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.external.utils.FloatViewHolder;

/**
 * 绑定手机: a code to the phone, then the phone is bound to the logged-in account.
 */
public class BindPhonePage extends FormPage {
    private static final String TYPE = "binding";

    public BindPhonePage() {
        super("rgsdk_dialog_bind_phone", TYPE);
    }

    @Override
    protected void confirm() {
        submitCode(TYPE, new Runnable() {
            @Override
            public void run() {
                toast(FloatViewHolder.getString("msg_bind_phone_success"));
                SZSDK.getInstance().getLoginPlugin().refreshUserInfo(null);
                dialog.dismiss();
            }
        });
    }
}
