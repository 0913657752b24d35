/*
 * Shows its layout with only FormPage's shared buttons; its confirm does nothing.
 */
package com.sysaria.sdk.external.dialog;

/**
 * 注册: nothing in the SDK opens it (the channel plugin registers); the page shows and closes.
 */
public class RegisterPage extends FormPage {

    public RegisterPage() {
        super("rgsdk_dialog_register");
    }
}
