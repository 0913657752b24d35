/*
 * Channels override pay, handleActivityResult and setPayType. The base versions do nothing, so a
 * channel that skips one ignores that call. The manager argument is not stored.
 */
package com.jallatro.pay;

import android.app.Activity;
import android.content.Intent;

/**
 * Common base of the payment channels. Each channel keeps its own callback, id and order fields,
 * so the base only holds the activity.
 */
public abstract class BasePay {
	public Activity activity;

	protected BasePay(Activity activity, PayManager manager) {
		this.activity = activity;
	}

	public void pay(int which, float amount, String productName, String appName,
			String appId, String orderNo, PayCallback callback) {
	}

	public void handleActivityResult(int resultCode, Intent data) {
	}

	public void setPayType(String type) {
	}
}
