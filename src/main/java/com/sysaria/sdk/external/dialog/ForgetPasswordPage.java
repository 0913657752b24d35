/*
 * Has a confirm that does no checking and moves the dialog straight to the code-request page.
 */
package com.sysaria.sdk.external.dialog;

/**
 * 忘记密码: the password is found back through the bound phone (next page).
 */
public class ForgetPasswordPage extends FormPage {

    public ForgetPasswordPage() {
        super("rgsdk_dialog_forget_password");
    }

    @Override
    protected void confirm() {
        dialog.switchPage(DialogTemplateType.GET_SMS_PWD);
    }
}
