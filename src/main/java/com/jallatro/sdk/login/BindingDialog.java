/*
 * Full-screen dialog that binds a phone number in two steps: first it requests a code, then it
 * submits the code. Its listeners read the phone and code fields, set step, and call the
 * AccountLoginTask this dialog owns. That task replies through onFailure or onSuccess, and
 * onSuccess uses step to choose which UI task to post to the activity. The activity sits in a
 * static field that helper classes in the package read directly, and each constructor call
 * overwrites it.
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
 * 绑定界面
 */
public final class BindingDialog extends Dialog implements LoginCallback {
	/** 上下文 */
	static Activity activity;

	/** 绑定 */
	String bindingType = "binding";

	/** 绑定 */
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
	 * Null until a countdown is assigned; onSuccess cancels it after a step-2 success.
	 */
	BindingCodeTimer codeTimer;

	private Button submitButton;

	private TextView tipText;

	private LinearLayout backButton;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 */
	public BindingDialog(Activity activity) {
		// The dialog style is looked up by resource name, not through a generated id.
		super(activity, PubUtils.getIdentifier(activity, "FullScreenDialog_new", "style"));
		BindingDialog.activity = activity;
		step = -1;
		if(pwdHelper == null) {
			// Passing this makes the dialog the task's callback, so server replies arrive in
			// onFailure and onSuccess below.
			pwdHelper = new AccountLoginTask(activity, this, 0);
		}
		new LoginHelper(activity);
		LoginHelper.setListener(new BindingStepListener(this));

		progressDialog = new LoadingDialog(activity);
		// Not cancelable, so the back key cannot close the wait box while a request is pending.
		progressDialog.setCancelable(false);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置内容试图
		setContentView(LayoutLookup.getLayout(activity, "activity_lookforpwd_input"));

		// Views are found by resource name through LayoutLookup. The layout and ids are the same
		// ones the password-recovery dialog uses.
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
		// Html.fromHtml renders the second half of the hint in red, and the whole TextView is
		// clickable.
		tipText.setText(Html
				.fromHtml("未绑定手机，可通过<font color='#FF0000'>其他方式找回密码</font>"));
		tipText.setOnClickListener(new BindingTipClickListener(this));

		verifyButton.setOnClickListener(new BindingVerifyListener(this));
		submitButton.setOnClickListener(new BindingSubmitListener(this));
		backButton.setOnClickListener(new BindingBackListener(this));
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key goes to the base class first. Returning false then reports the event as not
		// consumed, whatever the base did.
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
			// Posting through the activity puts the error UI on the main thread. The dialog is
			// then dismissed, so a failure at any step closes the binding screen.
			activity.runOnUiThread(new BindingErrorTask(this, resp));
		} catch (Exception e) {
			e.printStackTrace();
		}
		dismiss();
	}

	@Override
	public final void onSuccess() {
		try {
			// While step is still -1 (no request sent), none of the branches below run and the
			// reply is only logged.
			XLog.v("step==" + step);
			// Step 1 starts the countdown, step 2 completes binding and stops the countdown, and
			// step 3 closes the screen.
			if (step == 1) {
				activity.runOnUiThread(new SendCodeSuccessRunnable(this));
			} else if (step == 2) {
				activity.runOnUiThread(new BindingSuccessTask(this));
				
				// 取消验证码计时
				if (codeTimer != null) {
					// The null check covers a success that arrives before any countdown was
					// assigned.
					codeTimer.cancel();
				}
			} else if(step == 3) {
				activity.runOnUiThread(new BindingStepThreeTask(this));
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
