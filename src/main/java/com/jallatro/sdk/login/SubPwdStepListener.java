/*
 * Keeps no state: the constructor ignores its dialog, and StepListener declares nothing.
 */
package com.jallatro.sdk.login;

/**
 * The step listener of SubPwdDialog.
 */
final class SubPwdStepListener implements LoginHelper.StepListener {
	SubPwdStepListener(SubPwdDialog dialog) {
	}
}
