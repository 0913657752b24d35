/*
 * The first step of password recovery. It requests a code of type lookforPWD for the phone typed
 * in. On confirm it has the code checked, then stores that phone on the dialog and moves to the
 * new-password page.
 */
package com.sysaria.sdk.external.dialog;

/**
 * 找回密码, step one: a code to the bound phone, then the code is checked and the new-password page
 * follows for that phone.
 */
public class GetSmsPwdPage extends FormPage {
    /**
     * SetSmsPwdPage sends this same type with the new password, tying the change to this code
     * check.
     */
    static final String TYPE = "lookforPWD";

    public GetSmsPwdPage() {
        super("rgsdk_dialog_sms_get_pwd", TYPE);
    }

    @Override
    protected void confirm() {
        // Read at confirm time, so the phone handed on is the one whose code was just submitted.
        final String phone = text("edt_username");
        submitCode(new Runnable() {
            @Override
            public void run() {
                // Stored before the switch, so SetSmsPwdPage can read it when it confirms.
                dialog.setPhoneNumber(phone);
                dialog.switchPage(DialogTemplateType.SET_SMS_PWD);
            }
        });
    }
}
