/*
 * The constants name the pages a user-center dialog can show, and getType turns one into an int.
 */
package com.sysaria.sdk.external.dialog;

/**
 * The pages UserCenterDialog can show.
 */
public enum DialogTemplateType {
    USER_CENTER_LAYOUT,
    FORGET_PASSWORD_LAYOUT,
    LOGIN_LAYOUT,
    REGISTER_LAYOUT,
    CHANGE_PASSWORD_LAYOUT,
    BIND_PHONE,
    BIND_PHONE_INFO,
    SET_SMS_PWD,
    UNBIND_PHONE,
    GET_SMS_PWD,
    SWITCH_ACCOUNT,
    REAL_NAME_AUTH,
    REAL_NAME_AUTH_INFO;

    /** A number of its own for each page. */
    public int getType() {
        // The number is the constant's position: USER_CENTER_LAYOUT is 0 and REAL_NAME_AUTH_INFO
        // is 12. Reordering or inserting constants shifts every number after the change.
        return ordinal();
    }
}
