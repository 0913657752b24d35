/*
 * A plain Dialog whose whole content is one ProgressBar built in code, so it needs no layout
 * resource.
 */
package com.melvodor.timer.auth;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner while the request is under way.
 */
final class LoadingDialog extends Dialog {
    LoadingDialog(Activity activity) {
        super(activity);
        // Must come before setContentView, or Android throws when the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(activity));
    }
}
