/*
 * Full-screen dialog that collects a name and an ID number and submits them through
 * AccountLoginTask, with itself as the callback. onCreate builds the views, the spinner and the
 * listeners. The submit path shows the spinner, and the server reply arrives in onSuccess or
 * onFailure, which post the matching runnable on the UI thread. realNameFlag controls whether the
 * user may leave: "1" hides the back image and swallows the first back key press.
 */
package com.jallatro.sdk.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallatro.pay.util.AccountLoginTask;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.sdk.login.helper.LayoutLookup;
import com.brivalin.comm.XLog;

/**
 * Real-name entry dialog. The spinner shown on submit is dismissed by both onSuccess and onFailure.
 */
public final class RealNameDialog extends Dialog implements LoginCallback {
	Activity activity;
	AccountLoginTask helper;
	LoadingDialog loadingDialog;
	EditText nameField;
	EditText idField;
	private TextView descText;
	private Button confirmButton;
	private ImageView backImage;
	/**
	 * onCreate normalises an empty or null value to "0", so onKeyDown can call equals on it.
	 */
	private String realNameFlag = "0";

	public RealNameDialog(Activity activity,String realNameFlag) {
		super(
				activity,
				PubUtils.getIdentifier(activity,
						"FullScreenDialog_new", "style"));
		this.activity = activity;
		this.realNameFlag = realNameFlag;
		if (helper == null) {
			helper = new AccountLoginTask(this.activity, this, 0);
		}
	}

	@Override
	public final void onSuccess() {
		try {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			activity.runOnUiThread(new RealNameSuccessRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Closes the whole dialog once the details are accepted.
		dismiss();
	}

	@Override
	public final void onFailure(String error) {
		// Unlike onSuccess, this does not dismiss, so the user can correct the fields and submit
		// again.
		try {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			activity.runOnUiThread(new RealNameErrorRunnable(this, error));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutLookup.getLayout(activity,
				"activity_realname"));
		nameField = findViewById(LayoutLookup.getIdId(activity, "editName"));
		idField = findViewById(LayoutLookup.getIdId(activity, "editId"));
		descText = findViewById(LayoutLookup.getIdId(activity, "txtDesc"));
		backImage = findViewById(LayoutLookup.getIdId(activity, "imgBack"));
		confirmButton = findViewById(LayoutLookup.getIdId(activity, "btnConfirm"));
		// The spinner is made here, not in the constructor, so it exists only after the dialog is
		// first shown; the submit path shows it without a null check.
		loadingDialog = new LoadingDialog(activity);
		loadingDialog.setCancelable(false);
		confirmButton.setOnClickListener(new RealNameSubmitClickListener(this));
		descText.setOnClickListener(new RealNameDescClickListener(this));
		try {
			// isReal 为 "1" 时隐藏返回按钮，返回键也被屏蔽（见 onKeyDown）
			if (PubUtils.isEmpty(realNameFlag)) {
				realNameFlag = "0";
			}
			// Handles null and "" directly, whatever isEmpty returned for them; for example, null
			// becomes "0" here.
			if ("".equals(realNameFlag) || realNameFlag == null) {
				realNameFlag = "0";
			}
			XLog.v("isReal:" + realNameFlag);
			if (realNameFlag.equals("1")) {
				backImage.setVisibility(View.GONE);
			}

			// The listener is set even when the image is hidden, but a view set to GONE receives
			// no taps.
			backImage.setOnClickListener(new RealNameBackClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			// For flag "1", returning false without calling super keeps the dialog's default back
			// handling from running for this press.
			if (realNameFlag.equals("1")) {
				return false;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
