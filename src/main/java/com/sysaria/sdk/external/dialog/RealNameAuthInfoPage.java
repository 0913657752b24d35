/*
 * Fills the verified-account page with the real name and ID number from the account info
 * LoginPlugin last read.
 */
package com.sysaria.sdk.external.dialog;

import android.view.View;

import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.external.basedialog.BaseDialog;

import org.json.JSONObject;

/**
 * 已实名: the name and ID number the account was verified with, as the server shows them.
 */
public class RealNameAuthInfoPage extends FormPage {

    public RealNameAuthInfoPage() {
        super("rgsdk_dialog_has_real_auth");
    }

    @Override
    public void setupView(View view, BaseDialog baseDialog) {
        // super runs first so that view is set before textView looks fields up.
        super.setupView(view, baseDialog);
        JSONObject info = SZSDK.getInstance().getLoginPlugin().getUserInfo();
        // With no account info read yet, the fields keep the layout's own text. optString gives ""
        // for a missing key.
        if (info != null) {
            textView("tv_name").setText(info.optString("realname"));
            textView("tv_card_no").setText(info.optString("idcard"));
        }
    }
}
