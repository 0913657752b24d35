/*
 * Full-screen dialog that binds a phone number in two server round trips: request an SMS code,
 * then submit it with the number. The click listeners set step before each call on the shared
 * AccountLoginTask. The reply arrives in onSuccess or onFailure, which read step to choose the
 * runnable posted to the UI thread. The listeners and runnables use the static activity for toasts
 * and UI posts, and the countdown started when the code arrives is cancelled once the submit
 * succeeds.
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

public final class BindPhoneDialog extends Dialog implements LoginCallback {

	/**
	 * Static, so every instance shares it and each constructor call overwrites it; the helper
	 * classes reach it as BindPhoneDialog.activity.
	 */
	static Activity activity;
	AccountLoginTask helper;
	// 返回按钮
	private LinearLayout backLayout;
	// 手机号
	EditText phoneField;
	// 验证码
	EditText codeField;
	// 绑定手机号
	private Button sendButton;
	// 获取验证码按钮
	Button verifyButton;
	String mode = "binding";
	int step = -1; // -1 表示一开始，显示没有绑定 1 表示已经点了获取验证码 2 表示已经点击下一步
	String bindTarget = "";
	LoadingDialog loadingDialog;
	private int flag;

	public BindPhoneDialog(Activity activity, String bindTarget) {
		super(
				activity,
				PubUtils.getIdentifier(activity,
						"FullScreenDialog_new", "style"));
		BindPhoneDialog.activity = activity;
		step = -1;
		this.bindTarget = bindTarget;
		if (helper == null) {
			// The task gets this dialog as its callback, so its results come back through
			// onSuccess and onFailure.
			helper = new AccountLoginTask(BindPhoneDialog.activity, this, 0);
		}
		new LoginHelper(BindPhoneDialog.activity);
		LoginHelper.setSmsListener(new BindSmsListener(this));
		loadingDialog = new LoadingDialog(BindPhoneDialog.activity);
		loadingDialog.setCancelable(false);
	}

	@Override
	public final void onSuccess() {
		try {
			XLog.v("step==" + step);
			// Step 1 means the code request succeeded; step 2 means the submit succeeded, so the
			// countdown is stopped too.
			if (step == 1) {
				// 获取验证码
				activity.runOnUiThread(new BindSendCodeSuccessRunnable(this));
			} else if (step == 2) {
				activity.runOnUiThread(new BindStepTwoRunnable(this));
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
			} else if (step == 3) {
				activity.runOnUiThread(new BindStepThreeRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public final void onFailure(String error) {
		try {
			activity.runOnUiThread(new BindErrorRunnable(this, error));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A failure at either step closes the dialog after the error runnable is posted.
		dismiss();
	}

	// 绑定定时器
	BindCountDownTimer countDownTimer;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutLookup
				.getLayout(activity, "activity_bind_phone_input"));
		backLayout = findViewById(LayoutLookup.getIdId(activity, "ys_realname_back"));
		phoneField = findViewById(LayoutLookup.getIdId(activity, "ys_bind_phone"));
		codeField = findViewById(LayoutLookup.getIdId(activity, "ys_bind_verify_input"));
		sendButton = findViewById(LayoutLookup.getIdId(activity, "ys_bind_phone_btn"));
		verifyButton = findViewById(LayoutLookup.getIdId(activity,
				"ys_bind_verify_btn"));
		verifyButton.setOnClickListener(new BindSendCodeClickListener(this));
		sendButton.setOnClickListener(new BindSubmitClickListener(this));
		backLayout.setOnClickListener(new BindBackClickListener(this));
	}

	@Override
	public final boolean onKeyDown(int keycode, KeyEvent event) {
		super.onKeyDown(keycode, event);
		XLog.v("-----" + keycode);

		return false;
	}

}
