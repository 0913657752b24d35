/*
 * Records the bound phone in XoSdk, then closes the spinner and the screen and toasts success.
 */
package com.jallatro.sdk.login;

import android.app.Dialog;
import android.content.Context;

import com.brivalin.comm.XoSdk;

/**
 * A phone was bound to the logged-in account: the SDK records it, and the binding screen closes.
 */
class PhoneBoundTask extends DialogResultTask {
	private final String phone;

	PhoneBoundTask(Context context, Dialog loading, Dialog done, String phone) {
		super(context, loading, done, "绑定手机成功。");
		this.phone = phone;
	}

	@Override
	public void run() {
		// XoSdk is updated before the dialogs close, so it already holds the phone when the toast
		// shows.
		XoSdk.setIsBinding("1");
		XoSdk.setPhone(phone);
		super.run();
	}
}
