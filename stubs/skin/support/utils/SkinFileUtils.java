package skin.support.utils;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for skin-support's SkinFileUtils (the library is not served).
 */
public class SkinFileUtils {

    /**
     * The app-private folder that skin packages are copied into; created when missing.
     */
    public static String getSkinDir(Context context) {
        File dir = new File(context.getFilesDir(), "skins");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
