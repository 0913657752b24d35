package com.jallatro.sdk.login;

final class ThrottledWaitDialogTask implements Runnable {

	private ThrottledWaitDialogHolder2 holder;
	
	ThrottledWaitDialogTask(ThrottledWaitDialogHolder2 throttledWaitDialogHolder) {
		holder = throttledWaitDialogHolder;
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
