/*
 * Acts as the single entry point for the game: init builds a data manager from SdkConfigProvider,
 * the float manager and the login, pay and analytics plugins, then fetches server config, making
 * up to three attempts. Once set up, game calls are forwarded to those plugins, and Activity
 * lifecycle callbacks go to the login plugin's channel plugin, with GameTimer paused and resumed
 * along the way. init must run first, because every plugin and manager field stays null until it
 * does. The class shares state between calls: the init Activity, the first notice dialog (which
 * blocks login), the last login callback and the role info.
 */
package com.sysaria.sdk.external;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sysaria.sdk.SysaRiaSDK;
import com.sysaria.sdk.plugin.PluginConfig;
import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.base.model.SZRoleInfo;
import com.sysaria.sdk.info.SdkBaseInfo;
import com.sysaria.sdk.core.SdkConfigProvider;
import com.sysaria.sdk.core.SdkStartup;
import com.sysaria.sdk.external.api.INetworkListener;
import com.sysaria.sdk.external.api.ExternalApiHelper;
import com.sysaria.sdk.external.plugin.AnalyticsPlugin;
import com.sysaria.sdk.external.plugin.LoginPlugin;
import com.sysaria.sdk.external.plugin.PayPlugin;
import com.sysaria.sdk.external.utils.FloatViewHolder;
import com.sysaria.sdk.external.helper.GameTimer;
import com.sysaria.sdk.external.dialog.GameNoticeDialog;
import com.sysaria.sdk.external.dialog.LoadingDialog;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

// SDK入口
public class SZSDK {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static SZSDK instance;

    /**
     * Set by init; startPopupNotice uses its fragment manager and buildHttpHeaders passes it on,
     * whichever Activity a later caller hands in.
     */
    private Activity activity;
    private SdkDataManager sdkDataManager;
    private SdkFloatManager sdkInitHelper;

    private LoginPlugin loginPlugin;
    private PayPlugin payPlugin;
    private AnalyticsPlugin analyticsPlugin;

    private IPluginCallback loginCallback; // 登录监听
    private SZRoleInfo roleInfo;

    /**
     * Holds the first dialog of the latest notice batch; its dismiss callback sets it back to
     * null, and login checks it.
     */
    private GameNoticeDialog noticeDialog;
    /**
     * Reused while non-null; dismissLoadingDialog drops it so the next show builds a new instance.
     */
    private LoadingDialog loadingDialog;

    private SZSDK() {
    }

    /**
     * Double-checked locking, so only the first caller takes the class lock.
     */
    public static SZSDK getInstance() {
        if (instance == null) {
            synchronized (SZSDK.class) {
                if (instance == null) {
                    instance = new SZSDK();
                }
            }
        }
        return instance;
    }

    /**
     * Order matters: the data manager gets its config and base info before requestServerConfig
     * reads the app and channel ids, and loginPlugin exists before the network callback asks it
     * about auto-login.
     */
    public void init(final Activity activity, final IPluginCallback callback) {
        SGameLog.i("SZSDK init");
        this.activity = activity;
        sdkDataManager = new SdkDataManager();
        sdkDataManager.setPluginConfig(SdkConfigProvider.getInstance().getPluginConfig());
        sdkDataManager.setSdkBaseInfo(SdkConfigProvider.getInstance().getSdkBaseInfo());
        FloatViewHolder.init(activity);
        ExternalApiHelper.getInstance().init(activity);

        sdkInitHelper = new SdkFloatManager();
        sdkInitHelper.init(activity);

        loginPlugin = new LoginPlugin();
        loginPlugin.init(activity, null);

        payPlugin = new PayPlugin();
        payPlugin.init(activity, null);

        analyticsPlugin = new AnalyticsPlugin();
        analyticsPlugin.init(activity, null);

        // Starts the attempt count at zero.
        requestServerConfig(activity, 0, callback);
    }

    // 拉取服务端配置，失败时最多尝试3次
    private void requestServerConfig(final Activity activity, final int retryCount, final IPluginCallback callback) {
        // Returns the base info set on the data manager during init.
        SdkBaseInfo baseInfo = getSdkBaseInfo();
        sdkDataManager.requestConfig(baseInfo.getAppId(), baseInfo.getChannelId(),
                new INetworkListener() {
                    @Override
                    public void onFinished(JSONObject jsonObject) {
                        SGameLog.i("getServerConfigInfo:" + jsonObject.toString());
                        sdkDataManager.parseInitInfo(jsonObject);
                        boolean autoLogin = loginPlugin.isAutoLogin();
                        String agreementUrl = sdkDataManager.getSdkBaseInfo().getAgreementUrl();
                        // With auto-login on, startup gets a null callback; the game's callback is
                        // instead called with 10000 after the notices are queued.
                        SdkStartup.start(activity, autoLogin ? null : callback, agreementUrl);
                        SysaRiaSDK.getInstance().trackEvent("sdkInit", null);
                        // The install event is only sent when the float manager reports a first
                        // start; sdkInit and sdkInitSuccess are sent on every successful fetch.
                        if (sdkInitHelper.getFirstStart()) {
                            SGameLog.i("upload EVENT_FIRST_INSTALL");
                            SysaRiaSDK.getInstance().trackEvent("install", null);
                        }
                        SysaRiaSDK.getInstance().trackEvent("sdkInitSuccess", null);
                        // Uses the alert contents from the init info just parsed, so notices
                        // appear only after a successful fetch.
                        startPopupNotice(sdkDataManager.getInitInfo().getAlertContents());

                        if (autoLogin && callback != null) {
                            callback.onFinished(10000, null);
                        }
                    }

                    @Override
                    public void onError(String errorData) {
                        SGameLog.e(errorData + ",curRetryNum:" + retryCount);
                        // Trace: first failure gives retry 1 and a retry, second gives 2 and a
                        // retry, third gives 3 and stops, so at most three requests are made.
                        final int retry = retryCount + 1;
                        if (retry < 3) {
                            requestServerConfig(activity, retry, callback);
                        } else {
                            SysaRiaSDK.getInstance().trackEvent("sdkInitFail", null);
                            // On final failure an auto-login caller gets the same 10000 code with
                            // null data as on success; otherwise the callback is not called.
                            if (loginPlugin.isAutoLogin() && callback != null) {
                                callback.onFinished(10000, null);
                            }
                        }
                    }
                });
    }

    // 游戏公告弹窗，按照公告下发顺序依次弹出
    public void startPopupNotice(List<String> list) {
        if (list != null) {
            // Every notice is shown in list order in one pass; the loop does not wait for one to
            // close before showing the next.
            for (int i = 0; i < list.size(); i++) {
                GameNoticeDialog dialog = GameNoticeDialog.newInstance(list.get(i));
                // Only the first dialog is tracked, so noticeDialog becomes null when that one is
                // dismissed, even if later notices are still open.
                if (i == 0) {
                    noticeDialog = dialog;
                    noticeDialog.setDismissCallback(new GameNoticeDialog.DismissCallback() {
                        @Override
                        public void onDismiss() {
                            SGameLog.i("lastNoticeDialog onDetach");
                            noticeDialog = null;
                        }
                    });
                }
                dialog.setCloseVisible(true);
                dialog.setCancelOnTouchOutside(true);
                dialog.setDimBehind(false);
                dialog.setCancelable(true);
                dialog.show(activity.getFragmentManager());
            }
        }
    }

    // 登录
    public void login(Activity activity, SZRoleInfo roleInfo, IPluginCallback callback) {
        // While the tracked notice is attached, login does nothing: the callback is neither stored
        // nor called.
        if (noticeDialog == null || noticeDialog.isDialogDetached()) {
            loginCallback = callback;
            loginPlugin.login(activity, callback, roleInfo);
        }
    }

    /**
     * Unlike login, this path does not check for an open notice dialog.
     */
    public void freeLogin(Activity activity, IPluginCallback callback) {
        this.loginCallback = callback;
        loginPlugin.freeLogin(activity, callback);
    }

    // 是否登录
    public boolean hasLogin(Context context) {
        return loginPlugin.hasLogin(context);
    }

    // 提交角色信息
    public void updateRoleInfo(Boolean isCreateRole, SZRoleInfo roleInfo, IPluginCallback callback) {
        // Stored before forwarding, so getRoleInfo returns it even if the plugin call fails.
        this.roleInfo = roleInfo;
        loginPlugin.updateRoleInfo(isCreateRole, roleInfo, callback);
    }

    // 统计接口
    public void trackEvent(String eventId, Map<String, Object> params) {
        analyticsPlugin.trackEvent(eventId, params);
    }

    // 注销
    public void logout(Activity activity, IPluginCallback callback) {
        loginPlugin.logout(activity, callback);
    }

    // 获取实名信息
    public void getCertificationInfo(IPluginCallback callback) {
        loginPlugin.getCertificationInfo(callback);
    }

    // 实名认证申请
    public void requestCertification(IPluginCallback callback) {
        loginPlugin.requestCertification(callback);
    }

    // 支付
    public void pay(Activity activity, SZOrderInfo orderInfo, IPluginCallback callback) {
        payPlugin.pay(activity, callback, orderInfo);
    }

    // 退出
    public void exit(Activity activity, IPluginCallback callback) {
        // Analytics exit runs before login exit, and both get the same callback.
        analyticsPlugin.exit(activity, callback);
        loginPlugin.exit(activity, callback);
    }

    public void onResume(final Activity activity) {
        // The timer resumes in onResume and pauses in onStop; onPause only forwards to the channel
        // plugin.
        GameTimer.getInstance().resume();
        loginPlugin.getChannelPlugin().onResume(activity);
    }

    public void onStop(final Activity activity) {
        GameTimer.getInstance().pause();
        loginPlugin.getChannelPlugin().onStop(activity);
    }

    public void onPause(Activity activity) {
        loginPlugin.getChannelPlugin().onPause(activity);
    }

    public void onRestart(Activity activity) {
        loginPlugin.getChannelPlugin().onRestart(activity);
    }

    public void onDestroy(Activity activity) {
        loginPlugin.getChannelPlugin().onDestroy(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        loginPlugin.getChannelPlugin().onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        loginPlugin.getChannelPlugin().onNewIntent(intent);
    }

    public void startTimer() {
        GameTimer.getInstance().start();
    }

    public void resetTimer() {
        // Reset is stop followed by start, so the timer runs from a fresh start.
        GameTimer.getInstance().stop();
        GameTimer.getInstance().start();
    }

    public void stopTimer() {
        GameTimer.getInstance().stop();
    }

    public void setTimerTotalTime(int totalPlayTime, int surplusPlayTime) {
        // Total time is set before surplus time, both on the shared GameTimer.
        GameTimer.getInstance().setTotalTime(totalPlayTime);
        GameTimer.getInstance().setSurplusTime(surplusPlayTime);
    }

    public void showLoadingDialog(Activity activity) {
        // A null Activity is ignored, and no dialog is created.
        if (activity != null) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog.newInstance();
            }
            // The isAdded check keeps the same fragment from being shown twice when called
            // repeatedly.
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(activity.getFragmentManager());
            }
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            // Clearing the field after dismiss means a later show creates a new dialog instead of
            // reusing a dismissed one.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    public Map<String, Object> buildHttpHeaders() {
        // Uses the Activity saved in init, not one given by the caller.
        return sdkInitHelper.buildHeaders(activity);
    }

    public SdkDataManager getSdkDataManager() {
        return sdkDataManager;
    }

    public IPluginCallback getLoginCallback() {
        return loginCallback;
    }

    public SdkFloatManager getSdkInitHelper() {
        return sdkInitHelper;
    }

    public PluginConfig getSdkConfig() {
        // Returns the plugin config that init read from SdkConfigProvider.
        return sdkDataManager.getPluginConfig();
    }

    public SdkBaseInfo getSdkBaseInfo() {
        return sdkDataManager.getSdkBaseInfo();
    }

    public LoginPlugin getLoginPlugin() {
        return loginPlugin;
    }

    public PayPlugin getPayPlugin() {
        return payPlugin;
    }

    public Activity getContext() {
        return activity;
    }

    public SZRoleInfo getRoleInfo() {
        return roleInfo;
    }

    /**
     * Overwrites whatever updateRoleInfo stored, without calling the login plugin.
     */
    public void setRoleInfo(SZRoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }
}
