/*
 * Subclass of DismissListener that opens the system wireless settings first and then runs the
 * parent's failure path.
 */
package com.jallatro.pay.ipaynow;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * "是" of the no-network question: opens the network settings, then fails the payment as "否" does.
 */
final class NetworkSettingsListener extends DismissListener {
	NetworkSettingsListener(IpaynowPayment payment, String orderNo) {
		super(payment, orderNo);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		IpaynowPayment.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		// The parent call closes the question and reports code 2 with the same order number, even
		// though settings are now open.
		super.onClick(dialog, which);
	}
}
