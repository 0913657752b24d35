/*
 * Adapter that forwards each YSDK pay result unchanged to its owner's onPayResult.
 */
package com.jallatro.pay.ysdk;

import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;

final class RechargeListener implements PayListener {
	private final YsdkPay owner;

	RechargeListener(YsdkPay owner) {
		this.owner = owner;
	}

	@Override
	public void onPayResult(PayRet ret) {
		owner.onPayResult(ret);
	}
}
