/*
 * Shows a bottom-anchored login dialog with WeChat and QQ buttons. Each button's listener either
 * logs in silently with an openId saved under a per-platform key, or starts a YSDK login. The
 * constructor registers the dialog, callback and switch listener with YsdkLogin first, so a later
 * login result can dismiss this dialog.
 */
package com.jallatro.sdk.login.ysdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jallatro.pay.util.PubUtils;
import com.jallatro.sdk.login.LoginManager;
import com.jallatro.sdk.login.helper.LayoutLookup;
import com.jallatro.sdk.login.listener.YsdkSwitchListener;
import com.brivalin.comm.XLog;
import com.brivalin.comm.XoLoginCallBack;
import com.brivalin.comm.XoSdk;

/**
 * @info 登录对话框界面类
 */
public final class LoginDialog extends Dialog 
{
	private Activity activity;
	private ImageView wxButton;// 微信
	private ImageView qqButton;// QQ
	String loginType;
	XoLoginCallBack callBack;
	public LoginDialog(Activity activity,String type, XoLoginCallBack callback,YsdkSwitchListener listener) 
	{
		super(activity, PubUtils.getIdentifier(activity, "FullScreenDialog_new","style"));
		this.activity = activity;
		this.callBack=callback;
		this.loginType=type;
		// These are stored statically in YsdkLogin, so creating a second dialog replaces the first
		// as the one that is dismissed after login.
		YsdkLogin.init(this, callback,listener);
	}

	/**
	 * The click listeners call this when an openId was saved earlier; it passes that id to XoSdk,
	 * reports the account with action "add" and closes the dialog.
	 */
	public final void loginSilently(XoLoginCallBack loginCallBack,String openid) 
	{
		XoSdk.SilentLoginView(loginCallBack, openid);
		LoginManager.reportAccountAction(XoSdk.get_accountid(),
				"add");
		super.dismiss();
	}

	@Override
	public final void dismiss() 
	{
		super.dismiss();
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutLookup.getLayout(activity, "ysdk_layout_activity_login"));
		wxButton = findViewById(LayoutLookup.getIdId(activity, "wx_login"));
		qqButton = findViewById(LayoutLookup.getIdId(activity, "qq_login"));
		
		// Suffix "1" reads the openId that YsdkLogin saves after a platform-1 login, and "2" reads
		// the one saved after platform 2.
		String qq_id=XoSdk.getStringValue(XoSdk.yyb_sf+"1");
		String wx_id=XoSdk.getStringValue(XoSdk.yyb_sf+"2");
		
		XLog.v("qq:"+qq_id+",wx:"+wx_id+",t:"+loginType);
		
		// A button is hidden only when its saved id is empty and loginType is "1"; with any other
		// type both buttons stay visible.
		if ("".equals(qq_id)||qq_id==null) 
		{
			if ("1".equals(loginType)) 
			{
				qqButton.setVisibility(View.GONE);
			}
		}
		
		if ("".equals(wx_id)||wx_id==null)
		{
			if ("1".equals(loginType))
			{
				wxButton.setVisibility(View.GONE);
			}
		}
		
		wxButton.setOnClickListener(new WxLoginClickListener(this, wx_id));//微信登陆监听
		qqButton.setOnClickListener(new QqLoginClickListener(this, qq_id));//qq登陆监听
	}

	@Override
	public final void show()
	{
		super.show();
		Display display = activity.getWindowManager().getDefaultDisplay();
		// For example, a 1080-pixel-wide display gives a dialog 864 pixels wide.
		int width = (int) (display.getWidth() * 0.8);
		WindowManager.LayoutParams attr = getWindow().getAttributes();
		attr.width = width;
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setAttributes(attr);
	}

}
