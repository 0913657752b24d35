/*
 * Keeps no state: the constructor ignores its dialog, and StepListener declares nothing.
 */
package com.jallatro.sdk.login;

/**
 * The step listener of LookForPwdDialog.
 */
final class LookForPwdStepListener implements LoginHelper.StepListener {
	LookForPwdStepListener(LookForPwdDialog dialog) {
	}
}
