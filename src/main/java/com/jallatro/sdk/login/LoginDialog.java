/*
 * Fills a full-screen-styled dialog, anchored to the top, with the remembered account and two
 * buttons. One button runs a LoginHelper login with the saved credentials; the other runs a
 * BackClickListener over this dialog. The constructor stores the new instance in the static
 * showing field. dismissDropDown therefore closes the most recently constructed dialog, shown or
 * not, and then clears the field.
 */
package com.jallatro.sdk.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.jallatro.pay.util.PubUtils;
import com.jallatro.sdk.login.helper.LayoutLookup;

/**
 * The remembered account, dropped down from the top of the screen: log in with it, or switch to the
 * account login screen. The one showing closes through dismissDropDown.
 */
public final class LoginDialog extends Dialog {
	/**
	 * Holds one instance; a second construction replaces the first without closing it.
	 */
	private static LoginDialog showing;
	private Activity activity;

	public LoginDialog(Activity activity) {
		super(activity, PubUtils.getIdentifier(activity, "FullScreenDialog_new", "style"));
		this.activity = activity;
		showing = this;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutLookup.getLayout(activity, "login_remembered"));
		getWindow().setGravity(Gravity.TOP);
		((TextView) findViewById(LayoutLookup.getIdId(activity, "login_remembered_account")))
				.setText(LoginManager.getString("account"));
		findViewById(LayoutLookup.getIdId(activity, "login_remembered_btn"))
				.setOnClickListener(new LoginHelper(activity));
		findViewById(LayoutLookup.getIdId(activity, "login_switch_btn"))
				.setOnClickListener(new BackClickListener(activity, this, true));
	}

	/** Closes the remembered-account screen if one is up; callable from any thread. */
	public static void dismissDropDown() {
		if (showing != null) {
			showing.dismiss();
			showing = null;
		}
	}
}
