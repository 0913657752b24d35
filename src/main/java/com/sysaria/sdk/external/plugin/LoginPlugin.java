/*
 * Stands between the game and the channel's login plugin. Login replies are read to keep the uid
 * and token, and the account's info is then read from the SDK's server with them. That info feeds
 * the float menu, the bind and real-name queries, and the user-center pages opened through
 * showDialog. Logout clears everything kept. The real-name flow stores the caller's callback until
 * the real-name page reports success.
 */
package com.sysaria.sdk.external.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.sysaria.sdk.base.ILoginPlugin;
import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZRoleInfo;
import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.external.SdkFloatManager;
import com.sysaria.sdk.external.api.ExternalApiHelper;
import com.sysaria.sdk.external.api.INetworkListener;
import com.sysaria.sdk.external.dialog.DialogArgs;
import com.sysaria.sdk.external.dialog.DialogTemplateType;
import com.sysaria.sdk.external.dialog.UserCenterDialog;
import com.sysaria.sdk.external.model.BindInfo;

import java.util.Map;

import org.json.JSONObject;

/**
 * The SDK's account side. Account calls go to the channel plugin the local config names; the
 * logged-in account (uid, token) and its bind and real-name state, read from the SDK's server,
 * are kept here for the user-center pages.
 */
public class LoginPlugin {
    /**
     * The activity from init; showDialog shows its dialogs on this activity's fragment manager.
     */
    private Activity activity;
    private ILoginPlugin plugin;
    private String uid;
    private String token;
    private JSONObject userInfo;
    /**
     * Set by requestCertification and taken back by onCertified; a later requestCertification
     * replaces one still waiting.
     */
    private IPluginCallback certificationCallback;

    public void init(Activity activity, IPluginCallback callback) {
        this.activity = activity;
        plugin = SZSDK.getInstance().getSdkConfig().getPlugin(activity, ILoginPlugin.class);
        // The game's init callback goes straight to the channel plugin, so it hears the channel's
        // own result.
        plugin.init(activity, callback);
    }

    public boolean isAutoLogin() {
        return SZSDK.getInstance().getSdkConfig().isAutoLogin();
    }

    /**
     * On its way to the game, a successful login ({"uid","token"}) is kept and the account's state
     * read from the server.
     */
    public void login(Activity activity, final IPluginCallback callback, SZRoleInfo roleInfo) {
        plugin.login(activity, new IPluginCallback() {
            @Override
            public void onFinished(int code, String msg) {
                // 10000 marks success, and only then are uid and token kept.
                if (code == 10000) {
                    // A message that is not JSON becomes an empty object. optString then gives ""
                    // for both keys, so uid is "" and hasLogin still reports true.
                    JSONObject user = toJson(msg);
                    uid = user.optString("uid");
                    token = user.optString("token");
                    // The info refresh is started before the game's callback is told about the
                    // login.
                    refreshUserInfo(null);
                }
                if (callback != null) {
                    callback.onFinished(code, msg);
                }
            }
        }, roleInfo);
    }

    private static JSONObject toJson(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public void freeLogin(Activity activity, IPluginCallback callback) {
        // Logs in with the role info SZSDK holds, through the same path as login.
        login(activity, callback, SZSDK.getInstance().getRoleInfo());
    }

    public boolean hasLogin(Context context) {
        // Ignores the context and counts any login the channel reported as successful, until
        // logout.
        return uid != null;
    }

    public void updateRoleInfo(Boolean isCreateRole, SZRoleInfo roleInfo, IPluginCallback callback) {
        plugin.updateRoleInfo(isCreateRole, roleInfo, callback);
    }

    public void logout(Activity activity, IPluginCallback callback) {
        // Cleared before the channel plugin is called, so the pages and hasLogin see no account
        // even while the channel logout is still in progress.
        uid = null;
        token = null;
        userInfo = null;
        SZSDK.getInstance().getSdkInitHelper().hideFloatView(activity);
        plugin.logout(activity, callback);
    }

    public void exit(Activity activity, IPluginCallback callback) {
        plugin.exit(activity, callback);
    }

    /** The account's real-name state as {"auth":bool,"age":n}, fresh from the server. */
    public void getCertificationInfo(IPluginCallback callback) {
        refreshUserInfo(callback);
    }

    /** Opens the real-name form; the callback hears the certification info once it is accepted. */
    public void requestCertification(IPluginCallback callback) {
        certificationCallback = callback;
        showDialog(DialogTemplateType.REAL_NAME_AUTH, new Bundle());
    }

    /** Called by the real-name page once the server accepted the name and ID number. */
    public void onCertified() {
        IPluginCallback callback = certificationCallback;
        // Cleared before the refresh, so a second onCertified cannot answer the same caller twice.
        certificationCallback = null;
        refreshUserInfo(callback);
    }

    /**
     * Reads the account's bound phone and real-name state from the SDK's server and shows them on
     * the float menu; the callback, if any, hears the certification info or the error.
     */
    public void refreshUserInfo(final IPluginCallback callback) {
        postForAccount("user/info", new INetworkListener() {
            @Override
            public void onFinished(JSONObject data) {
                userInfo = data;
                SdkFloatManager floatManager = SZSDK.getInstance().getSdkInitHelper();
                // Right after the assignment, so getBindInfo is built from this reply. An empty
                // phone ("") counts as not bound.
                floatManager.setBindPhone(getBindInfo().getPhone().length() > 0);
                floatManager.setAuth(isRealNameAuthenticated());
                if (callback != null) {
                    // For example, an age of 18 gives {"auth":true,"age":18}. An age of 0, or a
                    // missing age, gives auth false.
                    callback.onFinished(10000, new JSONObject(ExternalApiHelper.params(
                            "auth", isRealNameAuthenticated(), "age", data.optInt("age"))).toString());
                }
            }

            @Override
            public void onError(String error) {
                if (callback != null) {
                    // 10001 carries the error text instead of JSON, and userInfo keeps its
                    // previous value.
                    callback.onFinished(10001, error);
                }
            }
        });
    }

    /** A request to the SDK's server on behalf of the logged-in account (its uid and token go along). */
    public void postForAccount(String path, INetworkListener listener, Object... namesAndValues) {
        Map<String, Object> params = ExternalApiHelper.params(namesAndValues);
        // uid and token are put after the caller's pairs, so they replace any caller value with
        // the same name.
        params.put("uid", uid);
        params.put("token", token);
        ExternalApiHelper.getInstance().post(path, params, listener);
    }

    /** The account as the server last described it (phone, age, realname, idcard), or null. */
    public JSONObject getUserInfo() {
        return userInfo;
    }

    public BindInfo getBindInfo() {
        // Built fresh on each call. The phone is "" when the info has no phone field.
        return userInfo == null ? null : new BindInfo(userInfo.optString("phone"));
    }

    public boolean isRealNameAuthenticated() {
        // Real-name status is read from age alone: optInt gives 0 for a missing age, and that
        // means not verified.
        return userInfo != null && userInfo.optInt("age") > 0;
    }

    /** A user-center page over the game; the bundle's KEY_CLOSABLE and KEY_BACK_ENABLED apply. */
    public void showDialog(DialogTemplateType type, Bundle bundle) {
        UserCenterDialog dialog = UserCenterDialog.newInstance(type, bundle);
        // Both flags default to true, so an empty Bundle, as requestCertification passes, gives a
        // closable dialog with back enabled.
        dialog.setCloseVisible(bundle.getBoolean(DialogArgs.KEY_CLOSABLE, true));
        dialog.setBackEnabled(bundle.getBoolean(DialogArgs.KEY_BACK_ENABLED, true));
        // Not cancelable, so the page is left only through its own buttons or the back handling
        // the dialog itself allows.
        dialog.setCancelable(false);
        dialog.show(activity.getFragmentManager());
    }

    /** The channel plugin, for the activity lifecycle the game forwards through SZSDK. */
    public ILoginPlugin getChannelPlugin() {
        return plugin;
    }
}
