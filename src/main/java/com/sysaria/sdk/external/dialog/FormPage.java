/*
 * The base of the user-center pages. It finds the shared buttons in a named layout, reads trimmed
 * text fields, and checks input with toasts. Account requests go through either the account-server
 * task or LoginPlugin's SDK-server post. Both show the dialog's loading view first, then end in
 * answered on the UI thread, which hides the loading view and runs the success step or toasts the
 * error.
 */
package com.sysaria.sdk.external.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jallatro.pay.util.AccountLoginTask;
import com.jallatro.sdk.login.LoginCallback;
import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.external.api.INetworkListener;
import com.sysaria.sdk.external.basedialog.BaseDialog;
import com.sysaria.sdk.external.utils.FloatViewHolder;

import org.json.JSONObject;

/**
 * A user-center page built on a layout by name: fl_close closes the dialog, btn_confirm and
 * tv_send_code call confirm and sendCode. Requests show the loading dialog until they answer; a
 * refusal is shown as a toast.
 */
abstract class FormPage extends DialogPage implements View.OnClickListener {
    /**
     * A layout may lack any of these; setupView skips the ones it cannot find.
     */
    private static final String[] CLICKABLE = {"fl_close", "btn_confirm", "tv_send_code"};

    private final String layoutName;
    private final String codeType;
    /**
     * Set in setupView and cleared in release, so it is only usable while the page is attached.
     */
    protected UserCenterDialog dialog;
    protected View view;

    FormPage(String layoutName) {
        this(layoutName, null);
    }

    /** A page whose tv_send_code asks for, and submitCode sends, a code of this type. */
    FormPage(String layoutName, String codeType) {
        this.layoutName = layoutName;
        this.codeType = codeType;
    }

    @Override
    public int getLayoutId() {
        return FloatViewHolder.getLayoutId(layoutName);
    }

    @Override
    public void setupView(View view, BaseDialog baseDialog) {
        this.view = view;
        dialog = (UserCenterDialog) baseDialog;
        for (String name : CLICKABLE) {
            View v = view.findViewById(FloatViewHolder.getId(name));
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onShown() {
    }

    @Override
    public void release() {
        dialog = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == FloatViewHolder.getId("fl_close")) {
            dialog.dismiss();
        } else if (v.getId() == FloatViewHolder.getId("btn_confirm")) {
            confirm();
        } else if (v.getId() == FloatViewHolder.getId("tv_send_code")) {
            sendCode();
        }
    }

    /**
     * Does nothing by default, so a page that does not override it has an inert confirm button.
     */
    protected void confirm() {
    }

    /** Asks the account server to text a code, for the page's purpose, to the phone in edt_username. */
    protected void sendCode() {
        // The page's codeType goes along, and it is null for pages made with the one-argument
        // constructor.
        String phone = text("edt_username");
        if (filled(phone, "msg_phone_nil")) {
            accountTask(new Runnable() {
                @Override
                public void run() {
                    toast(FloatViewHolder.getString("text_send_code_success"));
                }
            }).requestVerifyCode(phone, codeType);
        }
    }

    protected TextView textView(String idName) {
        return view.findViewById(FloatViewHolder.getId(idName));
    }

    protected String text(String idName) {
        // Trimmed, so a field holding only spaces counts as empty for filled.
        return textView(idName).getText().toString().trim();
    }

    protected void toast(String message) {
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** True if the value is there; otherwise the named message is shown. */
    protected boolean filled(String value, String messageName) {
        // TextUtils.isEmpty treats both null and "" as missing.
        if (TextUtils.isEmpty(value)) {
            toast(FloatViewHolder.getString(messageName));
        }
        return !TextUtils.isEmpty(value);
    }

    /** Sends the phone in edt_username with the code in edt_code to the account server, for the page's purpose. */
    protected void submitCode(Runnable onSuccess) {
        String phone = text("edt_username");
        String code = text("edt_code");
        if (filled(phone, "msg_phone_nil") && filled(code, "msg_code_nil")) {
            accountTask(onSuccess).submitVerifyCode(phone, code, codeType);
        }
    }

    /** A new password must be given, at least 6 characters long, and typed the same twice. */
    protected boolean acceptsNewPassword(String password, String again) {
        if (!filled(password, "msg_password_nil")) {
            return false;
        }
        // Length is checked before the match. For example, "abc12" (5 characters) gets
        // msg_invalid_password, and "abc123" with "abc124" gets msg_password_is_fail.
        String refusal = password.length() < 6 ? "msg_invalid_password"
                : !password.equals(again) ? "msg_password_is_fail" : null;
        if (refusal != null) {
            toast(FloatViewHolder.getString(refusal));
        }
        return refusal == null;
    }

    /** The account-server client of the login dialogs (codes, binding, passwords, real names). */
    protected AccountLoginTask accountTask(final Runnable onSuccess) {
        // The activity is taken now, so answered can post to its UI thread without reading the
        // dialog field, which release may have cleared.
        final Activity activity = dialog.getActivity();
        // Loading shows before the request is built and is hidden only in answered, on success and
        // failure alike.
        dialog.showLoading();
        return new AccountLoginTask(activity, new LoginCallback() {
            @Override
            public void onSuccess() {
                answered(activity, onSuccess, null);
            }

            @Override
            public void onFailure(String message) {
                answered(activity, null, message);
            }
        }, 0);
    }

    private void answered(Activity activity, final Runnable onSuccess, final String error) {
        // The reply may arrive off the UI thread, so the toast and the success step are moved onto
        // it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hidden through SZSDK instead of the dialog, whose field may be gone by now.
                SZSDK.getInstance().dismissLoadingDialog();
                // A null onSuccess marks a failure, and error is toasted instead.
                if (onSuccess != null) {
                    onSuccess.run();
                } else {
                    toast(error);
                }
            }
        });
    }

    /** A request to the SDK's server for the logged-in account. */
    protected void postForAccount(String path, final Runnable onSuccess, Object... namesAndValues) {
        final Activity activity = dialog.getActivity();
        dialog.showLoading();
        // The values alternate name and value, as in "code", code. LoginPlugin adds uid and token
        // before posting.
        SZSDK.getInstance().getLoginPlugin().postForAccount(path, new INetworkListener() {
            @Override
            public void onFinished(JSONObject data) {
                answered(activity, onSuccess, null);
            }

            @Override
            public void onError(String error) {
                answered(activity, null, error);
            }
        }, namesAndValues);
    }
}
