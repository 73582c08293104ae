/*
 * Looks up resource IDs by name and type (layout, id, string or drawable) in the given Context's
 * package through Resources.getIdentifier, which returns 0 when no such resource exists, letting
 * code reach resources without compile-time R fields.
 */
package com.sohu.scadsdk.utils;

import android.content.Context;

/**
 * Description: 从res中获取layout,id,string,drawable
 */
public class ViewId {

    public static int layout(Context context, String name) {
        return context.getResources()
                .getIdentifier(name, "layout", context.getPackageName());
    }


    public static int id(Context context, String name) {
        return context.getResources()
                .getIdentifier(name, "id", context.getPackageName());
    }

    public static int string(Context context, String name) {
        return context.getResources()
                .getIdentifier(name, "string", context.getPackageName());
    }

    public static int drawable(Context context, String name) {
        return context.getResources()
                .getIdentifier(name, "drawable", context.getPackageName());
    }
}
