/*
 * Holds a spinner, an optional finished dialog and an optional toast text, each skipped when null.
 * Subclasses and callers choose the mix by passing null for the parts they don't want. Dismissing
 * and toasting need the UI thread, so callers post the task with runOnUiThread or run it from a
 * click.
 */
package com.jallatro.sdk.login;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Ends a request on the UI thread: closes the spinner and, when given, the finished screen, then
 * shows the message. The screens' result runnables are made of it.
 */
class DialogResultTask implements Runnable {
	private final Context context;
	private final Dialog loading;
	private final Dialog done;
	private final String message;

	DialogResultTask(Context context, Dialog loading, Dialog done, String message) {
		this.context = context;
		this.loading = loading;
		this.done = done;
		this.message = message;
	}

	@Override
	public void run() {
		if (loading != null) {
			loading.dismiss();
		}
		if (done != null) {
			done.dismiss();
		}
		// The toast uses the context, not a dialog, so it still shows after both dialogs are gone.
		if (message != null) {
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		}
	}
}
