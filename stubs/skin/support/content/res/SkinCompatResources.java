package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import skin.support.SkinCompatManager.SkinLoaderStrategy;

/**
 * Stand-in for skin-support's SkinCompatResources (the library is not served). While a skin is
 * loaded, a lookup of an app resource goes to the entry of the same type in the skin's resources:
 * the name that the skin's strategy gives for it, else the app's own entry name. A resource that
 * the skin lacks, or the default skin, reads the app's own resource.
 */
public class SkinCompatResources {

    private static final SkinCompatResources sInstance = new SkinCompatResources();

    private volatile Resources mResources;
    private volatile String mSkinPkgName = "";
    private volatile String mSkinName = "";
    private volatile SkinLoaderStrategy mStrategy;
    private volatile boolean isDefaultSkin = true;

    public static SkinCompatResources getInstance() {
        return sInstance;
    }

    /**
     * Makes resources, read as package pkgName, the current skin named skinName.
     */
    public void setupSkin(Resources resources, String pkgName, String skinName, SkinLoaderStrategy strategy) {
        mResources = resources;
        mSkinPkgName = pkgName;
        mSkinName = skinName;
        mStrategy = strategy;
        isDefaultSkin = false;
    }

    /**
     * Back to the default skin: the app's own resources.
     */
    public void reset() {
        isDefaultSkin = true;
        mResources = null;
        mSkinPkgName = "";
        mSkinName = "";
        mStrategy = null;
    }

    public boolean isDefaultSkin() {
        return isDefaultSkin;
    }

    /**
     * The current skin's resources, or null with the default skin.
     */
    public Resources getSkinResources() {
        return isDefaultSkin ? null : mResources;
    }

    private int getTargetResId(Context context, int resId) {
        Resources skin = mResources;
        if (isDefaultSkin || skin == null || resId == 0) {
            return 0;
        }
        try {
            String entryName = mStrategy == null ? null : mStrategy.getTargetResourceEntryName(context, mSkinName, resId);
            Resources app = context.getResources();
            if (entryName == null) {
                entryName = app.getResourceEntryName(resId);
            }
            return skin.getIdentifier(entryName, app.getResourceTypeName(resId), mSkinPkgName);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public static int getColor(Context context, int resId) {
        int target = sInstance.getTargetResId(context, resId);
        if (target != 0) {
            try {
                return ResourcesCompat.getColor(sInstance.mResources, target, null);
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return ContextCompat.getColor(context, resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        int target = sInstance.getTargetResId(context, resId);
        if (target != 0) {
            try {
                return ResourcesCompat.getColorStateList(sInstance.mResources, target, null);
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return AppCompatResources.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        int target = sInstance.getTargetResId(context, resId);
        if (target != 0) {
            try {
                return ResourcesCompat.getDrawable(sInstance.mResources, target, null);
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return AppCompatResources.getDrawable(context, resId);
    }

    public static void getValue(Context context, int resId, TypedValue outValue, boolean resolveRefs) {
        int target = sInstance.getTargetResId(context, resId);
        if (target != 0) {
            try {
                sInstance.mResources.getValue(target, outValue, resolveRefs);
                return;
            } catch (Resources.NotFoundException ignored) {
            }
        }
        context.getResources().getValue(resId, outValue, resolveRefs);
    }
}
