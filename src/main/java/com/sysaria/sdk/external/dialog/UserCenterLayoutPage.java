package com.sysaria.sdk.external.dialog;

import android.view.View;

import com.sysaria.sdk.SysaRiaSDK;
import com.sysaria.sdk.external.basedialog.BaseDialog;

/**
 * 用户中心: the SDK's version, and the way to switch account.
 */
public class UserCenterLayoutPage extends FormPage {

    public UserCenterLayoutPage() {
        super("rgsdk_dialog_user_center");
    }

    @Override
    public void setupView(View view, BaseDialog baseDialog) {
        super.setupView(view, baseDialog);
        textView("tv_version_name").setText(SysaRiaSDK.getInstance().getSDKVersion());
    }

    @Override
    protected void confirm() {
        dialog.switchPage(DialogTemplateType.SWITCH_ACCOUNT);
    }
}
