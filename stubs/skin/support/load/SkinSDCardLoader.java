package skin.support.load;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.File;

import skin.support.SkinCompatManager.SkinLoaderStrategy;
import skin.support.content.res.SkinCompatResources;

/**
 * Stand-in for skin-support's SkinSDCardLoader (the library is not served): loads a skin package,
 * an APK holding resources named like the app's, from the file that getSkinPath gives, and makes
 * it the current skin.
 */
public abstract class SkinSDCardLoader implements SkinLoaderStrategy {

    protected abstract String getSkinPath(Context context, String skinName);

    @Override
    public String loadSkinInBackground(Context context, String skinName) {
        String path = getSkinPath(context, skinName);
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
            AssetManager assets = AssetManager.class.newInstance();
            int cookie = (Integer) AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, path);
            if (cookie == 0) {
                return null;
            }
            Resources app = context.getResources();
            Resources skin = new Resources(assets, app.getDisplayMetrics(), app.getConfiguration());
            String pkgName = info != null ? info.packageName : context.getPackageName();
            SkinCompatResources.getInstance().setupSkin(skin, pkgName, skinName, this);
            return skinName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * null: the skin's entry has the app's entry name.
     */
    @Override
    public String getTargetResourceEntryName(Context context, String skinName, int resId) {
        return null;
    }
}
