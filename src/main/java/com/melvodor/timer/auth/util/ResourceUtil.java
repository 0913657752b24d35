/*
 * Resolves resource IDs by name in the calling Context's own package through
 * Resources.getIdentifier, so layouts and views can be found without compile-time R references.
 * Every lookup follows the same rule. A null context yields 0, and a name that does not resolve
 * throws IllegalArgumentException naming the resource, its type and the package, because
 * getIdentifier reports a missing resource as 0.
 */
package com.melvodor.timer.auth.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * getXxxxId
 */
public final class ResourceUtil {

    /**
     * 拿到layout的id
     * @param context
     * @param layoutName
     * @return
     */
    public static int getLayoutId(Context context,String layoutName){
        int layoutId;
        if(context == null)
            layoutId = 0;
        else{
            Resources resources = context.getResources();
            String packageName = context.getPackageName();
            String resourceTypeName = "layout";
            layoutId = resources.getIdentifier(layoutName,resourceTypeName, packageName);
            // Zero here means the layout name was not found, and throwing reports a mistyped name
            // at the lookup itself.
            if(layoutId == 0)
                throw new IllegalArgumentException("resourceName : "+layoutName +", resourceTypeName : "+resourceTypeName +", packageName : "+packageName);
        }
        return layoutId;
    }

    private static int getResourceId(Context context,String resourceTypeName,String resourceName){
        int resourceId;
        // Callers get 0 only when context is null; with any non-null context this either returns a
        // real ID or throws.
        if(context == null)
            resourceId = 0;
        else{
            Resources resources = context.getResources();
            String packageName = context.getPackageName();
            resourceId = resources.getIdentifier(resourceName,resourceTypeName, packageName);
            if(resourceId == 0)
                throw new IllegalArgumentException("resourceName : "+resourceName +", resourceTypeName : "+resourceTypeName +", packageName : "+packageName);
        }
        return resourceId;
    }

    /**
     * The type wrappers differ only in the type string passed to getIdentifier. For example,
     * getIdId(ctx, "btnConfirm") looks up type "id" named "btnConfirm" in ctx's package.
     */
    public static int getIdId(Context context,String idName){
        String resourceTypeName = "id";
        return getResourceId(context,resourceTypeName,idName);
    }

    public static int getStyleId(Context context,String styleName){
        String resourceTypeName = "style";
        return getResourceId(context,resourceTypeName,styleName);
    }

    private static int getDimenId(Context context,String dimenName){
        String resourceTypeName = "dimen";
        return getResourceId(context,resourceTypeName,dimenName);
    }

    private static int getDrawableId(Context context,String drawableName){
        String resourceTypeName = "drawable";
        return getResourceId(context,resourceTypeName,drawableName);
    }

    private static int getAnimId(Context context,String animName){
        String resourceTypeName = "anim";
        return getResourceId(context,resourceTypeName,animName);
    }

    private static int getStringId(Context context,String msName){
        String resourceTypeName = "string";
        return getResourceId(context,resourceTypeName,msName);
    }

    private static int getColorId(Context context,String colorName){
        String resourceTypeName = "color";
        return getResourceId(context,resourceTypeName,colorName);
    }
}
