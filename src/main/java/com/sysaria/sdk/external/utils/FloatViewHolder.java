/*
 * Looks up resource ids by name and type in the app's package through PubUtils.getIdentifier,
 * using the Context stored once by init. The public getters differ only in the resource type they
 * pass, and getString adds formatting on top of the lookup.
 */
package com.sysaria.sdk.external.utils;

import android.content.Context;

import com.jallatro.pay.util.PubUtils;

/**
 * Finds the SDK's resources by name in the host app's package. init must run first (SZSDK.init).
 */
public final class FloatViewHolder {
    private static Context context;

    private FloatViewHolder() {
    }

    public static void init(Context c) {
        // The application context is kept, so the static field never holds an Activity alive after
        // it is destroyed.
        context = c.getApplicationContext();
    }

    private static int find(String name, String type) {
        return PubUtils.getIdentifier(context, name, type);
    }

    public static int getId(String name) {
        return find(name, "id");
    }

    public static int getLayoutId(String name) {
        return find(name, "layout");
    }

    public static int getDrawableId(String name) {
        return find(name, "drawable");
    }

    public static int getAnimId(String name) {
        return find(name, "anim");
    }

    /** The string, formatted with the arguments when there are any. */
    public static String getString(String name, Object... formatArgs) {
        // The id is found as type "string", then Context.getString formats that resource with the
        // arguments.
        return context.getString(find(name, "string"), formatArgs);
    }
}
