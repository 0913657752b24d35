/*
 * Static factory with a private constructor. Every call delegates to IpaynowPayment.getInstance,
 * so the returned BasePay is whatever that method supplies for the given activity and manager.
 */
package com.jallatro.pay.channel;

import android.app.Activity;

import com.jallatro.pay.BasePay;
import com.jallatro.pay.PayManager;
import com.jallatro.pay.ipaynow.IpaynowPayment;

/**
 * The channel of the "nowH5" pay type: the Ipaynow payment, which pays by WeChat unless the Alipay
 * button last set its type to "12".
 */
public final class PayChannelFactory {
	private PayChannelFactory() {
	}

	public static BasePay getInstance(Activity activity, PayManager manager) {
		return IpaynowPayment.getInstance(activity, manager);
	}
}
