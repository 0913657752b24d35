/*
 * Handles the reply to the order request made for WeixinPay. A code 1 reply is parsed as JSON, and
 * its result field yields a token that launches the payment plugin. Every failure path reports
 * status 2 to the WeixinPay callback with the raw reply text. It stores the parsed PaymentInfo in
 * WeixinPay.orderResult and reads callback, channel, billId, payType and payChannelCode, so
 * WeixinPay.pay must have run first.
 */
package com.jallatro.pay.weixin;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.heepay.plugin.api.HeepayPlugin;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.pay.util2.PaymentXmlParser;
import com.brivalin.comm.XLog;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

final class WeixinResultHandler extends Handler {
    /**
     * When the referenced activity is gone, a message is ignored without closing the dialog or
     * calling the callback.
     */
    private WeakReference activityRef;
    private WeixinPay payChannel;

    public WeixinResultHandler(WeixinPay payChannel, Activity activity) {
        this.payChannel = payChannel;
        activityRef = new WeakReference(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Activity activity = (Activity) activityRef.get();
        if (activity != null) {
            // Closing the dialog before the switch means unknown message codes still close it.
            PubUtils.closeProgressDialog();
            switch (msg.what) {
                case 1:
                    XLog.v("HeepaySDKActivity下单成功......");
                    XLog.v("HeepaySDKActivity=" + msg.obj.toString());
                    try {
                        // The reply must be a JSON object with result, agent_id and agent_bill_id;
                        // a missing key throws and is caught below.
                        JSONObject result = new JSONObject(msg.obj.toString());

                        String message =
                                result.getString("result");// 商户平台的返回字段之一 result-返回处理结果
                        String agentId = result.getString("agent_id");
                        // This reply's bill id goes to the plugin, whereas failure callbacks use
                        // WeixinPay.billId.
                        String billId = result.getString("agent_bill_id");
                        payChannel.orderResult = PaymentXmlParser.parsePaymentResult(message);

                        String tokenId = payChannel.orderResult.getTokenId();

                        XLog.v("接口返回数据=" + payChannel.orderResult.getTokenId());

                        // An empty token after a successful parse is reported as a failure along
                        // with the whole reply.
                        if (!TextUtils.isEmpty(tokenId)) {
                            XLog.v("msgResult:" + tokenId + ",agent_id:" + agentId + ",agent_bill_id:" + billId);
                            // For example, token "T9", agent "A1", bill "B7" and pay type "30"
                            // give "T9,A1,B7,30". The result later comes back through
                            // WeixinPay.handleActivityResult.
                            HeepayPlugin.pay(WeixinPay.activity,
                                    tokenId + "," + agentId + "," + billId + "," + payChannel.payType);
                        } else {
                            payChannel.callback.onResult(payChannel.channel, 2, "支付失败：" + msg.obj.toString(),
                                    payChannel.billId, payChannel.payChannelCode);
                            XLog.v("HeepaySDKActivity未获取到tokenId......");
                        }
                    } catch (Exception e) {
                        // Malformed JSON, a missing key or a parse error are reported exactly like
                        // an empty token.
                        payChannel.callback.onResult(payChannel.channel, 2, "支付失败：" + msg.obj.toString(),
                                payChannel.billId, payChannel.payChannelCode);
                        e.printStackTrace();
                    }

                    break;
                // Cases 2 and 3 differ only in their log text, and both report status 2 with the
                // raw reply.
                case 2:
                    XLog.v("MainActivity下单失败...");
                    XLog.v("接口返回数据=" + msg.obj.toString());
                    payChannel.callback.onResult(payChannel.channel, 2, "支付失败：" + msg.obj.toString(),
                            payChannel.billId, payChannel.payChannelCode);
                    break;
                case 3:
                    XLog.v("MainActivity下单错误...");
                    XLog.v("接口返回数据=" + msg.obj.toString());
                    payChannel.callback.onResult(payChannel.channel, 2, "支付失败：" + msg.obj.toString(),
                            payChannel.billId, payChannel.payChannelCode);
                    break;
            }
        }
    }
}
