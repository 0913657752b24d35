/*
 * Toasts success only; RealNameDialog is not passed, so it stays open.
 */
package com.jallatro.sdk.login;

/**
 * The real name was accepted.
 */
final class RealNameSuccessRunnable extends DialogResultTask {
	RealNameSuccessRunnable(RealNameDialog dialog) {
		super(dialog.activity, null, null, "实名认证成功。");
	}
}
