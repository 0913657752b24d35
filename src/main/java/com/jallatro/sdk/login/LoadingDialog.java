/*
 * Builds a title-less dialog that holds only a ProgressBar; the window feature is requested before
 * setContentView, as Android requires.
 */
package com.jallatro.sdk.login;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The spinner shown while a request is pending.
 */
final class LoadingDialog extends Dialog {
	LoadingDialog(Activity activity) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new ProgressBar(activity));
	}
}
