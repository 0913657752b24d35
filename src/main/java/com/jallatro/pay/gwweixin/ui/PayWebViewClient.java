/*
 * Watches navigation in the payment WebView. Links with a weixin:, alipayqr: or alipays: scheme
 * are sent to an external app through ACTION_VIEW, and all other URLs load normally. Load errors
 * are only logged.
 */
package com.jallatro.pay.gwweixin.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.jallatro.pay.gwweixin.util.Logger;

final class PayWebViewClient extends WebViewClient
{
  private PayInterfaceActivity activity;

  PayWebViewClient(PayInterfaceActivity activity)
  {
    this.activity = activity;
  }

  public final void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
  }

  public final void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    super.onPageStarted(view, url, favicon);
  }

  public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl)
  {
    super.onReceivedError(webView, errorCode, description, failingUrl);
    Logger.print("-------------errorCode1--------------" + errorCode);
  }

  public final boolean shouldOverrideUrlLoading(WebView webView, String url)
  {
    Logger.print("---->url111:" + url);
    if ((url.startsWith("weixin:")) || (url.startsWith("alipayqr:")) || (url.startsWith("alipays:"))) {
      try
      {
        Logger.debug("启动微信客户端", "-------");

        // The spinner is closed before the external app opens, so it is not left showing behind
        // it.
        this.activity.dismissProgress();
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
      }
      catch (ActivityNotFoundException e) {
        Toast.makeText(this.activity, "", Toast.LENGTH_SHORT).show();

        this.activity.finish();
      }

      // Returning true stops the WebView from trying to load a URL scheme it cannot handle.
      return true;
    }

    Logger.debug("http", "-------");
    return super.shouldOverrideUrlLoading(webView, url);
  }
}
