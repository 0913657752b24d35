/*
 * Runnable posted to a Handler by PayManager that logs SIM state, then creates the product channel
 * and the static pay channels the pay methods need before they can charge.
 */
package com.jallatro.pay;

import com.jallatro.pay.util.PubUtils;

final class InitTask implements Runnable {
	private PayManager manager;
	InitTask(PayManager manager){
		this.manager=manager;
	}
	@Override
	public void run() {
		System.out.println("XOPaymentinit instance imsi :"
                + PubUtils.getIMSI(PayManager.currentActivity)
                + ",simcardReady"
                + PubUtils.simCardReady(PayManager.currentActivity));
		this.manager.initProductChannel();
		PayManager.initChannels();
		
	}
}
