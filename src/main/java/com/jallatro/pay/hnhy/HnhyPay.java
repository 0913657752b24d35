/*
 * Starts a payment on the channel coded "hnhywHxPay" and reports its outcome through a
 * PayCallback. pay stores the callback, channel and order base, derives the bill id and calls
 * submitOrder. submitOrder converts the price to yuan, builds the order form and runs a
 * PayRequestTask on a one-thread executor. PayRequestTask and PayResultHandler read this object's
 * package-private fields, and the plugin's final answer comes back through handleActivityResult.
 * Both that method and the handler use callback, channel and billId, so pay must have run before
 * either of them fires.
 */
package com.jallatro.pay.hnhy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.jallatro.pay.BasePay;
import com.jallatro.pay.PayCallback;
import com.jallatro.pay.PayManager;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.pay.model.PaymentInfo;
import com.brivalin.comm.XLog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class HnhyPay extends BasePay {
    /**
     * Passed back as the last argument of every onResult call, both here and from
     * PayResultHandler.
     */
    String payChannelCode = "hnhywHxPay";
    private static HnhyPay instance;
    private int retryCount;
    /**
     * Static so that PayRequestTask and PayResultHandler can reach it. Every getInstance call
     * replaces it, while the singleton keeps the PayManager and handler from its first
     * construction.
     */
    static Activity activity = null;
    /**
     * Sent as pay_type, and also appended as the last comma-separated field of the string given to
     * the payment plugin.
     */
    String payType = "30";
    private String goodsName;
    String billId;
    private String extraInfo;
    private String inputText;
    private String orderBase;
    PaymentInfo orderResult;
    PayCallback callback;
    int channel;
    /**
     * Receives the outcome of the order request. It is built once, with a weak reference to the
     * activity given on first construction.
     */
    PayResultHandler handler;

    private HnhyPay(Activity activity, PayManager pm) {
        super(activity, pm);
        handler = new PayResultHandler(this, activity);
    }

    /**
     * The first call creates the singleton. Later calls only update the static activity and return
     * the same instance.
     */
    public static HnhyPay getInstance(Activity activity, PayManager pm) {
        HnhyPay.activity = activity;
        if (instance == null) {
            instance = new HnhyPay(activity, pm);
        }
        return instance;
    }

    private void submitOrder(String amount, String name, String input) {
        try {
            String version = "1";
            String pay_type = payType;
            String agent_bill_id = this.billId;
            // For example, a price of 600.0f arrives as "600.0", becomes 6.0 and is sent as
            // pay_amt "6.0".
            if (PubUtils.isNotEmpty(amount)) {
                // 分转化成元
                double value = Double.parseDouble(amount) / 100;
                amount = value + "";
            }
            String pay_amt = amount;
            String goods_name = name;
            String goods_num = "1";
            String goods_note = name;
            // pay passes the bill id as input, so remark and agent_bill_id carry the same value.
            String remark = input;
            String userIP = PubUtils.getNetIp();
            String sdkVersion = "2";
            // A JSON array naming the app package as both name and id for Android, with an empty
            // iOS entry.
            String meta_option =
                    "[{\"s\":\"Android\",\"n\":\"" + PubUtils.getPackageName(activity) + "\",\"id\":\""
                            + PubUtils.getPackageName(activity) + "\"}," + "{\"s\":\"IOS\",\"n\":\"\",\"id\":\"\"}]";
            HashMap param = new HashMap();

            // An empty amount only shows a toast: no request is sent and the callback is never
            // invoked.
            if (TextUtils.isEmpty(amount)) {
                Toast.makeText(activity, "请输入金额", Toast.LENGTH_SHORT).show();
            } else {
                param.put("version", version);
                param.put("agent_bill_time", PubUtils.getCurrentTime());
                param.put("pay_type", pay_type);
                param.put("agent_bill_id", agent_bill_id);
                param.put("pay_amt", pay_amt);
                param.put("goods_name", goods_name);
                param.put("goods_num", goods_num);
                param.put("goods_note", goods_note);
                param.put("remark", remark);
                param.put("user_ip", userIP);
                param.put("XOversion", PubUtils.getVersionCode(activity));
                param.put("gameid", PubUtils.getGameID(activity));
                param.put("channelid", PubUtils.getAppID(activity));
                param.put("sdkVersion", sdkVersion);
                // Encoded as gb2312 bytes with Base64 DEFAULT flags, so the value contains line
                // breaks and ends with a newline.
                param.put("meta_option", Base64.encodeToString(meta_option.getBytes("gb2312"), Base64.DEFAULT));
                // The single-thread pool runs the network request off the calling thread. Calling
                // shutdown right after execute still lets the queued task finish, then the thread
                // exits.
                ScheduledExecutorService schedule = Executors.newScheduledThreadPool(1);
                schedule.execute(new PayRequestTask(this, param));
                schedule.shutdown();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends "ZZ" when PayManager.isDebug() is true, so an order base of "A100" becomes "A100ZZ".
     */
    private String getTestBillId() {
        String billId = this.orderBase;
        if (PayManager.isDebug()) {
            billId = billId + "ZZ";
        }
        return billId;
    }

    @Override
    public final void pay(int channel, float price, String name, String extraInfo, String input,
                         String orderBase, PayCallback callback) {
        // callback and channel must be stored before any result can arrive, because both the
        // handler and handleActivityResult read these fields rather than arguments.
        this.callback = callback;
        this.channel = channel;
        this.orderBase = orderBase;
        super.pay(channel, price, name, extraInfo, input, orderBase, callback);
        this.goodsName = name;
        // handleActivityResult clears this marker once a result with data comes back.
        PayManager.hnPayType = "hnhywHxPay";//将当前支付方式记录到PayManager中
        // submitOrder reads this field for agent_bill_id, so it must be assigned before
        // submitOrder is called.
        this.billId = PayManager.isDebug() ? this.orderBase + "ZZ" : this.orderBase;
        // price + "" renders the float with a decimal part, for example 600.0f gives "600.0",
        // which submitOrder divides by 100.
        submitOrder(price + "", name, this.billId);
    }

    @Override
    public final void handleActivityResult(int requestCode, Intent data) {
        // With null data the method returns before hnPayType is cleared, so the marker stays set
        // and no callback fires.
        if (data == null) {
            return;
        }
        PayManager.hnPayType = null;
        Log.v("hc", "hnys_hyw:" + PayManager.hnPayType);
        PubUtils.closeProgressDialog();
        // Other request codes still clear the marker and close the dialog but report nothing.
        if (requestCode == 4128) {
            String respCode = data.getExtras().getString("respCode");
            String respMessage = data.getExtras().getString("respMessage");
            // The three checks are independent, and they map to status 0, 1 and 2. Any other
            // respCode reports nothing to the callback.
            if (!TextUtils.isEmpty(respCode)) {// 如果respCode不为空,说明支付已经有了结果
                if ("01".equals(respCode)) {// 表示-支付成功
                    callback.onResult(channel, 0, "支付成功", billId, payChannelCode);
                    XLog.v("支付成功=" + respMessage);
                }

                if ("00".equals(respCode)) {// 处理中

                    callback.onResult(channel, 1, "支付处理中", billId, payChannelCode);
                    XLog.v("处理中=" + respMessage);
                }

                if ("-1".equals(respCode)) {// 表示-支付失败
                    // respMessage is only logged; the callback's failure text carries no detail.
                    callback.onResult(channel, 2, "支付失败：", billId, payChannelCode);
                    XLog.v("支付失败=" + respMessage);
                }
            }
        }
    }
}
