/*
 * Opens a non-cancelable RegisterPhoneDialog on AccountLoginDialog's static activity once 1,000 ms
 * have passed since the last one opened. For example, if the last opened at 5,000 ms, a run at
 * 5,999 is dropped and one at 6,000 opens.
 */
package com.jallatro.sdk.login;

final class OpenRegisterDialogTask implements Runnable{

	private RegisterClickListener holder;
	
	OpenRegisterDialogTask(RegisterClickListener listener){
		holder = listener;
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
