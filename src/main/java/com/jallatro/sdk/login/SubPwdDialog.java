/*
 * Full-screen dialog where the user enters and confirms a new password for a given account. The
 * submit listener checks both fields, then calls AccountLoginTask.modifyPassword with the account
 * name and the type passed in. The reply arrives through onFailure or onSuccess; each closes the
 * dialog and posts a result task to the activity's UI thread.
 */
package com.jallatro.sdk.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jallatro.pay.util.AccountLoginTask;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.sdk.login.helper.LayoutLookup;
import com.brivalin.comm.XLog;

/**
 * 设置新密码界面
 */
public final class SubPwdDialog extends Dialog implements LoginCallback {
	/** 上下文 */
	static Activity activity;

	/** 找回密码 */
	String lookForPwdType = "lookforPWD";

	/** 找回密码 */
	AccountLoginTask pwdHelper;
	/** 等到框 */
	LoadingDialog progressDialog;

	EditText newPwdInput;
	EditText confirmPwdInput;
	/**
	 * Supplied by the caller and sent unchanged with modifyPassword; this dialog never asks for
	 * it.
	 */
	String accountName;

	private Button submitButton;

	private LinearLayout backButton;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 */
	public SubPwdDialog(Activity activity, String accountName, String modifyType) {
		super(activity, PubUtils.getIdentifier(activity, "FullScreenDialog_new", "style"));
		SubPwdDialog.activity = activity;
		this.accountName = accountName;
		// The caller's type replaces the default, so modify requests carry whatever type the
		// caller passed.
		this.lookForPwdType = modifyType;

		if(pwdHelper == null) {
			pwdHelper = new AccountLoginTask(activity, this, 0);
		}
		new LoginHelper(activity);
		LoginHelper.setListener(new SubPwdStepListener(this));

		progressDialog = new LoadingDialog(activity);
		// Not cancelable, so back cannot hide the wait box during the request.
		progressDialog.setCancelable(false);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置内容试图
		setContentView(LayoutLookup.getLayout(activity, "activity_sub_pwd"));

		backButton = findViewById(LayoutLookup.getIdId(activity, "ys_subpwd_back"));

		newPwdInput = findViewById(LayoutLookup.getIdId(activity,
				"ys_subpwd"));
		confirmPwdInput = findViewById(LayoutLookup.getIdId(activity,
				"ys_subpwd2"));

		submitButton = findViewById(LayoutLookup.getIdId(activity,
				"ys_subpwd_btn"));

		submitButton.setOnClickListener(new SubPwdSubmitListener(this));
		backButton.setOnClickListener(new SubPwdBackListener(this));
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Passes the key to the base class, then reports it as not consumed.
		super.onKeyDown(keyCode, event);
		XLog.v("-----" + keyCode);
		return false;
	}

	/**
	 * 使用目标输出结果显示登陆错误信息
	 * 
	 * @param resp
	 */
	@Override
	public final void onFailure(String resp) {
		try {
			// Dismisses before posting the error, while onSuccess posts first and then dismisses;
			// either way the dialog ends up closed.
			dismiss();
			activity.runOnUiThread(new SubPwdErrorTask(this, resp));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onSuccess() {
		try {
			activity.runOnUiThread(new SubPwdSuccessTask(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

		dismiss();
	}
}
