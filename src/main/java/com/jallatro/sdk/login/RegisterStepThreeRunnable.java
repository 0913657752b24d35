/*
 * Dismisses loadingDialog, then RegisterPhoneDialog, and toasts a fixed message on the static
 * activity.
 */
package com.jallatro.sdk.login;

/**
 * The password of the new account is set: registration is done and the screen closes.
 */
final class RegisterStepThreeRunnable extends DialogResultTask {
	RegisterStepThreeRunnable(RegisterPhoneDialog dialog) {
		super(RegisterPhoneDialog.activity, dialog.loadingDialog, dialog, "注册成功，请登录。");
	}
}
