package ad.utils;

import android.content.Context;

/**
 * Looks up resource ids by name and type in the app's own package through getIdentifier, which
 * returns 0 when no resource matches.
 */
public class ResourceUtils {
    public static int getLayoutId(Context context,String name){
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
    public static int getViewId(Context context,String name){
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
    public static int getStringId(Context context,String name){
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
    public static int getDrawableId(Context context,String name){
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

}
