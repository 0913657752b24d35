/*
 * Handles the QQ button: with loginType "1" and a non-empty saved openId it logs in silently
 * through the dialog, otherwise it asks YSDK for a fresh QQ login.
 */
package com.jallatro.sdk.login.ysdk;

import android.view.View;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.brivalin.comm.XLog;
import com.brivalin.comm.XoSdk;

/**
 * @info QQ登录按钮点击事件监听类
 */
final class QqLoginClickListener implements View.OnClickListener
{
	private LoginDialog dialog;
	private final String storedId;// qq记住openId

	QqLoginClickListener(LoginDialog dialog, String storedId) 
	{
		this.dialog = dialog;
		this.storedId = storedId;
	}

	public final void onClick(View v)
	{
		// This logs the value read now, while the decision below uses the id captured when the
		// dialog was created.
		XLog.v("QQ登录："+XoSdk.getStringValue(XoSdk.yyb_sf+1));
		
		if(!"".equals(storedId)&&"1".equals(dialog.loginType))
		{
			dialog.loginSilently(dialog.callBack,storedId);
		}
		else 
		{
			YSDKApi.login(ePlatform.QQ);
		}
	}

}
