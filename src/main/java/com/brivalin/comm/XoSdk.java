/*
 * Acts as a singleton front end that a game activity calls for startup, login, payment, event
 * reporting and lifecycle forwarding, with most state kept in static fields. getInstance stores
 * the activity, and its first call builds the instance: the constructor checks phone and storage
 * permissions, reads the app key, opens a private preferences file and creates two retry
 * databases, whose pending rows are then resent. Most methods do nothing until mActivity is set,
 * read account and order values through the inherited get_ and set_ accessors, and post dialogs or
 * tasks to the UI thread. Login results come back through SdkLoginResultHandler into setLoginInfo,
 * which copies the user profile into static fields and starts the real-name checks.
 */
package com.brivalin.comm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.hm.util.xo.SignUtil;
import com.hm.util.xo.JallatroPlatform;
import com.jallatro.pay.PayManager;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.permission.core.PermissionCode;
import com.jallatro.permission.core.PermissionTool;
import com.jallatro.sdk.login.BindSmsListener;
import com.jallatro.sdk.login.LoginDialog;
import com.jallatro.sdk.login.LoginHelper;
import com.jallatro.sdk.login.UserBean;
import com.jallatro.sdk.login.LoginManager;
import com.jallatro.sdk.login.listener.YsdkSwitchListener;
import com.jallatro.sdk.login.ysdk.YsdkLogin;
import com.brivalin.floatUtil.ExitCallBack;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONObject;

public class XoSdk extends XoPayParam {
	/**
	 * Every call replaces mActivity, even after the instance exists, so later static methods act
	 * on the most recent activity. On the first call the constructor already assigns both database
	 * helpers through xoSdkInit, so the null checks below find them set.
	 */
	public static XoSdk getInstance(Activity act) {
		mActivity = act;
		if (instance == null) {
			instance = new XoSdk();
			if (dbHelper == null) {
				dbHelper = new ErrorUrlDbHelper(mActivity);
			}
			if (dbysdkHelper == null) {
				dbysdkHelper = new ErrorYsdjUrlDbHelper(mActivity);
			}
			// Rows in the first database are resent on the calling thread, while rows in the
			// second are resent on a new thread; the two runs are not ordered against each other.
			updateJallatroPlatform(mActivity);
			new Thread(new Runnable() {
				public void run() {
					updateYsdkOrderid(mActivity);
				}
			}).start();
			try {
				// A failure here is only logged, so the instance is still returned and
				// initialization is not rolled back.
				LoginManager.reportAccountAction(null, "checkclose");
			} catch (Exception e) {
				e.printStackTrace();
			}
			XLog.v("acme版本：" + sdk_version);
		}
		return instance;
	}

	public static final String sdk_version = "4130";
	public static XoSdk instance;
	public static ErrorUrlDbHelper dbHelper;
	public static ErrorYsdjUrlDbHelper dbysdkHelper;
	public static String ipayNowPay = "nowH5";
	public static String hywHxPay = "hyH5";
	public static String zhangLingPay = "zhangling";
	public static String gwPay = "ysgweixin";
	public static String ipaynowhn = "ipaynowhnys";
	public static String ysdkPay = "ysdk";
	public static String hnhywHxPay = "hnhywHxPay";
	public static String hywpay = "hywpay";
	private static String phone;
	private static String email;
	private static String gameUrl;
	private static String shareUrl;
	/**
	 * Default support page; setLoginInfo overwrites it with the server value after each login.
	 */
	private static String serverUrl = "http://res.gameportal.example/sdk/ys/kf.html";
	private static String isBinding;
	private String xoAPPKey;
	private static XoInitCallBack initCall;
	/**
	 * Time of the last accepted showLoginView call, used for its 1500 ms repeat guard; guestTime
	 * and showTime do the same for showOneLoginView and reuqrstPaytype.
	 */
	private long _showTime;
	private long guestTime;
	long loginTime;
	long accountLoginTime;
	long showTime;
	PayManager payment;
	/**
	 * Refreshed from getOpenXoLog on every showLoginView call; only "0", "", "1" and "2" choose a
	 * login path.
	 */
	public String openLogin = "0";
	/**
	 * At most one timer exists at a time: setRealNameTimer creates one only while this is null,
	 * and clearTimer cancels it and resets it to null.
	 */
	private static Timer timer;
	static int updateTime = 60000;
	public static String yyb_sf = "yyb_";
	/**
	 * Assigned in the constructor; until then the preference getters return 0 or "" and the
	 * setters do nothing.
	 */
	private static SharedPreferences sharedPreferences;
	YsdkSwitchListener ysdkSwitchListener;
	Handler handler = new SdkHandler(this);
	
	static Activity mActivity;
	static com.melvodor.timer.PlatformSdk platformSdk;
	/**
	 * Set to true only on the path where the permissions are already granted; setInitCallback
	 * reports success or failure from it.
	 */
	static boolean initDone = false;

	private static EventTracker eventTracker;

	/**
	 * mActivity must already be set, because getInstance assigns it before calling this
	 * constructor. isHasPermission runs first, so a granted-permission start sets initDone before
	 * the app key is read.
	 */
	public XoSdk() {
		isHasPermission();
		onSdk_Init();
		sharedPreferences = mActivity.getSharedPreferences("xo_sdk_sf",
				Context.MODE_PRIVATE);
		if (PubUtils.getCompanyInfo(mActivity).equals("true")) {
			YsdkLogin ysdk = YsdkLogin.getInstance(mActivity);
			ysdk.initSdk(mActivity);
		}
		this.xoSdkInit(mActivity);

	}

	/**
	 * Uses the static instance, so it needs getInstance to have run first; unlike showOneLoginView
	 * it has no repeat guard and passes the role name through.
	 */
	public static void SilentLoginView(final XoLoginCallBack callBack,
			String rolename) {
		BindSmsListener.login(mActivity,
				new SdkLoginResultHandler(instance, callBack), "", "", "guest", rolename);

	}

	/**
	 * Cancelling stops future runs, and resetting to null lets setRealNameTimer schedule a new
	 * timer later.
	 */
	private static void clearTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * amount is in hundredths of a yuan, so "600" is reported as 6.0; a non-numeric amount throws
	 * NumberFormatException to the caller.
	 */
	public static void doRechargeEvent(String orderId, String payChannel,
			String amount, String productName) {
		if (isInit()) {
			double amountYuan = Double.parseDouble(amount) / 100;
			eventTracker.trackRecharge(orderId, amountYuan, "CNY",
					payChannel);
		}
	}

	private String getXoAppKey() {
		return xoAPPKey;
	}

	public static String getEmail() {
		return email;
	}

	public static String getGameUrl() {
		return gameUrl;
	}

	/**
	 * Returns 0 both for a missing key and when the preferences are not opened yet.
	 */
	public static int getIntValue(String key) {
		int value = 0;
		if (sharedPreferences != null)
			value = sharedPreferences.getInt(key, 0);
		return value;
	}

	public static String getIsBinding() {
		return isBinding;
	}

	public static String getPhone() {
		return phone;
	}

	public static String getServerUrl() {
		return serverUrl;
	}

	public static String getShareUrl() {
		return shareUrl;
	}

	public static String getStringValue(String key) {
		String value = "";
		if (sharedPreferences != null)
			value = sharedPreferences.getString(key, "");
		return value;
	}

	/**
	 * The dialog cannot be dismissed by back or an outside tap; only the two button listeners end
	 * it.
	 */
	public static void gotoPermissionSettings() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setMessage("获取权限被拒绝，为更好的体验游戏，请开启存储和电话权限")
				.setCancelable(false).setPositiveButton("去设置", new OpenSettingsListener())
				.setNegativeButton("取消", new CancelPermissionListener());
		final AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * The stored value is a running total, because setIntValue adds to it. The dialog appears only
	 * when the real-name flag is "true", a callback is given and the total exceeds 60 minutes: 61
	 * triggers it, exactly 60 does not. The timer is cleared first so its task stops firing.
	 */
	final void guestLoginTime(String key, XoLoginCallBack callBack) {
		int time = getIntValue(key);
		XLog.v("guestLoginTime==" + time + ",obj:" + callBack + ",real:"
				+ getRealName() + ",minute" + PubUtils.getToMinute(time));
		if ("true".equals(getRealName())
				&& callBack != null
				&& PubUtils.getToMinute(time) > 60
				) {
			clearTimer();
			TS_Custom_Login_Dialog(callBack,
					"根据《关于防止未成年人沉迷网络游戏的通知》相关规定，未实名注册的账号试玩满60分钟后，需要进行实名注册才能进入游戏。请完善对应信息进行认证。",
					"real_guest");
		}
	}

	/**
	 * When both permissions are held, setup and the init callback run at once; otherwise a runtime
	 * request starts and initDone stays false here.
	 */
	public static void isHasPermission() {
		if (PermissionTool.hasPermissions(mActivity, PermissionCode.PHONE,
				PermissionCode.STORAGE)) {
			XLog.v("已经获取到权限Phone，不需要再次申请了");
			PermissionInit.init(mActivity);
			platformSdk = com.melvodor.timer.PlatformSdk.getInstance(mActivity);
			LoginManager.getInstance(mActivity);
			initDone = true;
			setInitCallback();
		} else {
			XLog.v("还没有获取到权限或者部分权限未授予");
			requestPermission();
		}
	}

	/**
	 * Checks only that an activity was stored, not that permissions were granted or initDone was
	 * set.
	 */
	private static boolean isInit() {
		return mActivity != null;
	}

	public static void onDestroy(Activity act) {
		XLog.v("onDestroy");
		YsdkLogin ysdk = YsdkLogin.getInstance(act);
		ysdk.onDestroy(act);

	}

	/**
	 * The platform pause and timer stop apply only once an account id exists. Every pause also
	 * resends the stored failed reports, and any exception is logged so the host's onPause
	 * continues.
	 */
	public static void onPause(Activity act) {
		if (isInit()) {
			try {
				String accountId = get_accountid();
				if (!PubUtils.isEmpty(accountId)) {
					platformSdk.onPause();
					clearTimer();
				}
				updateJallatroPlatform(act);
				YsdkLogin ysdk = YsdkLogin.getInstance(act);
				ysdk.onPause(act);
			} catch (Exception e) {
				e.printStackTrace();
			}
			XLog.v("onPause");
		}
	}

	public static void onRestart(Activity act) {
		XLog.v("onRestart");
		YsdkLogin ysdk = YsdkLogin.getInstance(act);
		ysdk.onRestart(act);

	}

	/**
	 * The platform resume needs a non-empty account id; the real-name timer is not rescheduled
	 * here.
	 */
	public static void onResume(Activity act) {
		XLog.v("onResume");
		if (isInit()) {
			String accountId = get_accountid();
			if (!PubUtils.isEmpty(accountId))
				platformSdk.onResume();
			YsdkLogin ysdk = YsdkLogin.getInstance(act);
			ysdk.onResume(act);
		}
	}

	public static void onStop(Activity act) {
		XLog.v("onStop");
		YsdkLogin ysdk = YsdkLogin.getInstance(act);
		ysdk.onStop(act);
	}

	public static void removeIntValue(String key) {
		if (sharedPreferences != null)
			sharedPreferences.edit().remove(key).commit();
	}

	public static void requestPermission() {
		try {
			PermissionTool.with(mActivity).runtime()
					.permission(PermissionCode.STORAGE, PermissionCode.PHONE)
					.start(new PermissionCallback());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void setEmail(String em) {
		email = em;
	}

	public static void setGameUrl(String url) {
		gameUrl = url;
	}

	static void setInitCallback() {
		if (initCall != null) {
			if (initDone) {
				initCall.success();
			} else {
				initCall.fail("初始化失败.");
			}
		}
	}

	/**
	 * Adds to the stored value instead of replacing it: with 120 stored, setIntValue(key, 60)
	 * leaves 180. commit writes synchronously.
	 */
	public static void setIntValue(String key, int value) {
		if (sharedPreferences != null)
			sharedPreferences.edit().putInt(key, getIntValue(key) + value)
					.commit();
	}

	public static void setIsBinding(String isBinding) {
		XoSdk.isBinding = isBinding;
	}

	/**
	 * Copies the profile into shared fields, with age and work type converted through
	 * PubUtils.parseInt. The listener is registered before the real-name check is posted. If any
	 * step throws, for example on a null bean, the exception is only logged and loginSuccess is
	 * never called.
	 */
	final void setLoginInfo(UserBean bean, XoLoginCallBack callBack) {
		try {
			XLog.v(bean.toString());
			set_accountid(bean.getUserId());
			phone = bean.getPhone();
			email = bean.getEmail();
			gameUrl = bean.getGameUrl();
			shareUrl = bean.getShareUrl();
			serverUrl = bean.getServerUrl();
			isBinding = bean.getIsBinding();
			setAge(PubUtils.parseInt(bean.getAge()));
			setWorkType(PubUtils.parseInt(bean.getWorktype()));
			setRealName(bean.getRealName());
			setShowkickout(bean.getShowkickout());
			setClosekickout(bean.getClosekickout());
			platformSdk.setListener(new AgeVerifyListener(this, callBack)); // 添加监听
			mActivity.runOnUiThread(new RealNameCheckRunnable(this, bean.getIsOpenRealName()));
			callBack.loginSuccess(bean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setPhone(String pho) {
		phone = pho;
	}

	/**
	 * delay and period are in milliseconds as java.util.Timer expects. A timer is created only if
	 * none exists and the real-name flag is "true"; every other case only logs.
	 */
	final void setRealNameTimer(int delay, int period, XoLoginCallBack callBack) {
		if (timer == null && "true".equals(getRealName())) {
			timer = new Timer();
			RealNameTimerTask task = new RealNameTimerTask(this, callBack);
			timer.schedule(task, delay, period);
		} else {
			com.melvodor.timer.RealNameLog.logVerbose("timer is not null");
		}
	}

	public static void setServerUrl(String url) {
		serverUrl = url;
	}

	public static void setShareUrl(String url) {
		shareUrl = url;
	}

	/**
	 * commit writes synchronously on the calling thread.
	 */
	public static void setStringValue(String key, String value) {
		if (sharedPreferences != null)
			sharedPreferences.edit().putString(key, value).commit();
	}

	/**
	 * Posted to the UI thread because this can be called from timer or network threads.
	 */
	final void showKickOutDialog(String message, String kind) {
		XLog.v("kick.." + getShowkickout());
		mActivity.runOnUiThread(new KickOutDialogRunnable(this,message, kind));

	}

	final void showLoginDialog(XoLoginCallBack callBack) {
		if (isInit()) {
			mActivity.runOnUiThread(new LoginTask(this, callBack));
		}
	}

	public void onSdkRegister() {
	}

	/**
	 * Posts each stored row's flag and deletes the row by title only when the reply has ret equal
	 * to 0. Rows with any other reply stay for the next run. A network or JSON error ends the
	 * whole loop, leaving later rows untouched until the next startup.
	 */
	public static void updateYsdkOrderid(Activity act) {
		try {
			if (dbysdkHelper != null) {
				ArrayList<ErrorYsdjUrlEntry> list = dbysdkHelper.getAllUrls();
				if (list != null && !list.isEmpty()) {
					for (ErrorYsdjUrlEntry e : list) {
						XLog.v("dbysdkHelper=" + e.flag + "----" + e.title);
						String strResult = PubUtils.sendPost("http://pay.gameportal.example/PayServer/qqpayNotifyPay/ysdkResult.do",
								e.flag);
						JSONObject jo = new JSONObject(strResult);
						if (jo.has("ret") && !jo.isNull("ret")) {
							int ret = jo.getInt("ret");
							if (ret == 0) {
								dbysdkHelper.deleteByTitle(e.title);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resends each stored row with its flag parsed as an int. No row is deleted here, so the same
	 * rows are sent again on every pause and startup.
	 */
	public static void updateJallatroPlatform(Activity act) {
		try {
			if (dbHelper != null) {
				ArrayList<ErrorUrlEntry> list = dbHelper.getAllUrls();
				if (list != null && !list.isEmpty()) {
					for (ErrorUrlEntry e : list) {
						XLog.v("dbHelper=" + e.flag + "----" + e.title);
						JallatroPlatform.getInstance(act).postJallatroPlatform(
								e.title, PubUtils.parseInt(e.flag), 0);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces both helpers unconditionally, even if getInstance already created them.
	 */
	public static void xoSdkInit(Context ctx) {
		dbHelper = new ErrorUrlDbHelper(ctx);
		dbysdkHelper = new ErrorYsdjUrlDbHelper(ctx);
	}

	/**
	 * callBack and orderId go to the runnable, so the dialog's buttons can report a pay result for
	 * that order.
	 */
	public void TS_Custom_Dialog(final XoCallBack callBack, final String orderId,
			final String message, final String kind) {
		mActivity.runOnUiThread(new CustomDialogRunnable(this,message, kind, callBack,orderId));
	}

	//自定义弹框
	public void TS_Custom_Login_Dialog(final XoLoginCallBack callBack,
			final String message, final String kind) {
		mActivity.runOnUiThread(new CustomLoginDialogRunnable(this,message, kind));
	}

	public void TS_Dialog(final XoCallBack callBack,
			final String orderId) {
		mActivity.runOnUiThread(new PayResultDialogRunnable(this,callBack, orderId));
	}

	public void doInitEvent() {
	}

	/**
	 * Needs a stored account id; without one an error is shown and nothing is reported. get_amt is
	 * in hundredths: "1050" is sent as "10.5" to postRecharge, while reportPurchase gets 10,
	 * because it uses integer division.
	 */
	public void doRechargeSuccessEvent() {
		// 上报计费信息
		String goodname = get_goodname();
		String accountid = get_accountid();
		if (PubUtils.isEmpty(accountid)) {
			XLog.v("accountid----获取失败！");
			mActivity.runOnUiThread(new AccountErrorRunnable(this));
			return;
		}
		JallatroPlatform.getInstance(mActivity).postRecharge(
				accountid,
				get_serverid(),
				PubUtils.getAppID(mActivity),
				String.valueOf(Double.parseDouble(get_amt()) / 100),
				goodname, get_goodid(), get_goodname(), get_testflag(), "1",
				get_orderid(), get_roleid(), get_payType(), "3");
		eventTracker.trackPayment(accountid, get_orderid(), get_amt(),
				"CNY", get_payType());
		
		AppLogReporter.getInstance(mActivity).reportPurchase(get_orderid(),
				goodname, get_goodid(), get_payType(),
				PubUtils.parseInt(get_amt()) / 100);
	}

	/**
	 * The platform registration is posted every time, but trackRegister fires only once per
	 * preferences file: the first user id is saved under "accountid_io" and later calls skip it.
	 */
	public void doRegisterEvent(String userId, String serverId, String appId,
			String loginType) {
		if (isInit()) {
			JallatroPlatform
					.getInstance(mActivity)
					.postregister(userId, serverId, appId,
							loginType);
			XLog.v("reg = " + userId + "===accountid_io="
					+ getStringValue("accountid_io"));
			if (getStringValue("accountid_io") == null
					|| "".equals(getStringValue("accountid_io"))) {
				eventTracker.trackRegister(userId);
				setStringValue("accountid_io", userId);
			}
		}
	}

	/**
	 * Only request code 0 goes to the payment manager; every result, including code 0, also goes
	 * to YsdkLogin.
	 */
	public void onActivityResult(int request, int response, Intent data) {
		XLog.v("onActivityResult");
		if (request == 0) {
			payment.onActivityResult(request, response, data);
		}
		XLog.v("onActivityResult：req:" + request + "--res:" + response + "--"
				+ data);
		YsdkLogin ysdk = YsdkLogin.getInstance(mActivity);
		ysdk.onActivityResult(request, response, data);
	}

	/**
	 * Requires a stored account id. loginType is saved through set_roleid and serverId through
	 * set_serverid before the login is posted and tracked.
	 */
	public void onLogin(String userId, String serverId, String loginType) {
		if (isInit()) {
			String accountid = get_accountid();
			if (PubUtils.isEmpty(accountid)) {
				XLog.v("accountid----获取失败！");
				mActivity.runOnUiThread(new AccountErrorRunnable(this));
				return;
			}
			set_roleid(loginType);
			set_serverid(serverId);
			JallatroPlatform.getInstance(mActivity).postlogin(accountid,
					serverId, PubUtils.getAppID(mActivity),
					userId, loginType);
			eventTracker.trackLogin(accountid);
			XLog.v("accountid=" + accountid + "--serverid--" + serverId);
		}
	}

	public void onNewIntent(Intent intent) {
		XLog.v("onNewIntent");
		YsdkLogin ysdk = YsdkLogin.getInstance(mActivity);
		ysdk.handleIntent(intent);
	}

	/**
	 * Without an activity, the callback gets payResult(1, 1, ...) synchronously on the caller's
	 * thread; otherwise the payment runs on cont's UI thread.
	 */
	public void onSdkPay_(final Activity cont, final int amount,
			final String productName, final String orderId, final String buyType,
			final XoCallBack callBack) {
		if (!isInit()) {
			callBack.payResult(1, 1, "未初始化", "", "xo");
			return;
		}
		cont.runOnUiThread(new PayRunnable(this, cont, amount, productName,
				orderId, buyType, callBack));
	}

	/**
	 * An empty app key returns early, leaving payment, the signing key and eventTracker unset.
	 */
	public void onSdk_Init() {
		String appKey = PubUtils.getAppKey(mActivity);
		if (PubUtils.isEmpty(appKey)) {
			XLog.v("参数值不对");
			return;
		}
		setXoAppKey(appKey);
		payment = PayManager.getInstance(mActivity);
		SignUtil.setAppKey(getXoAppKey());

		eventTracker = EventTracker.getInstance(mActivity);
	}

	/**
	 * A second call within 1500 ms fails at once with code 2, and "ZZ" is removed from the order
	 * id, so "ZZ123" is reported as "123". Accepted calls run PayTask on a new thread.
	 */
	public void reuqrstPaytype(final Activity cont, final int amount,
			final String goodName, final String orderId, final String goodId,
			final XoCallBack callBack) {
		if ((System.currentTimeMillis() - showTime) < 1500) {
			callBack.payResult(1, 2, "\u64cd\u4f5c\u592a\u9891\u7e41\u3002", orderId
					.replace("ZZ", ""), "alipay");
			return;
		}
		showTime = System.currentTimeMillis();
		new Thread(new PayTask(this, cont, callBack, orderId, goodId, amount, goodName))
				.start();

	}

	/**
	 * An empty role name shows the account error; otherwise the role name is passed to
	 * doRegisterEvent as its loginType.
	 */
	public void setAccount(final String roleName, final String roleLevel,
			final String serverId) {
		if (isInit()) {
			if (PubUtils.isEmpty(roleName)) {
				XLog.v("accountid----获取失败！");
				mActivity.runOnUiThread(new AccountErrorRunnable(this));
				return;
			}
			set_roleid(roleName);
			set_serverid(serverId);
			doRegisterEvent(get_accountid(), serverId, PubUtils.getAppID(mActivity),
					roleName);
		}
	}

	public void setDebug(boolean flag) {
		set_Debug(flag);
		com.jallatro.sdk.login.LoginDialog.dismissDropDown();
	}

	/**
	 * If initialization already finished, the callback fires immediately; otherwise it is only
	 * stored.
	 */
	public void setInitListener(XoInitCallBack callBack) {
		initCall = callBack;

		if (initDone) {
			setInitCallback();
		}

	}

	public void setXoAppKey(String key) {
		xoAPPKey = key;
	}

	public void setYsdkSwitchListener(YsdkSwitchListener ysdkListener) {
		XLog.v("setYsdkSwitchListener");
		ysdkSwitchListener = ysdkListener;
	}

	// 渠道包调试开关
	public void set_Debug(boolean debug) {
		XLog.setDebug(debug);
		PayManager.setDebug(debug);
		mActivity.runOnUiThread(new DebugToastRunnable(this,debug));
	}

	public void showExit(final Context cont, final ExitCallBack callBack) {
		mActivity.runOnUiThread(new ExitRunnable(this,callBack));
	}

	long exitTime;

	/**
	 * Checks run in this order: the 1500 ms guard, then a stored account, which triggers
	 * auto-login behind a non-cancelable dialog, then the openLogin value. For "1", the guest path
	 * is used when both stored values are empty. Any other value for openLogin returns without
	 * calling the callback.
	 */
	public void showLoginView(final XoLoginCallBack callBack) {
		if (isInit()) {
			if ((System.currentTimeMillis() - _showTime) < 1500) {
				callBack.loginFail("操作太频繁了。。。");
				return;
			}
			_showTime = System.currentTimeMillis();

			openLogin = getOpenXoLog();
			XLog.v("sss:" + openLogin);
			String yyb1 = getStringValue(yyb_sf + "1");
			String yyb2 = getStringValue(yyb_sf + "2");
			if (LoginManager.getString("account") != null && !"".equals(LoginManager.getString("account"))) {
				// 有本地记录账号
				LoginDialog dialog = new LoginDialog(mActivity);
				dialog.setCancelable(false);
				dialog.show();
				LoginHelper loginhelper = new LoginHelper(mActivity);
				loginhelper.autoLogin(new SdkLoginResultHandler(this, callBack));
				return;
			}
			if ("1".equals(openLogin) && "".equals(yyb1) && "".equals(yyb2)) {
				showOneLoginView(callBack);
				return;
			}
			if ("1".equals(openLogin)) {
				mActivity.runOnUiThread(new YsdkLoginTask(this, callBack));
				return;
			}
			if ("2".equals(openLogin)) {
				showOneLoginView(callBack);
				return;
			}
			if ("0".equals(openLogin) || "".equals(openLogin) || openLogin == null) {
				if (PubUtils.getCompanyInfo(mActivity).equals("true")) {
					mActivity.runOnUiThread(new YsdkLoginTask(this,callBack));
				} else {
					showOneLoginView(callBack);
				}
				return;
			}
		}
	}

	/**
	 * Its own 1500 ms guard also applies when showLoginView routes here, so a guest attempt soon
	 * after an earlier one fails even on a first showLoginView call.
	 */
	public void showOneLoginView(final XoLoginCallBack callBack) {
		if ((System.currentTimeMillis() - guestTime) < 1500) {
			callBack.loginFail("频繁操作。。");
			return;
		}
		guestTime = System.currentTimeMillis();
		BindSmsListener.login(mActivity, new SdkLoginResultHandler(this,
				callBack), "", "", "guest", "");
	}

	/**
	 * Does nothing until permissions were granted and platformSdk was created.
	 */
	public void showRealName(String mess) {
		if (platformSdk != null) {
			platformSdk.showMessage(mess);
		}
	}
}
