package com.sysaria.sdk.external.dialog;

import android.app.Activity;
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

/**
 * 链接支付界面使用Webview
 */
public class LinkPayDialog extends BaseDialog implements View.OnClickListener {
    private WebView webView;
    private String url;

    public static LinkPayDialog newInstance(String paymentUrl){
        Bundle args = new Bundle();
        args.putString("url", paymentUrl);
        LinkPayDialog dialog = new LinkPayDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        url = bundle.getString("url");
        SGameLog.i("url:" + url);
    }

    @Override
    public int getLayoutId() {
        return FloatViewHolder.getLayoutId("rgsdk_dialog_link_pay");
    }

    @Override
    public void setupView(DialogViewHolder holder, BaseDialog baseDialog) {

        holder.setOnClickListener(FloatViewHolder.getId("fl_back"), this);
        webView = (WebView) holder.getView( FloatViewHolder.getId("web_view"));

        loadPage();
    }

    private void loadPage(){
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
                    // Same rule as the notice dialog: debuggable builds cancel on certificate
                    // errors, and everything else takes the default WebViewClient handling.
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

                // Returning false for ordinary URLs lets the WebView load them itself.
                return url != null && handleUrl(url);
            }
        });
        webView.loadUrl(url);


    }

    /**
     * 解析特殊link，包括跳转微信/支付宝/QQ/电话等，返回true表示已拦截
     */
    private boolean handleUrl(String url){
        SGameLog.i("filterUrl:" + url);
        // Starts true so that each matched branch reports the link as intercepted even if its
        // launch throws; only the fallthrough branch clears it.
        boolean isSpecialLink = true;
        try{
            if (url.startsWith("weixin://")||url.startsWith("alipays:")
                    ||url.startsWith("alipay")){
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else if (url.startsWith("paydone://")){
                dismiss();
            } else if (url.startsWith("mqqwpa://") || url.startsWith("tel:")) {
                Activity activity = getActivity();
                if (activity!=null)
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                isSpecialLink = false;
            }
        }catch (Exception e){
            // A failed launch, such as no app for the scheme, is only printed.
            e.printStackTrace();
        }
        return isSpecialLink;
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==FloatViewHolder.getId("fl_back")){
            dismiss();
        }
    }
}
