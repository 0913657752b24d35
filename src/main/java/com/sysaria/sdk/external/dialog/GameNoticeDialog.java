/*
 * Dialog that renders an HTML notice string in a WebView and hands each tapped link to an external
 * activity. newInstance stores the HTML in the arguments, onCreate reads it back, and setupView
 * wires the close button and posts loadContent so the WebView is configured and filled after setup
 * returns. onAttach and onDetach keep the detached flag current, and onDetach also fires the
 * optional DismissCallback, so callers learn of closing and can also poll isDialogDetached.
 */
package com.sysaria.sdk.external.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.external.basedialog.BaseDialog;
import com.sysaria.sdk.external.basedialog.DialogViewHolder;
import com.sysaria.sdk.external.utils.FloatViewHolder;

public class GameNoticeDialog extends BaseDialog implements View.OnClickListener {

    String noticeText;
    WebView webView;

    public interface DismissCallback {
        void onDismiss();
    }

    private DismissCallback dismissCallback;
    /**
     * False between onAttach and onDetach and true after detach; as a field it starts false before
     * any attach.
     */
    boolean detached;

    public static GameNoticeDialog newInstance(String text) {
        Bundle args = new Bundle();
        GameNoticeDialog dialog = new GameNoticeDialog();
        args.putString("text", text);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        // Assumes the arguments were set through newInstance; getArguments() would otherwise
        // return null here.
        noticeText = bundle.getString("text");

    }

    @Override
    public int getLayoutId() {
        return FloatViewHolder.getLayoutId("rgsdk_dialog_notice");
    }

    @Override
    public void setupView(DialogViewHolder holder, BaseDialog baseDialog) {
        View closeView = holder.getView(FloatViewHolder.getId("fl_close"));
        closeView.setOnClickListener(this);
        webView = (WebView) holder.getView(FloatViewHolder.getId("web_view"));
        // Loading is queued on the close view's message queue rather than run inline, so it
        // happens after setupView has finished.
        closeView.post(new Runnable() {
            @Override
            public void run() {
                loadContent();
            }
        });
    }

    private void loadContent() {
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                String packageName = getActivity().getPackageName();
                PackageManager pm = getActivity().getPackageManager();
                try {
                    ApplicationInfo appInfo = pm.getApplicationInfo(packageName,
                            PackageManager.GET_META_DATA);
                    // Debuggable builds cancel the page load on a certificate error; other builds,
                    // and the case where the package info cannot be found, fall through to the
                    // default WebViewClient handling.
                    if ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        handler.cancel();
                    } else {
                        super.onReceivedSslError(view, handler, error);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    super.onReceivedSslError(view, handler, error);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every non-null URL is intercepted because handleUrl always returns true, so the
                // WebView never navigates away from the notice itself.
                return url != null && handleUrl(url);
            }
        });
        // A null base URL loads the notice as standalone HTML, decoded as UTF-8.
        webView.loadDataWithBaseURL(null, noticeText, "text/html", "utf-8", null);
    }

    /**
     * Opens the URL with ACTION_VIEW from the host activity. A missing activity skips the launch,
     * and a launch failure such as no matching app is only printed, but the tap still counts as
     * handled.
     */
    private boolean handleUrl(String url) {
        SGameLog.i("filterUrl:" + url);
        try {
            Activity activity = getActivity();
            if (activity != null) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == FloatViewHolder.getId("fl_close")) {
            dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        detached = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        detached = true;
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public boolean isDialogDetached() {
        return detached;
    }
}
