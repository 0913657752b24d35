/*
 * Shows its layout with only FormPage's shared buttons; its confirm does nothing.
 */
package com.sysaria.sdk.external.dialog;

/**
 * 用户中心: nothing in the SDK opens it (the float menu serves the account); the page shows and closes.
 */
public class UserCenterLayoutPage extends FormPage {

    public UserCenterLayoutPage() {
        super("rgsdk_dialog_user_center");
    }
}
