/*
 * Keeps no state: the constructor ignores its dialog, and SmsListener declares nothing.
 */
package com.jallatro.sdk.login;

/**
 * The SMS listener of RegisterPhoneDialog.
 */
final class SmsResultListener implements LoginHelper.SmsListener {
	SmsResultListener(RegisterPhoneDialog dialog) {
	}
}
