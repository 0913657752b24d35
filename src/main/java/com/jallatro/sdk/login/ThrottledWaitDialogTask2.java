package com.jallatro.sdk.login;

final class ThrottledWaitDialogTask2 implements Runnable{

	private ThrottledWaitDialogHolder holder;
	
	ThrottledWaitDialogTask2(ThrottledWaitDialogHolder throttledWaitDialogHolder){
		holder = throttledWaitDialogHolder;
	}
	@Override
	public final void run() {
		// Uses lastRegisterTime, which is separate from lastShowTime, so the register and login
		// dialogs are throttled independently.
		if (System.currentTimeMillis() - holder.dialog.lastRegisterTime >= 1000L) {
			holder.dialog.lastRegisterTime = System.currentTimeMillis();
			RegisterPhoneDialog dialog = new RegisterPhoneDialog(AccountLoginDialog.activity);
			dialog.setCancelable(false);
			dialog.show();
		}		
	}

}
