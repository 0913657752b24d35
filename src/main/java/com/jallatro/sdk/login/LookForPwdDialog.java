/*
 * Full-screen dialog for recovering a password by phone: the user requests a code, then submits
 * the phone number and code for checking. The verify and submit listeners set step to 1 and 2
 * before calling the AccountLoginTask this dialog owns. Its replies come back through onFailure
 * and onSuccess, and onSuccess uses step to post either VerifyCodeSentTask, which starts the
 * countdown, or the success task. A failure here shows an error but leaves the dialog open.
 */
package com.jallatro.sdk.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallatro.pay.util.AccountLoginTask;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.sdk.login.helper.LayoutLookup;
import com.brivalin.comm.XLog;

/**
 * 验证手机找回密码界面
 */
public final class LookForPwdDialog extends Dialog implements LoginCallback {
	/** 上下文 */
	static Activity activity;

	/** 找回密码 */
	String lookForPwdType = "lookforPWD";

	/** 找回密码 */
	AccountLoginTask pwdHelper;
	/** 等到框 */
	LoadingDialog progressDialog;

	/** 发送验证码后的步骤 */
	int step = -1;

	EditText phoneInput;
	EditText verifyCodeInput;

	Button verifyButton;

	private int countdownSeconds;
	/**
	 * Assigned by VerifyCodeSentTask when the code is sent; onSuccess cancels it after a step-2
	 * success.
	 */
	VerifyCodeTimer codeTimer;

	private Button submitButton;

	private TextView tipText;

	private LinearLayout backButton;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 */
	public LookForPwdDialog(Activity activity) {
		super(activity, PubUtils.getIdentifier(activity, "FullScreenDialog_new", "style"));
		LookForPwdDialog.activity = activity;
		step = -1;
		if(pwdHelper == null) {
			// The dialog is the task's callback, so replies come back to onFailure and onSuccess.
			pwdHelper = new AccountLoginTask(activity, this, 0);
		}
		new LoginHelper(activity);
		LoginHelper.setListener(new LookForPwdStepListener(this));

		progressDialog = new LoadingDialog(activity);
		// Not cancelable, so back cannot close the wait box during a request.
		progressDialog.setCancelable(false);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置内容试图
		setContentView(LayoutLookup.getLayout(activity, "activity_lookforpwd_input"));

		// Uses the same layout and view names as the binding dialog, looked up by name.
		backButton = findViewById(LayoutLookup.getIdId(activity, "ys_lookfor_back"));

		phoneInput = findViewById(LayoutLookup.getIdId(activity,
				"ys_lookfor_phone"));
		verifyCodeInput = findViewById(LayoutLookup.getIdId(activity,
				"ys_lookfor_verify_input"));

		submitButton = findViewById(LayoutLookup.getIdId(activity,
				"ys_lookfor_btn"));

		verifyButton = findViewById(LayoutLookup.getIdId(activity,
				"ys_lookfor_verify_btn"));
		tipText = findViewById(LayoutLookup.getIdId(activity,
				"ys_lookfor_pwd_ts"));
		tipText.setText(Html
				.fromHtml("未绑定手机，可通过<font color='#FF0000'>其他方式找回密码</font>"));
		tipText.setOnClickListener(new LookForPwdTipClickListener(this));

		verifyButton.setOnClickListener(new LookForPwdVerifyListener(this));
		submitButton.setOnClickListener(new LookForPwdSubmitListener(this));
		backButton.setOnClickListener(new LookForPwdBackListener(this));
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
			// Only posts the error task, with no dismiss, so the user can correct input and retry.
			activity.runOnUiThread(new LookForPwdErrorTask(this, resp));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onSuccess() {
		try {
			XLog.v("step==" + step);
			// With step -1 nothing happens. After a step-2 success the countdown is also
			// cancelled.
			if (step == 1) {
				activity.runOnUiThread(new VerifyCodeSentTask(this));
			} else if (step == 2) {
				activity.runOnUiThread(new LookForPwdSuccessTask(this));
				
				// 取消验证码计时
				if (codeTimer != null) {
					codeTimer.cancel();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
