/*
 * Shows its layout with only FormPage's shared buttons; its confirm does nothing.
 */
package com.sysaria.sdk.external.dialog;

/**
 * 登录: nothing in the SDK opens it (the channel plugin logs in); the page shows and closes.
 */
public class LoginPage extends FormPage {

    public LoginPage() {
        super("rgsdk_dialog_login_v1");
    }
}
