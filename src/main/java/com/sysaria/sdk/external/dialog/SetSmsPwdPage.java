/*
 * The second step of password recovery. It checks the new password pair, then asks the account
 * server to set it for the phone the previous page verified.
 */
package com.sysaria.sdk.external.dialog;

import com.sysaria.sdk.external.utils.FloatViewHolder;

/**
 * 找回密码, step two: the new password (twice, at least 6 characters) for the phone checked before.
 */
public class SetSmsPwdPage extends FormPage {

    public SetSmsPwdPage() {
        super("rgsdk_dialog_sms_set_pwd");
    }

    @Override
    protected void confirm() {
        String password = text("edt_new_password");
        if (acceptsNewPassword(password, text("edt_re_password"))) {
            accountTask(new Runnable() {
                @Override
                public void run() {
                    toast(FloatViewHolder.getString("msg_change_pwd_success"));
                    dialog.dismiss();
                }
            }).modifyPassword(dialog.getPhoneNumber(), password, GetSmsPwdPage.TYPE);
        }
    }
}
