/*
 * Worker-thread task that logs the order parameters and posts them through PayHttpClient; the
 * reply arrives on the WeixinPay handler.
 */
package com.jallatro.pay.weixin;

import com.jallatro.pay.util2.PayHttpClient;
import com.brivalin.comm.XLog;

import java.util.HashMap;

final class WeixinPayRequestTask implements Runnable {
    private final HashMap orderParams;
    private WeixinPay payChannel;

    WeixinPayRequestTask(WeixinPay payChannel, HashMap params) {
        this.payChannel = payChannel;
        this.orderParams = params;
    }

    @Override
    public final void run() {
        XLog.v("--->下单地址：" + this.orderParams);
        // 1, 2 and 3 fill okWhat, failWhat and errorWhat, so the handler must read them as
        // success, HTTP error and exception.
        PayHttpClient.getInstance().sendRequest(WeixinPay.activity, this.orderParams,
                "http://pay.vendor.example/PayServer/GuangZhouHeeWXpay/pay.do", "UTF-8",
                payChannel.handler, 1, 2, 3);
    }
}
