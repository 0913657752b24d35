/*
 * Full-screen login dialog whose views come from layout resources looked up by name, so the layout
 * must define the ids used in onCreate. Button handling lives in separate listener classes that
 * receive this dialog and reach its fields and saveAccount directly. The remembered account comes
 * from LoginManager and sets both the prefilled text and whether the back control appears.
 */
package com.jallatro.sdk.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jallatro.pay.util.PubUtils;
import com.jallatro.sdk.login.helper.AccountStore;
import com.jallatro.sdk.login.helper.LayoutLookup;

/**
 * Login by account and password, with the user agreement box; also leads to register, find
 * password and, when an account is remembered, back to it.
 */
public final class AccountLoginDialog extends Dialog {
	/**
	 * Static, so it holds the activity of the most recently built instance; each constructor
	 * overwrites it.
	 */
	static Activity activity;
	CheckBox agreementCheck;
	LoadingDialog loadingDialog;
	EditText accountInput;
	EditText pwdInput;
	long lastShowTime;
	long lastRegisterTime;

	public AccountLoginDialog(Activity activity) {
		// The style is looked up by name; if it is missing, getIdentifier gives 0 and the dialog
		// falls back to the default theme.
		super(activity, PubUtils.getIdentifier(activity, "FullScreenDialog_new", "style"));
		AccountLoginDialog.activity = activity;
		loadingDialog = new LoadingDialog(activity);
		// The back key cannot close the loading dialog, so whoever shows it must also dismiss it.
		loadingDialog.setCancelable(false);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutLookup.getLayout(activity, "login_account"));
		accountInput = findViewById(LayoutLookup.getIdId(activity, "login_account_input"));
		pwdInput = findViewById(LayoutLookup.getIdId(activity, "login_pwd_input"));
		agreementCheck = findViewById(LayoutLookup.getIdId(activity, "login_agreement"));
		accountInput.setText(LoginManager.getString("account"));
		findViewById(LayoutLookup.getIdId(activity, "login_btn")).setOnClickListener(new LoginButtonListener(this));
		findViewById(LayoutLookup.getIdId(activity, "login_register")).setOnClickListener(new RegisterClickListener(this));
		findViewById(LayoutLookup.getIdId(activity, "login_forgot")).setOnClickListener(new LookForPwdTipClickListener(activity, this));
		View back = findViewById(LayoutLookup.getIdId(activity, "login_back"));
		back.setOnClickListener(new RememberedAccountClickListener(this));
		back.setVisibility("".equals(LoginManager.getString("account")) ? View.GONE : View.VISIBLE);
	}

	/** Remembers the typed account for the next start (auto login). */
	void saveAccount() {
		String account = accountInput.getText().toString();
		LoginManager.putString("account", account);
		AccountStore.saveString(activity, "account", account);
		AccountStore.saveString(activity, "pwd", pwdInput.getText().toString());
	}
}
