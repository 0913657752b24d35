/*
 * Finds resource ids by name and type in the application's own package, with one typed wrapper per
 * resource kind, all of which go through getResourceId.
 */
package com.jallatro.sdk.login.helper;

import android.content.Context;
import android.content.res.Resources;

public final class LayoutLookup {

	public static int getLayout(Context context, String resourceName) {
		return getResourceId(context, "layout", resourceName);
	}

	public static int getIdId(Context context, String resourceName) {
		return getResourceId(context, "id", resourceName);
	}

	public static int getStyleId(Context context, String resourceName) {
		return getResourceId(context, "style", resourceName);
	}

	private static int getDimenId(Context context, String resourceName) {
		return getResourceId(context, "dimen", resourceName);
	}

	private static int getDrawableId(Context context, String resourceName) {
		return getResourceId(context, "drawable", resourceName);
	}

	private static int getAnimId(Context context, String resourceName) {
		return getResourceId(context, "anim", resourceName);
	}

	private static int getStringId(Context context, String resourceName) {
		return getResourceId(context, "string", resourceName);
	}

	private static int getColorId(Context context, String resourceName) {
		return getResourceId(context, "color", resourceName);
	}

	private static int getResourceId(Context context, String resourceTypeName,
			String resourceName) {
		// A null context yields 0; otherwise getIdentifier is used, so getLayout(ctx, "login")
		// resolves the layout named login in ctx's package.
		if(context == null) {
			return 0;
		} else {
			Resources resources = context.getResources();
			String packageName = context.getPackageName();
			int id = resources.getIdentifier(resourceName, resourceTypeName,
					packageName);
			// An unresolved name throws instead of returning 0, so a non-null context never yields
			// 0; the message names the resource, type and package.
			if(id == 0) {
				throw new IllegalArgumentException("resourceName : "
						+ resourceName + ", resourceTypeName : "
						+ resourceTypeName + ", packageName : " + packageName);
			} else {
				return id;
			}
		}
	}
}
