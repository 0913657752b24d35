/*
 * Stand-in for the Ipaynow payment plugin: no network, no payment page. pay answers the receiver set with
 * setResultReceiver on the main thread; respCode is "01" (not paid) unless a test has called setPaid(true) ("00").
 */
package com.ipaynow.plugin.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.plugin.view.IpaynowLoading;

public class IpaynowPlugin {
    private static final IpaynowPlugin instance = new IpaynowPlugin();
    private static boolean paid;
    private Context context;
    private ReceivePayResult receiver;

    /** Test hook: whether pay answers paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static IpaynowPlugin getInstance() {
        return instance;
    }

    public IpaynowPlugin init(Context context) {
        this.context = context;
        return this;
    }

    /** A plain progress box on the context given to init. */
    public IpaynowLoading getDefaultLoading() {
        final ProgressDialog dialog = new ProgressDialog(context);
        return new IpaynowLoading() {
            @Override
            public void setLoadingMsg(String msg) {
                dialog.setMessage(msg);
            }

            @Override
            public void show() {
                dialog.show();
            }

            @Override
            public void dismiss() {
                dialog.dismiss();
            }

            @Override
            public boolean isShowing() {
                return dialog.isShowing();
            }
        };
    }

    public IpaynowPlugin setResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    /** signedOrder: the order parameters with the pay server's signature. */
    public void pay(String signedOrder) {
        // signedOrder is never read in this stub, which answers with fixed codes. The real plugin
        // sends the order to its pay server. The answer goes to whichever receiver was set when
        // pay was called.
        final ResponseParams result = new ResponseParams();
        result.respCode = paid ? "00" : "01";
        result.errorCode = paid ? "" : "NOT_PAID";
        result.respMsg = paid ? "支付成功" : "未支付";
        final ReceivePayResult target = receiver;
        new Handler(Looper.getMainLooper()).post(() -> target.onIpaynowTransResult(result));
    }

    public void onActivityDestroy() {
    }
}
