package com.sysaria.sdk.external.dialog;

import android.view.View;

import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.external.utils.FloatViewHolder;

/**
 * 忘记密码: find the password back through the bound phone (next page), or reach customer
 * service at the page the server config names.
 */
public class ForgetPasswordPage extends FormPage {

    public ForgetPasswordPage() {
        super("rgsdk_dialog_forget_password");
    }

    @Override
    protected void confirm() {
        dialog.switchPage(DialogTemplateType.GET_SMS_PWD);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == FloatViewHolder.getId("tv_custom_service")) {
            openUrl(SZSDK.getInstance().getSdkDataManager().getInitInfo().getServiceUrl());
        } else {
            super.onClick(v);
        }
    }
}
