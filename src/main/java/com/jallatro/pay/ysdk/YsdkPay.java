/*
 * Runs payments through the YSDK recharge API for one shared instance and reports successful
 * payments to a server. pay stores the order (payId, amount, itemName, billNo, callback) in
 * fields, then calls YSDKApi.recharge with a PNG icon. onPayResult maps a PayRet to callback
 * results, and on success reportPayment posts the order. QueryCallback calls reportPayment again
 * on any bad reply and clearCount on ret 0. A per-billNo counter in the ysdk_sp preferences limits
 * sends, so pay must run before the other methods read its fields.
 */
package com.jallatro.pay.ysdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayRet;
import com.jallatro.http.HttpClient;
import com.jallatro.pay.BasePay;
import com.jallatro.pay.PayCallback;
import com.jallatro.pay.PayManager;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.sdk.login.ysdk.YsdkConfig;
import com.jallatro.sdk.login.ysdk.YsdkLogin;
import com.brivalin.comm.XLog;
import com.brivalin.comm.XoSdk;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description:腾讯应用宝sdk支付
 */
public final class YsdkPay extends BasePay {

	/**
	 * Package-private so QueryCallback can read callback, channel, payId and billNo directly.
	 */
	PayCallback callback;	
	private SharedPreferences prefs;
	String channel = "ysdk";
	int payId;
	private int amount;
	private String itemName;
	private String remark;
	private String payDesc;
	/**
	 * Order number, also the preferences key for this order's report counter.
	 */
	String billNo;
	/**
	 * Static and replaced on every getInstance call, so the activity used for resources and
	 * preferences is the one passed most recently.
	 */
	private static Activity activity = null;
	public static YsdkPay instance;

	private YsdkPay(Activity activity, PayManager manager) {
		super(activity, manager);
		prefs = activity.getSharedPreferences("ysdk_sp", Context.MODE_PRIVATE);
	}

	public static YsdkPay getInstance(Activity activity, PayManager manager) {
		YsdkPay.activity = activity;
		// The instance is built only once. Later calls keep prefs from the first activity and
		// update only the static activity field.
		if (instance == null)
			instance = new YsdkPay(activity, manager);
		return instance;
	}

	/**
	 * Reads the counter (default 0) and writes it back plus one. Exceptions are printed and
	 * swallowed, so a failed write leaves the count unchanged.
	 */
	@SuppressLint("CommitPrefEdits") private void incrementCount(String key) {
		try {
			if (prefs == null) {
				prefs = activity.getSharedPreferences("ysdk_sp",
						Context.MODE_PRIVATE);
			}
			int num = prefs.getInt(key, 0);
			// commit() writes synchronously, so the new count is stored before reportPayment sends
			// the request.
			prefs.edit().putInt(key, num + 1).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns 0 for a key never set or when reading fails.
	 */
	private int getCount(String key) {
		int result = 0;
		try {
			if (prefs == null) {
				prefs = activity.getSharedPreferences("ysdk_sp",
						Context.MODE_PRIVATE);
			}
			result = prefs.getInt(key, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void pay(int payId, float money, String itemName, String remark,
			String payDesc, String outTradeNumber, PayCallback callback) {
		this.callback = callback;
		this.payId = payId;
		// The cast truncates toward zero, for example 9.99 becomes 9.
		this.amount = (int) money;
		this.itemName = itemName;
		super.pay(this.payId, money, itemName, remark, payDesc,
				outTradeNumber, this.callback);
		PayManager.weixinPayType = "weixin";
		this.billNo = outTradeNumber;
		Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),
				PubUtils.getIdentifier(activity,"xo_yuanbao", "drawable"));
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byte[] iconBytes = stream.toByteArray();
		// Integer division, for example an amount of 25 gives 2, and any amount below 10 gives 0.
		int num = this.amount / 10;
		// With no open key the order ends at once with result code 2 and recharge is never called.
		if(PubUtils.isEmpty(YsdkConfig.getOpenKey())){
			XLog.v(YsdkConfig.getOpenKey());
			this.callback.onResult(this.payId, 2,"游客登录无法支付，请使用QQ或微信登录", billNo, channel);
		}else{
			YSDKApi.recharge("1", num + "", false, iconBytes, billNo,
					new RechargeListener(YsdkPay.this));
		}
	}

	public void onPayResult(PayRet payRet) {
		if (payRet.ret == 0) {
			// Only payState 0 leads to a server report. States -1, 1 and 2 report code 2, and any
			// other state sends no callback at all.
			switch (payRet.payState) {
			case 0:
				XLog.v("用户支付成功，支付金额" + payRet.realSaveNum
						+ ";使用渠道：" + payRet.payChannel + ";发货状态："
						+ payRet.provideState + ";业务类型：" + payRet.extendInfo
						+ ";建议查询余额：" + payRet.toString());
				reportPayment(payRet);
				break;
			case -1:
				callback.onResult(payId, 2,
						"用户支付结果未知，建议查询余额：" + payRet.toString(), billNo,
						channel);
				break;
			case 1:
				callback.onResult(payId, 2, "支付失败",
						billNo, channel);
				break;
			case 2:
				callback.onResult(payId, 2, "支付异常" + payRet.toString(),
						billNo, channel);
				break;
			}
		} else {
			switch (payRet.flag) {
			case 3100:
				// Flag 3100 only logs out and sends no payment callback.
				YsdkLogin.getInstance(activity).logout();
				break;
			case 4001:
				callback.onResult(payId, 2, "用户取消支付：",
						billNo, channel);
				break;
			case 4002:
				callback.onResult(payId, 2, "支付失败，参数错误",
						billNo, channel);
				break;
			default:
				callback.onResult(payId, 2, "支付异常",
						billNo, channel);
				break;
			}
		}
	}

	public void reportPayment(PayRet payRet) {
		Map<String, String> payMent = new HashMap<String, String>();
		payMent.put("openid", YsdkConfig.getOpenId());
		payMent.put("openkey", YsdkConfig.getOpenKey());
		payMent.put("appid", YsdkConfig.getAppId());
		// Unix time in seconds.
		payMent.put("ts", System.currentTimeMillis() / 1000 + "");
		payMent.put("pf", YsdkConfig.getPf());
		payMent.put("pfkey", YsdkConfig.getPfKey());
		payMent.put("zoneid", YsdkConfig.getZoneId());
		payMent.put("amt", this.amount + "");
		payMent.put("billno", billNo);
		payMent.put("payitem", itemName);
		payMent.put("appremark", billNo);
		payMent.put("gameid", PubUtils.getGameID(activity)); 
		payMent.put("channel", PubUtils.getAppID(activity));
		payMent.put("ePlatform", YsdkConfig.getPlatform() + "");
		XLog.v("payMent billno=" + billNo);
		// 同一订单最多上报8次，之后记入本地数据库
		if (getCount(billNo) >= 8) {
			callback.onResult(payId, 2, "支付失败。。",
					billNo, channel);
			XoSdk.dbysdkHelper.insertUrl(billNo, payMent.toString());
		} else {
			// Incremented before the request, so sends whose reply never arrives still count
			// toward the limit.
			incrementCount(billNo);
			HttpClient.request("https://pay.example/PayServer/qqpayNotifyPay/ysdkResult.do", payMent, new QueryCallback(
					YsdkPay.this, payRet));
		}
	}

	/**
	 * Deletes the counter key. QueryCallback calls this after a ret of 0, so a later report for
	 * the same billNo starts again at 0.
	 */
	public void clearCount(String key) {
		try {
			if (prefs == null) {
				prefs = activity.getSharedPreferences("ysdk_sp",
						Context.MODE_PRIVATE);
			}
			prefs.edit().remove(key).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
