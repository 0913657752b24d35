package com.sysaria.sdk.external.dialog;

import android.view.View;

import com.jallatro.sdk.login.BindSmsListener;
import com.jallatro.sdk.login.LoginListener;
import com.jallatro.sdk.login.UserBean;
import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.external.api.ExternalApiHelper;
import com.sysaria.sdk.external.utils.FloatViewHolder;

import org.json.JSONObject;

/**
 * 登录: account and password against the account server; the game's login callback hears the
 * account. Register and forget-password pages are one tap away.
 */
public class LoginPage extends FormPage implements LoginListener {

    public LoginPage() {
        super("rgsdk_dialog_login_v1");
    }

    @Override
    protected void confirm() {
        String account = text("edt_username");
        String password = text("edt_password");
        if (filled(account, "msg_username_nil") && filled(password, "msg_password_nil")) {
            dialog.showLoading();
            BindSmsListener.login(dialog.getActivity(), this, account, password, "login", "");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == FloatViewHolder.getId("tv_register_user")) {
            dialog.switchPage(DialogTemplateType.REGISTER_LAYOUT);
        } else if (v.getId() == FloatViewHolder.getId("tv_forget_pwd")) {
            dialog.switchPage(DialogTemplateType.FORGET_PASSWORD_LAYOUT);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onLoginSuccess(final UserBean user) {
        dialog.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SZSDK sdk = SZSDK.getInstance();
                sdk.dismissLoadingDialog();
                dialog.dismiss();
                String account = new JSONObject(ExternalApiHelper.params(
                        "uid", user.getUserId(), "token", user.getToken())).toString();
                sdk.getLoginPlugin().onLoginFinished(10000, account, sdk.getLoginCallback());
            }
        });
    }

    @Override
    public void onLoginFail(final String error) {
        dialog.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SZSDK.getInstance().dismissLoadingDialog();
                toast(error);
            }
        });
    }
}
