/*
 * A FormPage on the bind-phone layout whose confirm reads the phone field and submits the code;
 * the Runnable given to submitCode flags the binding with "1" and stores the phone in XoSdk, shows
 * a success toast, refreshes user info through the login plugin and closes the dialog.
 */
package com.sysaria.sdk.external.dialog;

import com.brivalin.comm.XoSdk;
import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.external.utils.FloatViewHolder;

/**
 * 绑定手机: a code to the phone, then the phone is bound to the logged-in account, for the Xo SDK's
 * payment too.
 */
public class BindPhonePage extends FormPage {

    public BindPhonePage() {
        super("rgsdk_dialog_bind_phone", "binding");
    }

    @Override
    protected void confirm() {
        // Read once, before the code is submitted, and captured for the Runnable so it does not
        // depend on the field's later content.
        final String phone = text("edt_username");
        submitCode(new Runnable() {
            @Override
            public void run() {
                XoSdk.setIsBinding("1");
                XoSdk.setPhone(phone);
                toast(FloatViewHolder.getString("msg_bind_phone_success"));
                SZSDK.getInstance().getLoginPlugin().refreshUserInfo(null);
                dialog.dismiss();
            }
        });
    }
}
