/*
 * Looks up resource ids by name at run time through Resources.getIdentifier, one method per
 * resource type (id, string, layout, drawable), searching the Context's own package; a name that
 * is not found yields 0.
 */
package com.sohu.mptv.ad.sdk.module.util;

import android.content.Context;

public class ViewId {

    public static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int string(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static int layout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int drawable(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

}
