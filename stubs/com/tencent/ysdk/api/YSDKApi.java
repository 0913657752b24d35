/*
 * Stand-in for the Tencent YSDK sign-in and billing service: no network, no activity of its own. login answers the
 * user listener on the main thread; sign-in fails (ret 1) unless a test has called setSignedIn for that platform.
 * recharge answers "not paid" (payState 1) unless a test has called setRechargePaid(true).
 */
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.HashMap;
import java.util.Map;

public class YSDKApi {
    private static final Map<ePlatform, String> accounts = new HashMap<>();
    private static ePlatform current = ePlatform.None;
    private static UserListener userListener;
    private static boolean rechargePaid;

    /** Test hook: the open id that signing in on this platform yields; null makes sign-in fail. */
    public static void setSignedIn(ePlatform platform, String openId) {
        accounts.put(platform, openId);
    }

    /** Test hook: whether recharge answers paid. */
    public static void setRechargePaid(boolean paid) {
        rechargePaid = paid;
    }

    public static void onCreate(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void handleIntent(Intent intent) {
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setBuglyListener(BuglyListener listener) {
    }

    /**
     * Answers at once from the accounts set by setSignedIn; real YSDK opens the QQ or WeChat app
     * to sign in and answers when it returns.
     */
    public static void login(ePlatform platform) {
        current = platform;
        final UserLoginRet ret = new UserLoginRet();
        getLoginRecord(ret);
        final UserListener listener = userListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onLoginResult(ret));
        }
    }

    public static void logout() {
        current = ePlatform.None;
    }

    /** Fills ret with the current sign-in (ret 0 and the open id) or its absence (ret 1); returns ret.flag. */
    public static int getLoginRecord(UserLoginRet ret) {
        String openId = accounts.get(current);
        ret.platform = current.val();
        ret.ret = openId == null ? 1 : 0;
        ret.flag = ret.ret;
        ret.open_id = openId == null ? "" : openId;
        ret.pf = openId == null ? "" : "ysdk_" + current.name().toLowerCase();
        ret.pf_key = openId == null ? "" : "pfkey-" + openId;
        return ret.flag;
    }

    /**
     * Opens no payment screen and ignores zoneId, isCanChange and appResData; real YSDK shows its
     * own recharge screen before answering.
     */
    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] appResData,
            String ysdkExtInfo, final PayListener listener) {
        final PayRet ret = new PayRet();
        ret.payState = rechargePaid ? 0 : 1;
        ret.realSaveNum = rechargePaid ? Integer.parseInt(saveValue) : 0;
        ret.extendInfo = ysdkExtInfo;
        new Handler(Looper.getMainLooper()).post(() -> listener.onPayResult(ret));
    }
}
