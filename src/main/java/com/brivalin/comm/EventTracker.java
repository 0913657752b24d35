/*
 * Lazily created singleton over the Tracking class. The first getInstance initializes Tracking
 * with the app key and id read from that activity. Later calls reuse it without initializing
 * again, whatever activity they pass.
 */
package com.brivalin.comm;

import android.app.Activity;

import com.jallatro.pay.util.PubUtils;
import com.reyun.tracking.sdk.Tracking;

/**
 * Reports order, payment, register and login events to the tracking SDK.
 */
public final class EventTracker {
	private static EventTracker instance;

	public static EventTracker getInstance(Activity act) {
		if (instance == null) {
			instance = new EventTracker();
			Tracking.init(act.getApplicationContext(), PubUtils.getAppKey(act), PubUtils.getAppID(act));
		}
		return instance;
	}

	public void trackRecharge(String orderId, double amountYuan, String currency, String payChannel) {
		Tracking.setOrder(orderId, payChannel, currency, amountYuan);
	}

	/** amountFen is in fen; the event takes yuan. */
	public void trackPayment(String accountId, String orderId, String amountFen, String currency, String payType) {
		// Dividing by 100.0 keeps the fen: 650 becomes 6.5 and 600 becomes 6.0.
		Tracking.setPayment(orderId, payType, currency, PubUtils.parseInt(amountFen) / 100.0);
	}

	public void trackRegister(String accountId) {
		Tracking.setRegister(accountId);
	}

	public void trackLogin(String accountId) {
		Tracking.setLogin(accountId);
	}
}
