package com.sysaria.sdk.external.dialog;

import android.view.View;

import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.external.utils.FloatViewHolder;

/**
 * 注册: a phone number is registered with a code texted to it, then the login page follows. The
 * user agreement is one tap away.
 */
public class RegisterPage extends FormPage {
    private static final String TYPE = "register";

    public RegisterPage() {
        super("rgsdk_dialog_register", TYPE);
    }

    @Override
    protected void confirm() {
        submitCode(TYPE, new Runnable() {
            @Override
            public void run() {
                toast(FloatViewHolder.getString("msg_register_success"));
                dialog.switchPage(DialogTemplateType.LOGIN_LAYOUT);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == FloatViewHolder.getId("tv_register_protocol")) {
            openUrl(SZSDK.getInstance().getSdkBaseInfo().getAgreementUrl());
        } else {
            super.onClick(v);
        }
    }
}
