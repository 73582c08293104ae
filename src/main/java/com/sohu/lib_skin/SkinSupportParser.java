/*
 * A lazily created singleton that sets up the skin manager with its inflaters and loader
 * strategies, queues extra inflaters, and starts skin loads from assets or a file. init must run
 * first, since loadSkin does nothing while skinManager is null. Inflaters queued before init are
 * registered by init and then cleared; any queued later wait for the next loadSkin. Static helpers
 * resolve colors, drawables and booleans through the skin resources using the manager's context.
 */
package com.sohu.lib_skin;

import android.app.Application;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatDelegate;

import com.sohu.lib_skin.inflaters.SkinSupportHookInflater;
import com.sohu.lib_skin.inflaters.SkinSupportInflater;
import com.sohu.lib_skin.skinLoader.SkinSupportAssetsLoader;
import com.sohu.lib_skin.skinLoader.SkinSupportNetSkinLoader;
import com.sohu.lib_skin.utils.DisplayUtil;
import com.sohu.lib_skin.utils.SkinSPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import skin.support.SkinCompatManager;
import skin.support.SkinCompatManager.SkinLoaderListener;
import skin.support.app.SkinAppCompatViewInflater;
import skin.support.app.SkinLayoutInflater;
import skin.support.content.res.SkinCompatResources;
import skin.support.design.app.SkinMaterialViewInflater;

public class SkinSupportParser {

    public static final String SKIN_NAME="InfoNewsSkin";

    /**
     * Null until init runs; loadSkin returns without doing anything while it is null.
     */
    protected SkinCompatManager skinManager;

    /**
     * Guards typedValueCache so only one caller at a time can take or return the shared instance.
     */
    private static final Object LOCK = new Object();

    /**
     * Inflaters waiting to be handed to skinManager, kept in the order they were added.
     */
    private final List<SkinLayoutInflater> pendingInflaters = new ArrayList<>();
    private final List<SkinLayoutInflater> pendingHookInflaters = new ArrayList<>();

    private SkinSupportParser() {}

    /**
     * The instance is created when this holder is first loaded, which happens on the first
     * getInstance call.
     */
    private static class SkinSupportParserHolder {
        private static SkinSupportParser INSTANCE = new SkinSupportParser();
    }

    /**
     * One reusable TypedValue; it is null while a caller has borrowed it.
     */
    private static TypedValue typedValueCache = new TypedValue();

    public static int getColor(int colorStateList) {
        return SkinCompatResources.getColor(SkinCompatManager.getInstance().getContext(), colorStateList);
    }



    public static ColorStateList getColorStateList(int colorStateList) {
        return SkinCompatResources.getColorStateList(SkinCompatManager.getInstance().getContext(), colorStateList);
    }

    /**
     * Any exception from the skin lookup is swallowed and null returned, so callers must handle a
     * null drawable.
     */
    public static Drawable getDrawable(int drawableId) {
        try {
            return SkinCompatResources.getDrawable(SkinCompatManager.getInstance().getContext(), drawableId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the raw value with references resolved. Any integer-typed result, TYPE_INT_BOOLEAN
     * included, is true when its data is nonzero, so data 0 gives false and 1 gives true. A
     * non-integer type or an exception falls through to the app's own Resources.getBoolean.
     */
    public static boolean getBoolean2(int boolId) {
        TypedValue value = acquireTypedValue();
        try {
            SkinCompatResources.getValue(SkinCompatManager.getInstance().getContext(), boolId, value, true);
            if (value.type >= TypedValue.TYPE_FIRST_INT && value.type <= TypedValue.TYPE_LAST_INT) {
                return value.data != 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when the lookup throws, so the borrowed TypedValue goes back to the cache.
            releaseTypedValue(value);
        }
        return SkinCompatManager.getInstance().getContext().getResources().getBoolean(boolId);
    }


    private static TypedValue acquireTypedValue() {
        TypedValue tv = null;
        // Takes the cached instance and empties the slot in one locked step, so a concurrent
        // caller sees null and allocates its own.
        synchronized (LOCK) {
            if (typedValueCache != null) {
                tv = typedValueCache;
                typedValueCache = null;
            }
        }
        if (tv == null) {
            tv = new TypedValue();
        }
        return tv;
    }

    private static void releaseTypedValue(TypedValue value) {
        synchronized (LOCK) {
            // Only refills an empty slot; if another instance is already cached, this one is
            // dropped.
            if (typedValueCache == null) {
                typedValueCache = value;
            }
        }
    }


    /**
     * Adds an ordered list of inflaters to be injected.
     */
    public void addPendingInflaters(List<SkinLayoutInflater> inflaterList) {
        pendingInflaters.addAll(inflaterList);
    }

    /**
     * Adds a hook inflater to be injected.
     */
    public void addPendingHookInflater(SkinLayoutInflater inflater) {
        pendingHookInflaters.add(inflater);
    }


    /**
     * Adds an inflater to be injected.
     */
    public void addPendingInflater(SkinLayoutInflater inflater) {
        pendingInflaters.add(inflater);
    }

    public void clearPendingHookInflaters() {
        pendingHookInflaters.clear();

    }

    public void clearPendingInflaters() {
        pendingInflaters.clear();
    }


    public final void init(final Application context) {
        SkinSPUtils.getInstance(context.getApplicationContext());
        skinManager = SkinCompatManager.withoutActivity(context);
        skinManager.addInflater(new SkinMaterialViewInflater())           // material design
                .addInflater(new SkinAppCompatViewInflater())       // 基础控件
                .addInflater(new SkinSupportInflater())
                .addHookInflater(new SkinSupportHookInflater())
                .addStrategy(new SkinSupportAssetsLoader());

        for (SkinLayoutInflater inflater : pendingInflaters) {
            skinManager.addInflater(inflater);
        }

        // Cleared so loadSkin does not register these inflaters a second time.
        pendingInflaters.clear();
        for (SkinLayoutInflater inflater : pendingHookInflaters) {
            skinManager.addHookInflater(inflater);
        }
        pendingHookInflaters.clear();

    }


    /**
     * Strategy keys passed to skinManager.loadSkin; the assets value is Integer.MAX_VALUE minus
     * one.
     */
    public enum StrategyType {
        SKIN_LOADER_STRATEGY_SDCARD(Integer.MAX_VALUE),
        SKIN_LOADER_STRATEGY_ASSETS(2147483646);

        private int value;

        StrategyType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Registers any inflaters still queued and switches off the manager's all-activity skinning.
     * It adds a file-based loader only when resFile is given, then asks the manager to load
     * skinName with the chosen strategy and report to skinLoaderListener. After that request it
     * enables AppCompat vector resources.
     */
    public void loadSkin(String skinName, int strategy, File resFile, SkinLoaderListener skinLoaderListener) {

        if (skinManager == null) return;

        for (SkinLayoutInflater inflater : pendingInflaters) {
            skinManager.addInflater(inflater);
        }
        for (SkinLayoutInflater inflater : pendingHookInflaters) {
            skinManager.addHookInflater(inflater);
        }

        skinManager.setSkinAllActivityEnable(false);
        if (resFile!=null)
            skinManager.addStrategy(new SkinSupportNetSkinLoader(resFile));

        skinManager.loadSkin(skinName, skinLoaderListener, strategy);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    }

    public static SkinSupportParser getInstance() {
        return SkinSupportParserHolder.INSTANCE;
    }

    /**
     * Passes no file, so no SkinSupportNetSkinLoader is added and the assets key is used.
     */
    public void loadAssetsSkin(String skinName, SkinLoaderListener skinLoaderListener) {
        loadSkin(skinName, StrategyType.SKIN_LOADER_STRATEGY_ASSETS.getValue(), null, skinLoaderListener);
    }

    public void loadSdcardSkin(String skinName,File resFile, SkinLoaderListener skinLoaderListener) {
        loadSkin(skinName, StrategyType.SKIN_LOADER_STRATEGY_SDCARD.getValue(), resFile, skinLoaderListener);
    }

    public static boolean isDefaultSkin2() {
       return SkinCompatResources.getInstance().isDefaultSkin();
    }

    /**
     * Creates the class by name through reflection and queues it; if the class is missing or
     * cannot be created, a stack trace is printed and nothing is queued.
     */
    public static void registerAddedInflater() {
        try {
            SkinLayoutInflater addedInflater = (SkinLayoutInflater) Class.forName("com.sohu.lib_skin.Added_SkinInflater").newInstance();
            SkinSupportParser.getInstance().addPendingInflater(addedInflater);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }



    /**
     * Resolves the skinned color for id, then passes it with alpha to DisplayUtil.adjustAlpha.
     */
    public static int getColorWithAlpha(@ColorRes int id, float alpha) {
        int originColor = SkinSupportParser.getColor(id);
        return DisplayUtil.adjustAlpha(originColor, alpha);
    }

}
