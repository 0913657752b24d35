/*
 * Runs iPaynow payments through a single shared instance. getInstance replaces the static activity
 * on each call, but the plugin is initialised only once, when the instance is first built. pay
 * records the callback, payId, a whole-number amount and the order number, then checks the
 * network. If connected, it shows a loading view, fills the static params map and starts
 * SignRequestTask. Otherwise it shows a dialog whose listeners receive the order number. The
 * result comes back through PayResultListener, which reads callback, payId, orderNo and CHANNEL_ID
 * from this instance.
 */
package com.jallatro.pay.ipaynow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.view.IpaynowLoading;
import com.jallatro.pay.BasePay;
import com.jallatro.pay.PayCallback;
import com.jallatro.pay.PayManager;
import com.jallatro.pay.view.PayLoadingView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class IpaynowPayment extends BasePay {
	// ————————————————————————————————— 常量 —————————————————————————————————

	static final String SIGN_URL = "http://pay.example/PayServer/ipaynow/signService.do";// 签名地址
	private static final String CALLBACK_URL = "http://pay.example/PayServer/ipaynow/callback.do";// 异步回调地址
	/**
	 * Reported as the channel in every result that PayResultListener sends.
	 */
	String CHANNEL_ID = "ipaynowhnys";
	public String payType = "13";

	// ———————————————————————————————— 属性字段 —————————————————————————————
	private String sessionId;
	int payId;
	private int amount;
	PayCallback callback;
	private String orderName;
	String orderNo;
	IpaynowLoading loading;
	/**
	 * Static and replaced on every getInstance call, so the network check and the dialog always
	 * use the latest activity.
	 */
	static Activity activity = null;
	private String reservedParam;
	private String channelCode;
	/**
	 * Built on the first getInstance call; later calls return it and ignore their manager
	 * argument.
	 */
	private static IpaynowPayment instance = null;
	static IpaynowPlugin plugin;
	/**
	 * Shared by all calls: each putOrderParams overwrites the same keys, so the map always holds
	 * only the latest order.
	 */
	static HashMap params = new HashMap();
	// ———————————————————————————————— 方法实现 —————————————————————————————
	private IpaynowPayment(Activity activity, PayManager manager) {
		super(activity, manager);
		plugin = IpaynowPlugin.getInstance().init(activity);

	}

	public static IpaynowPayment getInstance(Activity activity,
			PayManager manager) {
		IpaynowPayment.activity = activity;
		if (instance == null) {
			instance = new IpaynowPayment(activity, manager);
		}
		return instance;
	}

	private void startPayment(String orderName, String orderAmount, String orderNo) {

		ConnectivityManager connectivityManager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {

			// 显示加载等待框
			loading = new PayLoadingView(plugin.getDefaultLoading());
			showLoading();
			String payNowParam;
			if(PayManager.isDebug()){
				payNowParam= reservedParam+"ZZ";
			}else{
				payNowParam=reservedParam;
			}


			this.putOrderParams(orderNo, orderName, orderAmount, payNowParam);
			// 启动线程获取签名后的订单
			SignRequestTask webTask = new SignRequestTask(this);
			webTask.execute();
		} else {

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("网络状态");
			builder.setMessage("没有可用网络,是否进入设置面板");
			builder.setPositiveButton("是", new NetworkSettingsListener(this, orderNo));
			builder.setNegativeButton("否", new DismissListener(this, orderNo));
			builder.create().show();
		}
	}

	/**
	 * 填充下单参数
	 */
	private static void putOrderParams(String key, String orderName,
			String mhtOrderAmt, String payNowParam) {
		// 当前时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss",
				Locale.CHINA);
		// Fourteen-digit local time in the device's default time zone; the locale affects only
		// formatting symbols.
		String mhtOrderStartTime = sdf.format(new Date());// 支付发起时间

		params.put("funcode", "WP001"); // 接口功能码
		params.put("version", "1.0.0"); //接口版本
		params.put("appId", "YOUR_IPAYNOW_APP_ID"); // 应用ID
		params.put("mhtOrderNo", key); //商户订单号
		params.put("mhtOrderName", orderName); //商户订单名称
		params.put("mhtOrderType", "01"); //商户订单种类
		params.put("mhtCurrencyType", "156"); // 商户交易币种
		// Comes from pay's truncated int amount, so 6.9f is sent as "6".
		params.put("mhtOrderAmt", mhtOrderAmt); //商户订单总金额
		params.put("mhtOrderDetail", "安全支付"); //商户订单描述
		params.put("mhtOrderTimeOut", "3600"); //订单最大支付时间
		params.put("mhtOrderStartTime", mhtOrderStartTime); //商户系统的交易起始时间
		params.put("notifyUrl", CALLBACK_URL);//异步通知地址
		params.put("mhtCharset", "UTF-8"); //字符编码
		params.put("deviceType", "01"); //设备类型

		// Carries the order number, with "ZZ" appended in debug mode.
		params.put("mhtReserved", payNowParam); //商户保留域
		params.put("mhtLimitPay", "1"); // 支付限制

		params.put("mhtSignType", "MD5"); // 签名方法
	}



	/**
	 * 生成key1=v1&key2=v2形式的参数串
	 *
	 * @param params
	 *            参数
	 * @param sort
	 *            是否对key排序
	 * @param encode
	 *            是否对值做URL编码
	 * @return 参数串
	 */
	static String buildQueryString(Map<String, String> params, boolean sort,
								   boolean encode) {
		// Without sort, pairs follow the map's own key order; a HashMap gives no fixed order, so
		// callers that need a stable string should pass sort = true.
		List<String> names = new ArrayList<String>(params.keySet());
		if (sort) {
			Collections.sort(names);
		}
		StringBuilder rs = new StringBuilder();
		for (int i = 0; i < names.size(); i++) {
			String name = names.get(i);
			String value = params.get(name);
			if (encode) {
				try {
					// If encoding fails, the raw value is used. URLEncoder turns a space into "+":
					// sorting and encoding {b=2, a=x y} gives "a=x+y&b=2".
					value = URLEncoder.encode(value, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			// The last pair gets no trailing "&"; an empty map yields "".
			if (i == names.size() -1) {
				rs.append(name).append("=").append(value);

			} else {
				rs.append(name).append("=").append(value).append("&");
			}
		}

		return rs.toString();
	}

	/**
	 * Needs loading to be assigned first, which pay does just before calling it.
	 */
	private void showLoading() {
		loading.setLoadingMsg("正在生成订单");
		loading.show();
	}

	private static void destroyPlugin() {
		plugin.onActivityDestroy();
	}

	@Override
	public final void pay(int payId, float amountD, String orderName, String desc,
                  String receiver, String orderNo, PayCallback callback) {
		this.callback = callback;
		this.payId = payId;
		// The cast drops the fraction, so 9.99f becomes 9 before it is sent.
		amount = (int) amountD;
		this.reservedParam = orderNo;
		super.pay(payId, amountD, orderName, desc, receiver, orderNo, callback);

		this.orderName = orderName;
		// Marks an iPaynow payment as in progress; PayResultListener sets it back to null when the
		// result arrives.
		PayManager.weixinPayType = "ipaynowhnys";
		// 订单参数
		this.orderNo = orderNo;

		String mhtOrderAmt = String.valueOf(amount);
		ConnectivityManager connectivityManager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// With no active or connected network, no parameters are filled and no callback fires
		// here; only the dialog appears.
		if (networkInfo != null && networkInfo.isConnected()) {

			// 显示加载等待框
			loading = new PayLoadingView(plugin.getDefaultLoading());
			showLoading();


			String payNowReservedParam;
			if(PayManager.isDebug()){
				payNowReservedParam= reservedParam+"ZZ";
			}else{
				payNowReservedParam=reservedParam;
			}

			// The order parameters are written before the sign task starts, so the map holds this
			// order when the task runs.
			IpaynowPayment.putOrderParams(orderNo, orderName,
					mhtOrderAmt, payNowReservedParam);
			// 启动线程获取签名后的订单
			SignRequestTask webTask = new SignRequestTask(this);
			webTask.execute();
		} else {

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("网络状态");
			builder.setMessage("没有可用网络,是否进入设置面板");
			builder.setPositiveButton("是", new NetworkSettingsListener(this, orderNo));
			builder.setNegativeButton("否", new DismissListener(this, orderNo));
			builder.create().show();
		}
	}

	@Override
	public final void setPayType(String payType) {
		this.payType = payType;
	}
}
