/*
 * Adapts a third-party SDK singleton to the host's application, login, pay and analytics plugin
 * interfaces. The host passes the Application to onCreate, then calls init with an Activity; init
 * stores that Activity and registers the SDK's init and switch-user listeners. login, pay and init
 * each save the caller's callback in a field. The SDK's later asynchronous result reaches that
 * callback through onCallback, as 10000 for success and 10001 for failure. Role details are
 * refreshed by login, by the "enterGame" event and by updateRoleInfo.
 */
package com.sysaria.sdk.thirdplugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.sysaria.sdk.base.IAnalyticPlugin;
import com.sysaria.sdk.base.IApplication;
import com.sysaria.sdk.base.ILoginPlugin;
import com.sysaria.sdk.base.IPayPlugin;
import com.sysaria.sdk.base.SDKInvoker;
import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.base.model.SZPayChannelInfo;
import com.sysaria.sdk.base.model.SZRoleInfo;
import com.jallatro.sdk.login.UserBean;
import com.jallatro.sdk.login.listener.YsdkSwitchListener;
import com.brivalin.comm.XoApplication;
import com.brivalin.comm.XoCallBack;
import com.brivalin.comm.XoInitCallBack;
import com.brivalin.comm.XoLoginCallBack;
import com.brivalin.comm.XoSdk;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YSPlugin implements IApplication, ILoginPlugin, IPayPlugin, IAnalyticPlugin {
    private static final String TAG = "YSPlugin";

    /**
     * Set only in init; onActivityResult, onNewIntent, trackEvent and updateRoleInfo build their
     * SDK instance from it, so they rely on init having run first.
     */
    private Activity activity;
    /**
     * One slot per operation: a result that arrives is delivered to whichever callback is stored
     * in the slot at that moment.
     */
    private IPluginCallback loginCallback;
    private IPluginCallback initCallback;
    private IPluginCallback payCallback;
    /**
     * Latest role details, overwritten by login, trackEvent("enterGame") and updateRoleInfo.
     */
    private SZRoleInfo szRoleInfo;

    @Override
    public void onCreate(Application application) {
        XoApplication.initXoApplication(application);
    }

    @Override
    public void login(Activity activity, final IPluginCallback callback, SZRoleInfo roleInfo) {
        loginCallback = callback;
        this.szRoleInfo = roleInfo;

        // The SDK shows its own login UI and answers later through this listener, not on return.
        XoSdk.getInstance(activity).showLoginView(new XoLoginCallBack() {
            public void loginSuccess(UserBean user) {
                // Sends a JSON string such as {"uid":"u1","token":"t1"}; if a put throws, the
                // exception is printed and the keys already added are still sent.
                JSONObject userJson = new JSONObject();

                try {
                    userJson.put("uid", user.getUserId());
                    userJson.put("token", user.getToken());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                onLoginFinished(10000, userJson.toString());

            }

            public void loginFail(String msg) {
                // The SDK's failure text is passed through unchanged as the message.
                onLoginFinished(10001, msg);
            }
        });
    }

    @Override
    public void logout(Activity activity, IPluginCallback callback) {
        // Succeeds at once without contacting the SDK.
        if (callback != null) {
            callback.onFinished(10000, null);
        }
    }

    @Override
    public void pay(Activity activity, IPluginCallback callback, SZOrderInfo orderInfo) {
        payCallback = callback;

        try {
            // The item JSON must hold "order_id", "amount" and "product_name"; a missing key makes
            // getString throw JSONException, which the catch below reports as 10001.
            JSONObject jo = new JSONObject(orderInfo.getItemJson());
            String outOrderNo = jo.getString("order_id");
            String money = jo.getString("amount"); //单位转换为分
            String productName = jo.getString("product_name");
            String productDescription = "";
            // Amount is in yuan: "12.5" becomes 1250 fen. One that is not a number throws
            // NumberFormatException and the catch below reports 10001 with the exception message.
            int payMoney = (int) Math.round(Double.valueOf(money) * 100);

            // Amount is passed in fen together with the order number and product name; the outcome
            // arrives later in payResult.
            XoSdk.getInstance(activity).reuqrstPaytype(activity, payMoney, productName, outOrderNo, productDescription, new XoCallBack() {
                public void payResult(int level, int code, String payMemo,
                                      String code_url, String qrcodeURL) {
                    // SDK code 0 means paid and 1 means cancelled, and any other code is a
                    // failure; cancel and failure both report 10001 and differ only in the message
                    // prefix.
                    if (code == 0) {
                        onPayFinished(10000, "支付成功");
                    } else if (code == 1) {
                        onPayFinished(10001, "取消支付:" + payMemo);
                    } else {
                        onPayFinished(10001, "支付失败:" + payMemo);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Parse and setup errors go straight to the caller's callback, not through
            // onPayFinished.
            callback.onFinished(10001, e.getMessage());
        }
    }

    @Override
    public SZPayChannelInfo getPayChannelInfo() {
        // An empty channel info, and isSupportPay answers true for any activity.
        return new SZPayChannelInfo();
    }

    @Override
    public boolean isSupportPay(Activity activity) {
        return true;
    }

    @Override
    public void init(Activity activity, IPluginCallback callback) {
        SGameLog.i("init");
        initCallback = callback;
        // Stored for the later calls that need an SDK instance but are given no Activity.
        this.activity = activity;

        XoSdk instance = XoSdk.getInstance(activity);
        // Must be registered so the SDK's init outcome reaches initCallback through
        // onInitFinished.
        instance.setInitListener(new XoInitCallBack() {
            public void success() { //初始化成功
                SGameLog.i("initSuccess");
                onInitFinished(10000, null);
            }

            public void fail(String msg) { //初始化失败
                SGameLog.i("initFail:" + msg);
                onInitFinished(10001, msg);
            }
        });
        instance.setDebug(false);

        // 切换登录
        instance.setYsdkSwitchListener(new YsdkSwitchListener() {
            @Override
            public void switchUser(boolean haveUser) {
                // Only a switch with an existing user forces the host to log out; a false flag is
                // ignored.
                if (haveUser) {
                    SDKInvoker.doSdkLogout(activity);
                }
            }
        });
    }

    @Override
    public void exit(final Activity activity, IPluginCallback callback) {
        //退出确认
        new AlertDialog.Builder(activity).setTitle("退出").setMessage("是否退出游戏?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming finishes the activity and then ends the process with status
                        // 0; the "取消" button just closes the dialog.
                        activity.finish();
                        System.exit(0);
                    }
                }).setNegativeButton("取消", null).show();
    }


    public void onPause(Activity activity) {
        SGameLog.i(TAG, "onPause");
        // Lifecycle hooks forward to the SDK's static methods with the given activity.
        XoSdk.onPause(activity);
    }

    public void onStop(Activity activity) {
        SGameLog.i(TAG, "onStop");
        XoSdk.onStop(activity);
    }

    public void onRestart(Activity activity) {
        SGameLog.i(TAG, "onRestart");
        XoSdk.onRestart(activity);
    }

    public void onResume(Activity activity) {
        SGameLog.i(TAG, "onResume");
        XoSdk.onResume(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SGameLog.i(TAG, "onActivityResult");
        // Uses the activity saved by init, since this hook receives none.
        XoSdk.getInstance(activity).onActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy(Activity activity) {
        SGameLog.i(TAG, "onDestroy");
        XoSdk.onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        SGameLog.i(TAG, "onNewIntent");
        XoSdk.getInstance(activity).onNewIntent(intent);
    }


    @Override
    public void trackEvent(String eventName, Map<String, Object> eventValues) {
        SGameLog.i("trackEvent:" + eventName);
        // Only "enterGame" reaches the SDK; every other event is just logged.
        switch (eventName) {
            case "enterGame":
                if (eventValues != null) {
                    SZRoleInfo roleInfo = getRoleInfoFromMap(eventValues);
                    szRoleInfo = roleInfo;
                    // The integer server id is turned into a string, e.g. 7 becomes "7".
                    XoSdk.getInstance(activity).onLogin(roleInfo.getRoleLevel(), roleInfo.getRoleServerId() + "", roleInfo.getRoleId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Missing keys become "" through formatStr. The values are also copied under new key names
     * into the caller's map, so that map is changed.
     */
    private SZRoleInfo getRoleInfoFromMap(Map<String, Object> eventValues) {
        SZRoleInfo info = new SZRoleInfo();

        if (eventValues != null) {
            String gameServerId = formatStr(eventValues.get("gameServerId"));
            String gameServerName = formatStr(eventValues.get("gameServerName"));
            String gameRoleId = formatStr(eventValues.get("gameRoleId"));
            String gameRoleName = formatStr(eventValues.get("gameRoleName"));
            String level = formatStr(eventValues.get("levelCount"));

            //修改属性名
            eventValues.put("game_service_id", gameServerId);
            eventValues.put("game_service_name", gameServerName);
            eventValues.put("role_id", gameRoleId);
            eventValues.put("role_name", gameRoleName);
            eventValues.put("level", level);


            info.setRoleId(gameRoleId);
            info.setRoleName(gameRoleName);
            info.setRoleLevel(level);
            info.setServerName(gameServerName);

            try {
                // "7" gives server id 7; a non-numeric id such as "s7" or "" throws, is printed,
                // and leaves the server id at the SZRoleInfo default.
                info.setRoleServerId(Integer.valueOf(gameServerId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    private String formatStr(Object val) {
        // Null becomes "", any other value its toString, so Integer 5 gives "5".
        return val == null ? "" : val.toString();
    }

    /**
     * hasCreateRole is only logged.
     */
    public void updateRoleInfo(Boolean hasCreateRole, SZRoleInfo roleInfo, IPluginCallback callback) {
        SGameLog.i("updateRoleInfo:" + hasCreateRole);
        try {
            this.szRoleInfo = roleInfo;

            // Pushes role id, name and server id to the SDK; any exception is printed and
            // swallowed.
            XoSdk.getInstance(activity).setAccount(
                    roleInfo.getRoleId(), roleInfo.getRoleName(), roleInfo.getRoleServerId() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void onInitFinished(int code, String msg) {
        onCallback(initCallback, code, msg);
    }

    private void onLoginFinished(int code, String msg) {
        onCallback(loginCallback, code, msg);
    }

    private void onPayFinished(int code, String msg) {
        onCallback(payCallback, code, msg);
    }

    /**
     * Null-safe delivery shared by the init, login and pay helpers.
     */
    private void onCallback(IPluginCallback callback, int code, String msg) {
        if (callback != null) {
            callback.onFinished(code, msg);
        }
    }

}
