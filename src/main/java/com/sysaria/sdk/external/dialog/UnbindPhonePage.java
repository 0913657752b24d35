/*
 * Releases the bound phone from the logged-in account. It shows the bound phone, requests a code
 * through the SDK's server, and on confirm posts the code to user/unbind. Success refreshes the
 * account info, which updates the float menu's bind label.
 */
package com.sysaria.sdk.external.dialog;

import android.view.View;

import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.external.basedialog.BaseDialog;
import com.sysaria.sdk.external.model.BindInfo;
import com.sysaria.sdk.external.utils.FloatViewHolder;

/**
 * 解绑手机: a code to the bound phone, then the phone is released from the logged-in account.
 */
public class UnbindPhonePage extends FormPage {

    public UnbindPhonePage() {
        super("rgsdk_dialog_unbind_phone");
    }

    @Override
    public void setupView(View view, BaseDialog baseDialog) {
        super.setupView(view, baseDialog);
        // getBindInfo is null until account info has been read, and then the phone field keeps the
        // layout's text.
        BindInfo bindInfo = SZSDK.getInstance().getLoginPlugin().getBindInfo();
        if (bindInfo != null) {
            textView("tv_phone").setText(bindInfo.getPhone());
        }
    }

    @Override
    protected void sendCode() {
        // Overrides the base version: no phone field is read, because the request names the
        // account only by the uid and token LoginPlugin adds.
        postForAccount("user/code", new Runnable() {
            @Override
            public void run() {
                toast(FloatViewHolder.getString("text_send_code_success"));
            }
        });
    }

    @Override
    protected void confirm() {
        String code = text("edt_code");
        if (filled(code, "msg_code_nil")) {
            postForAccount("user/unbind", new Runnable() {
                @Override
                public void run() {
                    toast(FloatViewHolder.getString("msg_unbind_phone_success"));
                    // Refreshed with no callback, only so the stored info and the float menu's
                    // bind state drop the phone.
                    SZSDK.getInstance().getLoginPlugin().refreshUserInfo(null);
                    dialog.dismiss();
                }
            }, "code", code);
        }
    }
}
