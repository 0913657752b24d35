/*
 * Confirming closes the dialog and logs out through SysaRiaSDK.
 */
package com.sysaria.sdk.external.dialog;

import android.app.Activity;

import com.sysaria.sdk.SysaRiaSDK;

/**
 * 切换账号: after confirmation the account is logged out and the login comes up again.
 */
public class SwitchAccountPage extends FormPage {

    public SwitchAccountPage() {
        super("rgsdk_dialog_logout");
    }

    @Override
    protected void confirm() {
        // The activity is taken before dismiss, so logout still has it once the dialog is gone.
        Activity activity = dialog.getActivity();
        dialog.dismiss();
        SysaRiaSDK.getInstance().logout(activity);
    }
}
