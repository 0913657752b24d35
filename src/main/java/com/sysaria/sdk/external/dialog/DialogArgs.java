/*
 * Submits the real-name form to the account server and holds the bundle keys UserCenterDialog
 * pages are opened with. On success the page closes, and LoginPlugin.onCertified refreshes the
 * account's state and answers whoever called requestCertification.
 */
package com.sysaria.sdk.external.dialog;

import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.external.utils.FloatViewHolder;

/**
 * 实名认证: name and ID number of the logged-in account's owner, checked by the account server.
 * It also holds the keys of the boolean arguments of UserCenterDialog: opened from the float menu,
 * show the back arrow, show the close button, allow the back key.
 */
public class DialogArgs extends FormPage {
    public static final String KEY_FROM_FLOAT_VIEW = "fromFloatView";
    public static final String KEY_SHOW_BACK = "showBack";
    /**
     * LoginPlugin.showDialog reads KEY_CLOSABLE and KEY_BACK_ENABLED from the bundle, and each
     * counts as true when it is absent.
     */
    public static final String KEY_CLOSABLE = "closable";
    public static final String KEY_BACK_ENABLED = "backEnabled";

    public DialogArgs() {
        super("rgsdk_dialog_real_auth");
    }

    @Override
    protected void confirm() {
        String name = text("tv_name");
        String idNumber = text("tv_card_no");
        // The name is checked before the ID number, so only the first empty field is reported.
        if (filled(name, "msg_name_nil") && filled(idNumber, "msg_card_nil")) {
            accountTask(new Runnable() {
                @Override
                public void run() {
                    toast(FloatViewHolder.getString("msg_real_auth_success"));
                    dialog.dismiss();
                    // Called after the dismiss, so the refreshed real-name state and the
                    // certification answer come once the form is gone.
                    SZSDK.getInstance().getLoginPlugin().onCertified();
                }
            }).submitRealName(name, idNumber);
        }
    }
}
