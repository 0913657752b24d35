package com.sysaria.sdk.external.dialog;

/**
 * Keys of the boolean arguments of UserCenterDialog: opened from the float menu, show the back
 * arrow, show the close button, allow the back key.
 */
public final class DialogArgs {
    public static final String KEY_FROM_FLOAT_VIEW = "fromFloatView";
    public static final String KEY_SHOW_BACK = "showBack";
    public static final String KEY_CLOSABLE = "closable";
    public static final String KEY_BACK_ENABLED = "backEnabled";

    private DialogArgs() {
    }
}
