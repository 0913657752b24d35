/*
 * Reuses BackClickListener for BindingDialog, with its static activity and flag false.
 */
package com.jallatro.sdk.login;

/**
 * Back from BindingDialog.
 */
final class BindingBackListener extends BackClickListener {
	BindingBackListener(BindingDialog dialog) {
		super(BindingDialog.activity, dialog, false);
	}
}
