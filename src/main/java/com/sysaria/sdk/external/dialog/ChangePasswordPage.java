/*
 * Changes the logged-in account's password on the SDK's server from the page's confirm button; the
 * request carries the old and new password, and success closes the dialog.
 */
package com.sysaria.sdk.external.dialog;

import com.sysaria.sdk.external.utils.FloatViewHolder;

/**
 * 修改密码: the old password and the new one (twice) for the logged-in account.
 */
public class ChangePasswordPage extends FormPage {

    public ChangePasswordPage() {
        super("rgsdk_dialog_change_password");
    }

    @Override
    protected void confirm() {
        String oldPassword = text("edt_old_password");
        String password = text("edt_new_password");
        // The old password is checked first, and && stops at the first refusal, so at most one
        // toast shows. The request to user/password gets the account's uid and token added by
        // LoginPlugin.postForAccount.
        if (filled(oldPassword, "msg_password_nil") && acceptsNewPassword(password, text("edt_renew_password"))) {
            postForAccount("user/password", new Runnable() {
                @Override
                public void run() {
                    toast(FloatViewHolder.getString("msg_change_pwd_success"));
                    dialog.dismiss();
                }
            }, "old_password", oldPassword, "new_password", password);
        }
    }
}
