/*
 * Passes BindingDialog and its static activity to LookForPwdTipClickListener, which closes the
 * dialog on click.
 */
package com.jallatro.sdk.login;

/**
 * BindingDialog's copy of the find-password tip.
 */
final class BindingTipClickListener extends LookForPwdTipClickListener {
	BindingTipClickListener(BindingDialog dialog) {
		super(BindingDialog.activity, dialog);
	}
}
