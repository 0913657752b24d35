/*
 * Holds nothing: the constructor ignores its dialog, and LoginHelper.StepListener declares no
 * methods.
 */
package com.jallatro.sdk.login;

/**
 * The step listener of BindingDialog.
 */
final class BindingStepListener implements LoginHelper.StepListener {
	BindingStepListener(BindingDialog dialog) {
	}
}
