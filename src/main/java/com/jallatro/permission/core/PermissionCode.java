/*
 * Arrays of permission strings, grouped so callers can pass several groups to PermissionTool at
 * once.
 */
package com.jallatro.permission.core;

import android.Manifest;

/**
 * Permission groups.
 */
public final class PermissionCode {
	public static final String[] STORAGE = { Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE };
	public static final String[] PHONE = { Manifest.permission.READ_PHONE_STATE };
}
