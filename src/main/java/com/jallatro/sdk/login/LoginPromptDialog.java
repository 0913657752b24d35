/*
 * Loads the page at XoSdk's server URL in a WebView inside a full-screen-styled dialog and hands
 * link handling to TelLinkWebViewClient. Each construction overwrites the static activity. type
 * stays package-visible for the button's ForgotPwdClickListener.
 */
package com.jallatro.sdk.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;

import com.jallatro.pay.util.PubUtils;
import com.jallatro.sdk.login.helper.LayoutLookup;
import com.brivalin.comm.XoSdk;

/**
 * The customer-service help page (tel: links dial out). Its button leads to LookForPwdDialog for
 * type "forpwd", else to AccountLoginDialog.
 */
final class LoginPromptDialog extends Dialog {
	static Activity activity;
	String type;

	LoginPromptDialog(Activity activity, String type) {
		super(activity, PubUtils.getIdentifier(activity, "FullScreenDialog_new", "style"));
		LoginPromptDialog.activity = activity;
		this.type = type;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutLookup.getLayout(activity, "login_prompt"));
		WebView webView = findViewById(LayoutLookup.getIdId(activity, "login_prompt_web"));
		// The client is set before loadUrl, so the first page load already goes through it.
		webView.setWebViewClient(new TelLinkWebViewClient(this));
		webView.loadUrl(XoSdk.getServerUrl());
		findViewById(LayoutLookup.getIdId(activity, "login_prompt_btn")).setOnClickListener(new ForgotPwdClickListener(this));
	}
}
