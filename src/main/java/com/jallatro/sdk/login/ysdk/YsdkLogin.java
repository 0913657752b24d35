/*
 * Drives the YSDK login behind the dialog: initSdk registers callback listeners, the lifecycle
 * methods forward activity events to YSDKApi, and handleLoginRecord processes the login result.
 * init, called from LoginDialog's constructor, keeps the dialog, callback and switch listener in
 * statics for later use. A successful record fills the inherited YsdkConfig values and saves the
 * openId under a platform-numbered key for the next dialog's silent login. A failed record logs
 * out and closes the dialog.
 */
package com.jallatro.sdk.login.ysdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.jallatro.sdk.login.LoginManager;
import com.jallatro.sdk.login.listener.YsdkSwitchListener;
import com.brivalin.comm.XLog;
import com.brivalin.comm.XoLoginCallBack;
import com.brivalin.comm.XoSdk;

public final class YsdkLogin extends YsdkConfig 
{
	
	private static YsdkLogin instance = null;
	static Activity activity = null;
	private static Dialog loginDialog = null;
	private static XoLoginCallBack loginCallback = null;
	private static YsdkSwitchListener switchListener=null;
	protected static int platform2;

	/**
	 * Only the first call records the activity; later calls return the same instance and ignore
	 * their argument, and postLoginRecord depends on that activity being set.
	 */
	public static YsdkLogin getInstance(Activity activity)
	{
		if (instance == null) 
		{
			YsdkLogin.activity = activity;
			instance = new YsdkLogin();
		}
		return instance;
	}

	public static void onActivityResult(int requestCode, int resultCode,Intent data)
	{
		YSDKApi.onActivityResult(requestCode, resultCode, data);
	}
	
	public static void init(Dialog dialog,XoLoginCallBack callback,YsdkSwitchListener listener)
	{
		loginDialog = dialog;
		loginCallback = callback;
		switchListener = listener;
	}
	
	public static void handleIntent(Intent intent)
	{
		YSDKApi.handleIntent(intent);
	}

	public static void setAppId(String appid)
	{
		XLog.v(appid);
	}
	
	public static void logout()
	{
		XLog.v("SSSS=LOGOUT");
		YSDKApi.logout();
		// switchUser(true) is reached only after init has supplied a listener.
		if(switchListener==null)
		{
			XLog.v("listener is error");
		}
		else 
		{
			switchListener.switchUser(true);
		}
	}

	public static void initSdk(Activity activity) 
	{
		YSDKApi.onCreate(activity);// 游戏初始化ysdk
		
		// The same class is also registered as the Bugly listener, as a separate instance.
		YSDKApi.setUserListener(new YsdkCallbackListener(activity)); // 监听登录后的回调
		YSDKApi.setBuglyListener(new YsdkCallbackListener(activity));
	}

	public static void printLog(String message)
	{
		XLog.v(message);
	}
	
	public final void handleLoginRecord()//ysdk 登录后的回调方法,取得该回调来的数据
	{
		UserLoginRet ret = new UserLoginRet();
		/**
		 * 执行拉登陆后，登陆态有效期间可调用去获取用户信息，（使用callback回调的方式来获取）
		 * 登陆失败,登陆后登陆态过期，验证失败 则登陆失败，此时应该提示玩家登陆失败
		 */
		YSDKApi.getLoginRecord(ret);
		XLog.v("flag: " + ret.flag);
		XLog.v("platform: " + ret.platform);
		
		// A nonzero ret means there is no valid login; logout also triggers the switch listener.
		if (ret.ret != 0) 
		{
			// ysdk登陆失败，提示玩家重新拉起登录框
			XLog.v("UserLogin error!!!");
			
			logout();
			try 
			{
				if (loginDialog != null) 
				{
					loginDialog.dismiss();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return;
		}

		setOpenId(ret.open_id);
		if (ret.platform == 1)
		{
			setOpenKey(ret.getPayToken());
		}else
		{
			setOpenKey(ret.getAccessToken());
		}
		setTimestamp(System.currentTimeMillis() / 1000L + "");
		setPf(ret.pf);
		setPfKey(ret.pf_key);
		setZoneId("1");
		
		// Any other platform value leaves the previously stored platform unchanged.
		if (ret.platform == 1) 
		{
			YsdkLogin.setPlatform(1);
		} 
		else if (ret.platform == 2)
		{
			YsdkLogin.setPlatform(2);
		}
		else if (ret.platform == 7)
		{
			YsdkLogin.setPlatform(7);
		}
		
		try 
		{
			
			//登录成功
			XoSdk.SilentLoginView(loginCallback, ret.open_id);
			
			LoginManager.reportAccountAction(XoSdk.get_accountid(),"add");
			// For example, a platform-2 login saves open_id under yyb_sf+"2", which lets the next
			// dialog's WeChat button log in silently when loginType is "1".
			XoSdk.setStringValue(XoSdk.yyb_sf+ret.platform,ret.open_id);
		} 
		catch (Exception e1) 
		{
			e1.printStackTrace();
		}
		// This is kept in its own try block, so a failure in the reporting above still closes the
		// dialog.
		try 
		{
			if (loginDialog != null)
			{
				loginDialog.dismiss();
			}
		}
		catch (Exception e2) 
		{
			e2.printStackTrace();
		}
	}

	public final void postLoginRecord() 
	{
		// The task is built around this instance and posted to the activity that the first
		// getInstance call stored.
		activity.runOnUiThread(new LoginRecordTask(this));
	}

	public static void onRestart(Activity activity) 
	{
		YSDKApi.onRestart(activity);
	}
	
	/**
	 * Always returns null, whether or not a dialog was open.
	 */
	public static Dialog dismissLoginDialog()
	{
		if (loginDialog != null)
		{
			loginDialog.dismiss();
		}
		return null;
	}

	public static void onResume(Activity activity)
	{
		YSDKApi.onResume(activity);
	}

	public static void onPause(Activity activity)
	{
		YSDKApi.onPause(activity);
	}
	
	public static void onStop(Activity activity)
	{
		YSDKApi.onStop(activity);
	}

	public static void onDestroy(Activity activity)
	{
		YSDKApi.onDestroy(activity);
	}

}
