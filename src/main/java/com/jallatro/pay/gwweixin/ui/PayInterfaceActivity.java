/*
 * Runs a payment in a hidden WebView and then asks for the order's status. onCreate reads the
 * order fields from the launching Intent, appends them as query parameters to payUrl and loads the
 * page. PayWebViewClient sends external payment links to other apps. onResume and QueryTask
 * trigger OrderQueryTask, whose results go through PayResultHandler to finishWithCode.
 * finishWithCode posts the final code to PayMessageHandler and closes the activity. The timer, the
 * progress dialog and the two handlers are fields shared across these callbacks.
 */
package com.jallatro.pay.gwweixin.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.jallatro.pay.gwweixin.util.Logger;
import com.jallatro.pay.util.PubUtils;
import com.brivalin.comm.XLog;

import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PayInterfaceActivity extends Activity
{
  /**
   * Holds at most one pending delayed query. onPause cancels it and sets it to null, and onResume
   * then builds a new one, because a cancelled Timer cannot schedule again.
   */
  private Timer timer;
  private ProgressDialog progressDialog;
  PayMessageHandler messageHandler;
  PayResultHandler resultHandler;
  WebView webView;
  private String payUrl;
  private float amount;
  private String orderName;
  private String orderId;
  private String gameId;
  private String channelId;
  private String userIp;
  private String payType;
  /**
   * Counts every onResume call, and its parity selects a delayed or an immediate query.
   */
  private int resumeCount = 0;
  private DialogInterface.OnCancelListener cancelListener = new CancelListener(this);

  private void initWebView()
  {
    this.resultHandler = new PayResultHandler(this, this);
    this.webView = new WebView(this);
    this.webView.setVisibility(View.GONE);
    setContentView(this.webView);
    Logger.debug("", "----");
    this.webView.setWebViewClient(new PayWebViewClient(this));
    WebSettings webSetting = this.webView.getSettings();
    webSetting.setJavaScriptEnabled(true);
    webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
    webSetting.setDomStorageEnabled(true);
  }

  /**
   * Shows the spinner, then runs OrderQueryTask with gameid and orderid on a worker thread. It
   * shows a toast and skips the query when no order id was received.
   */
  void queryOrder()
  {
    this.progressDialog = showProgress(this, "", "");
    HashMap params = new HashMap();
    if (TextUtils.isEmpty(this.orderId))
      Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
    else {
      params.put("gameid", this.gameId);
      params.put("orderid", this.orderId);
      // shutdown right after execute lets the single queued task finish and then lets the thread
      // end, so a pool is never reused between queries.
      ExecutorService query = Executors.newScheduledThreadPool(1);
      query.execute(new OrderQueryTask(this, params));
      query.shutdown();
    }
  }

  /**
   * Puts requestCode 4144, the same code PayLaunchTask passes to startActivityForResult, and the
   * outcome code in a Bundle, posts it to PayMessageHandler, then finishes the activity.
   */
  void finishWithCode(int code) {
    Log.v("", "code:" + code + "===" + this.messageHandler);
    try {
      Message msg;
      Bundle bundle;
      if (this.messageHandler != null) {
        msg = this.messageHandler.obtainMessage();
        bundle = new Bundle();
        bundle.putInt("requestCode", 4144);
        bundle.putInt("code", code);
        msg.setData(bundle);
        msg.sendToTarget();
      }
      else {
        // With no handler yet, one is created here so the result message is still posted.
        this.messageHandler = new PayMessageHandler(this);
        msg = this.messageHandler.obtainMessage();
        bundle = new Bundle();
        bundle.putInt("requestCode", 4144);
        bundle.putInt("code", code);
        msg.setData(bundle);
        msg.sendToTarget();
      }

      finish();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    finish();
  }

  private void resetWebViewClient() {
    this.webView.setWebViewClient(new PayWebViewClient(this));
  }

  private void configureWebSettings()
  {
    WebSettings webSetting = this.webView.getSettings();
    webSetting.setJavaScriptEnabled(true);
    webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
    webSetting.setDomStorageEnabled(true);
  }

  /**
   * Stores the dialog in progressDialog as well as returning it, so dismissProgress can close
   * whichever spinner was shown last.
   */
  private ProgressDialog showProgress(Context context, String title, String message)
  {
    this.progressDialog = ProgressDialog.show(context, title, message, false, true);
    this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    this.progressDialog.setOnCancelListener(this.cancelListener);
    this.progressDialog.setCanceledOnTouchOutside(false);
    // Because the dialog is not cancelable, back presses and outside touches leave it up;
    // cancelListener runs only if cancel() is called on it.
    this.progressDialog.setCancelable(false);

    return this.progressDialog;
  }

  public final void dismissProgress()
  {
    if ((this.progressDialog != null) && (this.progressDialog.isShowing())) this.progressDialog.dismiss();
  }

  /**
   * Reads each extra only if present, so a missing one leaves its field null (or 0 for amount),
   * and that value then appears as-is in the URL.
   */
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    Intent intent = getIntent();
    if (intent != null) {
      if (intent.hasExtra("payUrl")) {
        this.payUrl = intent.getStringExtra("payUrl");
      }
      if (intent.hasExtra("")) {
        this.amount = intent.getFloatExtra("", 0.0F);
        XLog.v("" + this.amount + "--");
      }
      if (intent.hasExtra("mhtOrderName")) {
        this.orderName = intent.getStringExtra("mhtOrderName");
        XLog.v("---mhtOrderName：" + this.orderName + "--");
      }
      if (intent.hasExtra("")) {
        this.orderId = intent.getStringExtra("");
        XLog.v("" + this.orderId + "--");
      }
      if (intent.hasExtra("gameid")) {
        this.gameId = intent.getStringExtra("gameid");
        XLog.v("---gameid：" + this.gameId + "--");
      }
      if (intent.hasExtra("channelid")) {
        this.channelId = intent.getStringExtra("channelid");
        XLog.v("---channelid：" + this.channelId + "--");
      }
      if (intent.hasExtra("user_ip")) {
        this.userIp = intent.getStringExtra("user_ip");
        XLog.v("---user_ip：" + this.userIp + "--");
      }
      if (intent.hasExtra("payType")) {
        this.payType = intent.getStringExtra("payType");
        XLog.v("---payType：" + this.payType + "--");
      }
    }
    this.messageHandler = new PayMessageHandler(this);
    this.resultHandler = new PayResultHandler(this, this);
    this.webView = new WebView(this);
    // The WebView is the content view but stays GONE, so the page loads unseen while its
    // navigations still pass through PayWebViewClient.
    this.webView.setVisibility(View.GONE);
    setContentView(this.webView);
    Logger.debug("", "----");
    this.webView.setWebViewClient(new PayWebViewClient(this));
    WebSettings webSetting = this.webView.getSettings();
    webSetting.setJavaScriptEnabled(true);
    webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
    webSetting.setDomStorageEnabled(true);
    // Without a payUrl the activity finishes at once and posts no result code.
    if (!TextUtils.isEmpty(this.payUrl)) {
      this.progressDialog = showProgress(this, "", "");
      Logger.debug("---->payUrl", this.payUrl);

      StringBuffer sb = new StringBuffer();
      sb.append(this.payUrl);
      sb.append(this.amount);
      // Only the order name is percent-encoded, since it may hold spaces or non-ASCII text; the
      // other values are appended as they are, e.g. an amount of 6 appends as "6.0".
      sb.append("&mhtOrderName=" + Uri.encode(this.orderName));
      sb.append("" + this.orderId);
      sb.append("&gameid=" + this.gameId);
      sb.append("&channelid=" + this.channelId);
      sb.append("&user_ip=" + this.userIp);
      sb.append("&versionCode=" + PubUtils.getVersionCode(this));
      sb.append("&sdkVersion=2.0");
      sb.append("");
      sb.append("&payType=" + this.payType);
      sb.append("&appName=" + getPackageName());
      XLog.v("" + sb.toString());

      this.webView.loadUrl(sb.toString());
    }
    else
    {
      finish();
    }
  }

  protected void onPause()
  {
    // Cancelling here drops a delayed query that has not fired yet, e.g. when an external payment
    // app comes to the front within the 10 seconds.
    super.onPause();
    if (this.timer != null) {
      this.timer.cancel();
      this.timer = null;
    }
  }

  protected void onResume()
  {
    super.onResume();

    // odd resumes schedule a delayed order query, even resumes query right away
    this.resumeCount += 1;
    // Trace: the first resume after onCreate makes the count 1, so a query is scheduled 10000 ms
    // later. Returning from the payment app makes it 2, so the query runs at once. A third resume
    // schedules a delayed query again.
    if (this.resumeCount % 2 != 0)
    {
      if (this.timer == null) {
        this.timer = new Timer();
      }

      this.timer.schedule(new QueryTask(this), 10000L);
    } else {
      this.progressDialog = showProgress(this, "", "");
      HashMap params = new HashMap();
      if (TextUtils.isEmpty(this.orderId))
        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
      else {
        params.put("gameid", this.gameId);
        params.put("orderid", this.orderId);
        // Same single-use pool pattern as queryOrder.
        ExecutorService query = Executors.newScheduledThreadPool(1);
        query.execute(new OrderQueryTask(this, params));
        query.shutdown();
      }
    }
  }
}
