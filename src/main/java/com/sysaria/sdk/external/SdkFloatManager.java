/*
 * Collects device identifiers at start-up and sends the init and install events, then draws the
 * SDK's in-game overlays. init stores the context and registers an OAID listener. When ids arrive,
 * the listener records the OAID, sends the install event if the stored first-start flag is still
 * set, and sends the init event. Each upload is tried at most three times. The welcome and
 * last-login tips slide down inside the activity's content frame, then fade out and remove
 * themselves. A single float view opens user-center dialogs from its menu, and fillBaseEvent
 * stamps shared device and package fields onto every outgoing event.
 */
package com.sysaria.sdk.external;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sysaria.sdk.SysaRiaSDK;
import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.info.SdkBaseInfo;
import com.sysaria.sdk.oaid.OaidHelper;
import com.sysaria.sdk.utils.AppUtils;
import com.sysaria.sdk.utils.DeviceUtils;
import com.sysaria.sdk.utils.SharedPrefUtils;
import com.sysaria.sdk.utils.SystemInfoUtils;
import com.sysaria.sdk.external.api.INetworkListener;
import com.sysaria.sdk.external.utils.FloatViewHolder;
import com.sysaria.sdk.external.dialog.DialogTemplateType;
import com.sysaria.sdk.external.dialog.FloatView;
import com.sysaria.sdk.external.dialog.UserCenterDialog;
import com.sysaria.sdk.external.dialog.DialogArgs;
import com.sysaria.sdk.external.model.BaseEvent;
import com.sysaria.sdk.external.model.InitEvent;
import com.sysaria.sdk.external.model.InstallEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SdkFloatManager {

    /**
     * Set by init. fillBaseEvent, the first-start check and the install callback all read it, so
     * init must run first.
     */
    private Context context;

    /**
     * Stays false until checkFirstStart reads the preference, so getFirstStart returns false
     * before the OAID callback fires.
     */
    private boolean isFirstStart;

    /**
     * At most one instance. Non-null means showFloatView has built it and hideFloatView has not
     * yet cleared it.
     */
    private FloatView floatView;

    /**
     * The last dialog opened from the float menu, kept so it can be dismissed before a new one is
     * shown.
     */
    private UserCenterDialog userCenterDialog;

    public SdkFloatManager() {
    }

    public void init(Context context) {
        this.context = context;
        initOaid();
    }

    /**
     * The preference defaults to true and is cleared only when the install upload succeeds. If all
     * three install attempts fail, the flag stays true and the install event is sent again on a
     * later start.
     */
    private void checkFirstStart() {
        isFirstStart = (boolean) SharedPrefUtils.get(context, "isFirstStart", true);
        SGameLog.i("" + isFirstStart);
        if (isFirstStart) {
            uploadInstallEvent(0);
        }
    }

    /**
     * The listener is registered before OaidHelper.init, so a callback raised during init is not
     * missed. The OAID read right after init is stored at once and replaced when the callback
     * delivers its value.
     */
    private void initOaid() {
        OaidHelper.getInstance().setListener(new OaidHelper.OnIdsListener() {
            @Override
            public void onIdsAvailable(@NonNull String oaid) {
                SGameLog.i("OnIdsAvalid:" + oaid);
                DeviceUtils.setOaid(oaid);
                checkFirstStart();
                uploadInitEvent(0);
            }
        });
        OaidHelper.getInstance().init(context);
        DeviceUtils.setOaid(OaidHelper.getInstance().getOaid());
        SGameLog.i("getOaid:" + DeviceUtils.getOaid());
    }

    /**
     * Retry count trace: the first call uses 0, and errors retry with 1 and then 2. An error at 2
     * gives 3, which is not below 3, so there are three attempts in all. Success only logs.
     */
    private void uploadInitEvent(final int curRetryNum) {
        SdkDataManager dataManager = SZSDK.getInstance().getSdkDataManager();
        InitEvent initEvent = new InitEvent();
        fillBaseEvent(initEvent);
        dataManager.sendInitEvent(initEvent, new INetworkListener() {
            @Override
            public void onFinished(JSONObject data) {
                SGameLog.i("uploadInitEvent:" + data.toString());
            }

            @Override
            public void onError(String error) {
                SGameLog.e(error + ",curRetryNum:" + curRetryNum);
                int retryNum = curRetryNum + 1;
                if (retryNum < 3) {
                    uploadInitEvent(retryNum);
                }
            }
        });
    }

    /**
     * Uses the same three-attempt retry as uploadInitEvent. Only onFinished writes false to
     * isFirstStart, so the install is reported once per successful upload.
     */
    private void uploadInstallEvent(final int curRetryNum) {
        SdkDataManager dataManager = SZSDK.getInstance().getSdkDataManager();
        InstallEvent event = new InstallEvent();
        fillBaseEvent(event);
        dataManager.sendInstallEvent(event, new INetworkListener() {
            @Override
            public void onFinished(JSONObject data) {
                SGameLog.i("uploadInstallEvent onFinished:" + data.toString());
                SharedPrefUtils.put(context, "isFirstStart", false);
            }

            @Override
            public void onError(String error) {
                SGameLog.e("uploadInstallEvent error:" + error + ",curRetryNum:" + curRetryNum);
                int retryNum = curRetryNum + 1;
                if (retryNum < 3) {
                    uploadInstallEvent(retryNum);
                }
            }
        });
    }

    /**
     * Does nothing unless the context is an Activity. It shows the float view first, then adds a
     * fresh welcome view on every call, so overlapping calls stack views.
     */
    public void showWelcomeTip(Context c, String nick, boolean isBindPhone, boolean isAuth) {
        if (! (c instanceof Activity)) {
            return;
        }
        final Activity act= (Activity) c;

        /*
         * Show the float icon before the welcome tip
         */
        showFloatView(act, isBindPhone, isAuth);

        // The banner starts 54dp above the top edge, hidden, and slides to 20dp below it.
        int fromYMargin = -DeviceUtils.dp2px(c, 54);
        int toYMargin = DeviceUtils.dp2px(c, 20);

        final View welcomeView = LayoutInflater.from(c).inflate(FloatViewHolder.getLayoutId("rgsdk_view_welcome_user"), null);

        TextView tvNick = welcomeView.findViewById(FloatViewHolder.getId("tv_msg"));
        // Nicknames of 13 or more characters are cut to their first 10 plus "...", so a
        // 15-character nick shows 10 characters and the dots. Nicknames of 12 or fewer show in
        // full.
        tvNick.setText(FloatViewHolder.getString("msg_login_tip", FloatViewHolder.getString("text_type_account"), nick.length() >= 13?(nick.substring(0, 10) + "..."):nick));

        final FrameLayout contentView = act.findViewById(android.R.id.content);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = fromYMargin;
        contentView.addView(welcomeView, layoutParams);

        // Over 800ms the top margin moves from the start value to the end value, and alpha follows
        // the animated fraction from 0 to 1. The banner therefore fades in as it drops.
        ValueAnimator slideIn = ValueAnimator.ofInt(fromYMargin, toYMargin).setDuration(800);
        slideIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) welcomeView.getLayoutParams();
                params.topMargin = value;
                float fraction = valueAnimator.getAnimatedFraction();
                welcomeView.setAlpha(fraction);
                welcomeView.setLayoutParams(params);
            }
        });

        slideIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After a 2000ms hold, the banner fades over 400ms and is then removed from the
                // content frame, so no hidden view is left behind.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(welcomeView, "alpha", 1, 0);
                objectAnimator.setDuration(400);
                objectAnimator.setStartDelay(2000);
                objectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        welcomeView.setVisibility(View.GONE);
                        contentView.removeView(welcomeView);
                    }
                });
                objectAnimator.start();
            }
        });
        slideIn.start();
    }

    /**
     * Works like the welcome tip, but starts 74dp above the top, has a close button, and stays for
     * 8000ms after sliding in before the automatic fade.
     */
    public void showLastTimeTip(Context c, String type) {
        if (! (c instanceof Activity)) {
            return;
        }
        final Activity act= (Activity) c;
        int fromYMargin = -DeviceUtils.dp2px(c, 74);
        int toYMargin = DeviceUtils.dp2px(c, 20);

        final View tipView = LayoutInflater.from(c).inflate(FloatViewHolder.getLayoutId("rgsdk_view_lasttime_tip"), null);

        TextView tvType = tipView.findViewById(FloatViewHolder.getId("tv_msg"));
        View flClose = tipView.findViewById(FloatViewHolder.getId("fl_close"));
        tvType.setText(FloatViewHolder.getString("text_lasttime_tip", type));

        final FrameLayout contentView = act.findViewById(android.R.id.content);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = fromYMargin;
        contentView.addView(tipView, layoutParams);

        // Built before the close listener and the slide-in so that both can use the same animator
        // instance.
        final ObjectAnimator objectAnimator = createAutoDismissAnimator(8000, tipView, contentView);

        flClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close cancels the pending auto-dismiss and runs a zero-delay fade at once.
                // Exceptions are only printed, so a failing close never crashes the host activity.
                try {
                    objectAnimator.cancel();
                    createAutoDismissAnimator(0, tipView, contentView).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        ValueAnimator slideIn = ValueAnimator.ofInt(fromYMargin, toYMargin).setDuration(800);
        slideIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tipView.getLayoutParams();
                params.topMargin = value;
                float fraction = valueAnimator.getAnimatedFraction();
                tipView.setAlpha(fraction);
                tipView.setLayoutParams(params);
            }
        });

        // The auto-dismiss delay is counted from the end of the slide-in, not from when the tip
        // was added.
        slideIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                objectAnimator.start();
            }
        });

        slideIn.start();

    }

    /**
     * Fades the view from 1 to 0 over 400ms after the given delay, then hides it and removes it
     * from the frame. A delay of 0 starts fading as soon as start is called.
     */
    private ObjectAnimator createAutoDismissAnimator(int delay, final View tipView, final FrameLayout contentView) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tipView, "alpha", 1, 0);
        objectAnimator.setDuration(400);
        objectAnimator.setStartDelay(delay);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    tipView.setVisibility(View.GONE);
                    contentView.removeView(tipView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        return objectAnimator;
    }

    /**
     * Builds the view only while none exists. Later calls ignore the bind and auth arguments, so
     * state changes must go through setBindPhone and setAuth.
     */
    public void showFloatView(Activity act, boolean isBindPhone, boolean isAuth) {
        if (floatView == null) {
            floatView = new FloatView(act);
            floatView.setOnItemClickListener(new FloatView.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    // Menu indexes 0 to 4 map to dialog templates. Indexes 2 and 4 choose an info
                    // page or an action page from the float view's current flags, and any other
                    // index opens nothing.
                    DialogTemplateType type = null;
                    if (index == 0) { // forget password
                        type = DialogTemplateType.FORGET_PASSWORD_LAYOUT;
                    } else if (index == 1) { // change password
                        type = DialogTemplateType.CHANGE_PASSWORD_LAYOUT;
                    } else if (index == 2) { // bind mobile phone
                        if (floatView.isBindPhone()) {
                            type = DialogTemplateType.BIND_PHONE_INFO;
                        } else {
                            type = DialogTemplateType.BIND_PHONE;
                        }
                    } else if (index == 3) { // switch account
                        type = DialogTemplateType.SWITCH_ACCOUNT;
                    } else if (index == 4) { // real name auth
                        if (floatView.isAuth()) {
                            type = DialogTemplateType.REAL_NAME_AUTH_INFO;
                        } else {
                            type = DialogTemplateType.REAL_NAME_AUTH;
                        }
                    }
                    if (type != null) {
                        // Dismisses the previous menu dialog first, so this manager never holds
                        // two open at once.
                        if (userCenterDialog != null) {
                            userCenterDialog.dismiss();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean(DialogArgs.KEY_FROM_FLOAT_VIEW, true);
                        bundle.putBoolean(DialogArgs.KEY_SHOW_BACK, false);
                        // Dialogs opened from the float menu are marked as such, show no back
                        // control, and cannot be cancelled by the user.
                        userCenterDialog = UserCenterDialog.newInstance(type, bundle);
                        userCenterDialog.setBackEnabled(false);
                        userCenterDialog.setCancelable(false);
                        userCenterDialog.show(act.getFragmentManager());
                    }
                }
            });
            floatView.initFloatView(act);
            floatView.setIsBindPhone(isBindPhone);
            floatView.setIsAuth(isAuth);
        }
    }

    public void setBindPhone(boolean isBindPhone) {
        if (floatView != null) {
            floatView.setIsBindPhone(isBindPhone);
        }
    }

    public void setAuth(boolean isAuth) {
        if (floatView != null) {
            floatView.setIsAuth(isAuth);
        }
    }

    /**
     * Removes the view from the window's decor frame and clears the field, so the next
     * showFloatView builds a new one with fresh flags.
     */
    public void hideFloatView(Activity act) {
        if (floatView != null) {
            FrameLayout root = (FrameLayout) act.getWindow().getDecorView();
            root.removeView(floatView);
            floatView = null;
        }
    }

    public Map<String, Object> buildHeaders(Context context) {
        Map<String, Object> headers = new HashMap();
        headers.put("", SystemInfoUtils.getImei(context));
        headers.put("", "android");
        headers.put("xf-deviceId", DeviceUtils.getDeviceId(context));
        headers.put("xf-channelCode", SZSDK.getInstance().getSdkBaseInfo().getPackageChannel());
        return headers;
    }

    /**
     * Copies channel, package id and game id from the SDK base info, and reads device, app and
     * build details through the stored context. The event time uses the device's default time zone
     * in "yyyy-MM-dd HH:mm:ss" form, and screen sizes are sent as strings.
     */
    public void fillBaseEvent(BaseEvent baseEvent) {
        SdkBaseInfo sdkBaseInfo = SZSDK.getInstance().getSdkBaseInfo();
        baseEvent.setChannel(sdkBaseInfo.getPackageChannel());
        baseEvent.setEventTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        baseEvent.setPackageId(sdkBaseInfo.getPackageId());
        baseEvent.setDeviceId(DeviceUtils.getDeviceId(context));
        baseEvent.setSdkVersion(SysaRiaSDK.getInstance().getSDKVersion());
        baseEvent.setAppVersion(AppUtils.getAppVersion(context));
        baseEvent.setUniqueId(DeviceUtils.getUniqueId());
        baseEvent.setImei(SystemInfoUtils.getImei(context));
        baseEvent.setAndroidId(SystemInfoUtils.getAndroidId(context));
        baseEvent.setGameId(sdkBaseInfo.getGameId());
        baseEvent.setModel(Build.MODEL);
        baseEvent.setScreenHeight(DeviceUtils.getScreenHeight(context) + "");
        baseEvent.setScreenWidth(DeviceUtils.getScreenWidth(context) + "");
        baseEvent.setMacAddress(SystemInfoUtils.getMacAddress(context));
        baseEvent.setNetworkType(DeviceUtils.getNetworkType(context));
        baseEvent.setOperator(DeviceUtils.getOperator(context));
        baseEvent.setOsVersion(Build.VERSION.RELEASE);
        baseEvent.setBrand(Build.BRAND);
        baseEvent.setOaid(DeviceUtils.getOaid());
    }

    public boolean getFirstStart() {
        return isFirstStart;
    }

    public UserCenterDialog getUserCenterDialog() {
        return userCenterDialog;
    }
}
