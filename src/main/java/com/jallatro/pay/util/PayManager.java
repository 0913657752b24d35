/*
 * Process-wide singleton holding the last order verdict. requestPayment overwrites its public
 * fields on each success and leaves them untouched on failure. accountEmpty is static while the
 * other fields belong to the instance, but with one instance they behave the same. The call blocks
 * on the network, so it must run off the UI thread.
 */
package com.jallatro.pay.util;

import android.app.Activity;

import com.brivalin.comm.XoSdk;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Creates the order on the pay server and keeps its verdict: payType ("xiaoaopay", "fail",
 * "openGuest", ...), the channel payXType, the message and the real-name prompt.
 */
public final class PayManager {
	private static final String ORDER_URL = "http://pay.example/PayServer/xoPay/createOrder.do";
	private static final PayManager INSTANCE = new PayManager();
	private static boolean accountEmpty;
	public String realNameTip = "根据国家相关规定，游戏充值需要先完成实名认证，请完善实名信息后再进行充值。";
	public String payType = "";
	public String payXType = "";
	public String msg = "";

	private PayManager() {
	}

	public static PayManager getInstance() {
		return INSTANCE;
	}

	/** True when the server found the paying player to be a guest with no account of its own. */
	public static boolean isAccountEmpty() {
		return accountEmpty;
	}

	/**
	 * Blocking; false when the order could not be created (no reply, or a reply that is not the
	 * verdict).
	 */
	public boolean requestPayment(Activity activity, String roleId, String goodId, String serverId,
			String cpOrderId, String orderId, int amount) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("accountid", XoSdk.get_accountid());
		params.put("roleid", roleId);
		params.put("goodid", goodId);
		params.put("serverid", serverId);
		params.put("cporderid", cpOrderId);
		params.put("orderid", orderId);
		// amount is sent as decimal text; for example, 600 becomes "600".
		params.put("amount", amount + "");
		params.put("channelid", PubUtils.getAppID(activity));
		params.put("gameid", PubUtils.getGameID(activity));
		try {
			// A "fail" reply is not JSON, so the constructor throws and the method returns false.
			// payType is required and read first, so a missing key also fails before any field
			// changes. The other keys fall back to empty text, the current tip, or false.
			JSONObject json = new JSONObject(PubUtils.doGet(activity, params, ORDER_URL));
			payType = json.getString("payType");
			payXType = json.optString("payXType");
			msg = json.optString("msg");
			realNameTip = json.optString("realNameTip", realNameTip);
			accountEmpty = json.optBoolean("accountEmpty");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
