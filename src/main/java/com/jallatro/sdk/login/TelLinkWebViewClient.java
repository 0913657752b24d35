/*
 * WebView client for the login prompt that hands tel: links to the system through an ACTION_VIEW
 * intent, started from LoginPromptDialog's static activity. Its page lifecycle overrides only call
 * super.
 */
package com.jallatro.sdk.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class TelLinkWebViewClient extends WebViewClient {

	private LoginPromptDialog dialog;

	TelLinkWebViewClient(LoginPromptDialog dialog) {

	}

	@Override
	public final void onPageFinished(WebView webview, String url) {
		super.onPageFinished(webview, url);

	}

	@Override
	public final void onPageStarted(WebView webview, String url, Bitmap bitmap) {
		super.onPageStarted(webview, url, bitmap);

	}

	@Override
	public final void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
		super.onReceivedError(webview, errorCode, description, failingUrl);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
		// True tells the WebView the URL was handled, so a tel: link is not loaded in the page;
		// for other URLs the default result decides.
		boolean ret = true;
		if (url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			LoginPromptDialog.activity.startActivity(intent);
		} else {
			ret = super.shouldOverrideUrlLoading(webview, url);
		}
		return ret;
	}

}
