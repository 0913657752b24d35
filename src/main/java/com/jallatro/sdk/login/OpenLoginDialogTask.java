/*
 * Opens a non-cancelable LoginDialog on AccountLoginDialog's static activity, throttled by
 * lastShowTime on the dialog reached through the holder. For example, if a dialog opened at 10,000
 * ms, a run at 10,600 gives 600 < 1000 and is dropped, while a run at 11,000 opens one.
 */
package com.jallatro.sdk.login;

final class OpenLoginDialogTask implements Runnable {

	private RememberedAccountClickListener holder;
	
	OpenLoginDialogTask(RememberedAccountClickListener listener) {
		holder = listener;
	}

	@Override
	public final void run() {
		// 只有相隔了一秒才可以重新打开 dialog
		if (System.currentTimeMillis() - holder.dialog.lastShowTime >= 1000L) {
			// The time is updated only when a dialog opens, so taps within 1 s of the last opened
			// one are dropped.
			holder.dialog.lastShowTime = System.currentTimeMillis();

        	LoginDialog dialog = new LoginDialog(AccountLoginDialog.activity);
        	dialog.setCancelable(false);
        	dialog.show();
		}
	}
	
}
