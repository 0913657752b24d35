/*
 * Full-screen registration dialog: the user requests an SMS code for a phone number, then submits
 * the number, code and password. The listeners set step before each AccountLoginTask call, and
 * onSuccess reads step to pick the runnable posted to the UI thread, cancelling the code countdown
 * once the submit succeeds. A failure posts an error runnable and closes the dialog, unless the
 * error text is empty or reports the number as already registered.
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

public final class RegisterPhoneDialog extends Dialog implements LoginCallback {

	/**
	 * Shared by every instance and overwritten by each construction; the listeners and runnables
	 * read it statically.
	 */
	static Activity activity;
	AccountLoginTask helper;
	// 返回按钮
	private LinearLayout backLayout;
	// 手机号
	EditText phoneField;
	// 验证码
	EditText codeField;
	// 密码
	EditText pwdField;
	// 设置密码
	private Button sendButton;
	// 获取验证码按钮
	Button verifyButton;
	String mode = "register";
	int step = -1; // -1 表示一开始 1 表示已经点了获取验证码 2 表示已经点击下一步
	LoadingDialog loadingDialog;
	private int flag;

	public RegisterPhoneDialog(Activity activity) {
		super(
				activity,
				PubUtils.getIdentifier(activity,
						"FullScreenDialog_new", "style"));
		RegisterPhoneDialog.activity = activity;
		step = -1;
		if (helper == null) {
			helper = new AccountLoginTask(RegisterPhoneDialog.activity, this, 0);
		}
		new LoginHelper(RegisterPhoneDialog.activity);
		// Registers this dialog to receive SMS results through the static LoginHelper listener.
		LoginHelper.setSmsListener(new SmsResultListener(this));
		loadingDialog = new LoadingDialog(RegisterPhoneDialog.activity);
		loadingDialog.setCancelable(false);
	}

	@Override
	public final void onSuccess() {
		try {
			XLog.v("step==" + step);
			if (step == 1) {
				// 获取验证码
				activity.runOnUiThread(new RegisterSendCodeSuccessRunnable(this));
			} else if (step == 2) {
				activity.runOnUiThread(new RegisterStepTwoRunnable(this));
				// The timer is cancelled at once on the calling thread, while the step-two
				// runnable runs later on the UI thread.
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
			} else if (step == 3) {
				activity.runOnUiThread(new RegisterStepThreeRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public final void onFailure(String error) {
		try {
			activity.runOnUiThread(new RegisterErrorRunnable(this, error));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Example: a message containing "已经被注册" keeps the dialog open so the user can change the
		// number; an empty message also keeps it open.
		if (!"".equals(error) && !error.contains("已经被注册")) {
			dismiss();
		}

	}

	// 验证码倒计时
	RegisterCountDownTimer countDownTimer;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutLookup
				.getLayout(activity, "activity_reg_phone"));
		backLayout = findViewById(LayoutLookup.getIdId(activity, "ys_btn_back_i"));
		phoneField = findViewById(LayoutLookup.getIdId(activity, "ys_register_new_phone"));
		codeField = findViewById(LayoutLookup.getIdId(activity, "ys_register_verify_input"));
		pwdField = findViewById(LayoutLookup.getIdId(activity, "ys_register_new_pwd"));
		sendButton = findViewById(LayoutLookup.getIdId(activity, "ys_register_phone_btn"));
		verifyButton = findViewById(LayoutLookup.getIdId(activity, "ys_register_verify_btn"));
		verifyButton.setOnClickListener(new RegisterSendCodeClickListener(this));
		sendButton.setOnClickListener(new RegisterSubmitClickListener(this));
		backLayout.setOnClickListener(new RegisterBackClickListener(this));
	}

	@Override
	public final boolean onKeyDown(int keycode, KeyEvent event) {
		super.onKeyDown(keycode, event);
		XLog.v("-----" + keycode);

		return false;
	}

}
