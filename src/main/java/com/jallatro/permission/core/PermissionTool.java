/*
 * Builder that flattens the chosen permission groups into one array. start then attaches a fresh
 * headless RequestFragment and asks for all of them in one request with code 1. The fragment
 * receives the system callback, removes itself, and reports to the listener.
 */
package com.jallatro.permission.core;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jallatro.permission.listener.PermissionListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Checks and asks for runtime permissions:
 * {@code PermissionTool.with(activity).runtime().permission(groups...).start(listener)}. The answer
 * comes back through a headless fragment, on the main thread.
 */
public final class PermissionTool {
	private static final String TAG = "jallatro_permission";
	private final Activity activity;
	private String[] permissions = {};

	private PermissionTool(Activity activity) {
		this.activity = activity;
	}

	/** True when every permission of the groups is granted (always below Android 6). */
	public static boolean hasPermissions(Context context, String[]... groups) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		}
		for (String[] group : groups) {
			for (String p : group) {
				if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}
		return true;
	}

	public static PermissionTool with(Activity activity) {
		return new PermissionTool(activity);
	}

	public PermissionTool runtime() {
		return this;
	}

	public PermissionTool permission(String[]... groups) {
		ArrayList<String> list = new ArrayList<String>();
		for (String[] group : groups) {
			Collections.addAll(list, group);
		}
		// Each call replaces the earlier list rather than adding to it; with no groups the array
		// is empty.
		permissions = list.toArray(new String[0]);
		return this;
	}

	public void start(PermissionListener listener) {
		RequestFragment fragment = new RequestFragment();
		fragment.listener = listener;
		FragmentManager fm = activity.getFragmentManager();
		fm.beginTransaction().add(fragment, TAG).commit();
		// executePendingTransactions attaches the fragment at once, because requestPermissions
		// throws on a fragment that is not attached.
		fm.executePendingTransactions();
		fragment.requestPermissions(permissions, 1);
	}

	/** Receives the system's answer and passes it to the listener. */
	public static class RequestFragment extends Fragment {
		PermissionListener listener;

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] perms, int[] results) {
			boolean granted = false;
			boolean denied = false;
			boolean never = false;
			// With two permissions, one granted and one refused, both flags end true, so
			// onGranted(false) runs and then onDenied.
			for (int i = 0; i < perms.length; i++) {
				if (results[i] == PackageManager.PERMISSION_GRANTED) {
					granted = true;
				} else {
					denied = true;
					// shouldShowRequestPermissionRationale is false after the user chose not to be
					// asked again, which marks a permanent refusal.
					never |= !shouldShowRequestPermissionRationale(perms[i]);
				}
			}
			getFragmentManager().beginTransaction().remove(this).commit();
			// An empty result, as when the request is interrupted, leaves both flags false and
			// calls neither method.
			if (granted) {
				listener.onGranted(!denied);
			}
			if (denied) {
				listener.onDenied(never);
			}
		}
	}
}
