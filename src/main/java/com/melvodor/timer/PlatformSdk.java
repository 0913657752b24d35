/*
 * Keeps the signed-in account, user and age values in static fields and drives a RealNameTimer
 * from the host's lifecycle calls. getInstance must run first: it stores the Activity and, on the
 * first call only, loads device identifiers and creates the timer. onResume starts the timer for
 * an account whose age parses to 1 through 17. onPause stops it for any non-empty account. The
 * dialog and message helpers post their tasks to the stored Activity's UI thread.
 */
package com.melvodor.timer;

import android.app.Activity;

import com.melvodor.timer.auth.DeviceInfo;
import com.melvodor.timer.auth.DialogListener;

public final class PlatformSdk {
    private static String userId = null;
    private static String accountId = null;
    private static String age = null;


    public static RealNameTimer realNameTimer = null;

    static Activity activity;
    public static PlatformSdk instance;
    DialogListener listener;
    /**
     * Replaces the stored Activity on every call, but device loading and timer creation run only
     * when instance is first created. An exception there is printed and swallowed, so
     * realNameTimer keeps whatever value it had.
     */
    public static PlatformSdk getInstance(Activity activity) {
        PlatformSdk.activity = activity;
        if (instance==null) {
            instance = new PlatformSdk();
            try {
                DeviceInfo.getInstance(activity);
                DeviceInfo.loadDeviceIds();
                realNameTimer = RealNameTimer.getInstance(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    public static void setAccountId(String accountId) {
        PlatformSdk.accountId = accountId;
    }
    public static String getAccountId() {
        return PlatformSdk.accountId ;
    }
    public static void setUserId(String userId) {
        PlatformSdk.userId = userId;
    }
    public static String getUserId() {
        return PlatformSdk.userId ;
    }

    public static void setAge(String ageStr) {
        PlatformSdk.age = ageStr;
    }
    private static String getAge() {
        return PlatformSdk.age ;
    }

    public final void setListener(DialogListener listener) {
        this.listener = listener;
    }

    private static void onRestart() {
        RealNameLog.logVerbose("onRestart");
    }

    public final void onResume() {
        RealNameLog.logVerbose("onResume："+listener+",,,accountid:"+accountId+",,age:"+age);
        // Both checks must hold: an account must be set and the age must parse to 1 through 17.
        // The timer gets period, 60000, as both of its first two arguments. For example, age "16"
        // with a set account starts it, while age "18" or an empty account does not.
        if(!AppInfoUtil.isEmpty(accountId)
                && AppInfoUtil.parseInt(age) > 0
                && AppInfoUtil.parseInt(age) < 18) {
            realNameTimer.start(period,period, listener);
        }
    }

    public static void onPause() {
        RealNameLog.logVerbose("onPause");
        // Only the account is checked here, not the age, so pausing calls stop for adult accounts
        // too.
        if(!AppInfoUtil.isEmpty(accountId)) {
            realNameTimer.stop();
        }
    }

    private static void onStop() {
        RealNameLog.logVerbose("onStop");
    }

    private static void onDestroy() {
        RealNameLog.logVerbose("onDestroy");
    }

    private static void onNewIntent() {
        RealNameLog.logVerbose("onNewIntent");
    }

    public static int period = 60000;

    public void showRealNameDialog(boolean isShow) {
        // isShow only sets RealNameLog's enabled flag; the dialog task is posted whatever its
        // value.
        RealNameLog.setEnabled(isShow);
        activity.runOnUiThread(new RunOnUiDialogTask(this));
    }

    /**
     * runOnUiThread to show message
     * @param msg
     */
    public final void showMessage(String msg) {
        // Any exception raised while posting the task is discarded, so a failed post shows
        // nothing.
        try {
            activity.runOnUiThread(new MessageTask(this, msg));
        } catch (Exception e) { }
    }

}
