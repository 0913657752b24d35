/*
 * Runs on the executor thread and posts the prepared order form to one of two fixed endpoints. The
 * endpoint is chosen by whether PayManager.payType equals XoSdk.hnhywHxPay, and PayHttpClient
 * delivers the reply to the channel's PayResultHandler.
 */
package com.jallatro.pay.hnhy;

import com.jallatro.pay.PayManager;
import com.jallatro.pay.util2.PayHttpClient;
import com.brivalin.comm.XLog;
import com.brivalin.comm.XoSdk;

import java.util.HashMap;

final class PayRequestTask implements Runnable {
    private final HashMap orderParams;
    private HnhyPay payChannel;

    PayRequestTask(HnhyPay payChannel, HashMap param) {
        this.payChannel = payChannel;
        this.orderParams = param;
    }

    @Override
    public final void run() {
        XLog.v("--->下单地址：" + this.orderParams);
        if (PayManager.payType.equals(XoSdk.hnhywHxPay)) {
            // The trailing 1, 2 and 3 match the message codes that PayResultHandler switches on.
            PayHttpClient.getInstance().sendRequest(HnhyPay.activity, this.orderParams,
                    "http://pay.vendor.example/PayServer/MainHeeWXpay/hnysheeppaySignService.do", "UTF-8",
                    payChannel.handler, 1, 2, 3);
        } else {
            PayHttpClient.getInstance().sendRequest(HnhyPay.activity, this.orderParams,
                    "http://pay.vendor.example/PayServer/GuangZhouHeeWXpay/pay.do", "UTF-8",
                    payChannel.handler, 1, 2, 3);
        }
    }
}
