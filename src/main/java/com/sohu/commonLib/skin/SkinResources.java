/*
 * Static facade over the skin library. init starts the manager's load and keeps the manager for
 * listener registration and readiness checks. The getters resolve colors, drawables and booleans
 * against the skinned resources, using the context that SkinCompatManager holds. getBoolean2
 * borrows one shared TypedValue through a small lock-guarded cache, so most calls do not allocate.
 */
package com.sohu.commonLib.skin;

import android.app.Activity;
import android.app.Application;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.LogUtil;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

/**
 * Static entry point to the skin library. init must run first, because setSkinState
 * uses manager without a null check.
 */
public class SkinResources {

    public static final String TAG = "InfoNewsSkin";
    private static SkinLoadManager manager;

    /**
     * The manager is stored only after loadSkin returns, so addListener calls made before then are
     * dropped; the logged time covers only the synchronous part, since the load itself runs on
     * another thread.
     */
    public static void init(Application application, SkinLoadManager skinLoadManager) {
        long t1 = System.currentTimeMillis();
        skinLoadManager.loadSkin(application);
        manager = skinLoadManager;
        LogUtil.debug(TAG, "skin load time :" + (System.currentTimeMillis() - t1));
    }

    public static AppCompatDelegate getAppCompatDelegate(Activity activity, AppCompatCallback callback) {
        return SkinAppCompatDelegateImpl.get(activity, callback);
    }

    public static void addListener(SkinLoadManager.SkinLoadListener listener){
        if(manager != null){
            manager.addListener(listener);
        }
    }

    public static boolean isLoaded() {
        // Without the older SkinLoadManager set here, the skin that MApplication loads through
        // InfoNewsSkinManager tells: its dark mode flag, as SkinManager.isSkinReady reports it.
        return manager != null ? manager.isSkinReady() : InfoNewsSkinManager.isDarkMode();
    }

    public static void setSkinState(boolean success) {
        manager.onLoadFinished(success);
    }

    public static boolean isDefaultSkin2() {
        return SkinCompatResources.getInstance().isDefaultSkin();
    }

    public static int getColor(int resId) {
        return SkinCompatResources.getColor(SkinCompatManager.getInstance().getContext(), resId);
    }

    public static ColorStateList getColorStateList(int resId) {
        return SkinCompatResources.getColorStateList(SkinCompatManager.getInstance().getContext(), resId);
    }

    public static int getColorWithAlpha(int resId, float alpha) {
        return DensityUtils.applyAlpha(getColor(resId), alpha);
    }

    /**
     * Any lookup failure, including an unknown id, yields null instead of an exception.
     */
    public static Drawable getDrawable(int resId) {
        try {
            return SkinCompatResources.getDrawable(SkinCompatManager.getInstance().getContext(), resId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the raw skinned value first and treats any integer-typed value as a boolean, with
     * nonzero meaning true; for other types or on error it falls back to the app's own resources,
     * which throw for an id that cannot be read as a boolean.
     */
    public static boolean getBoolean2(int resId) {
        final TypedValue value = acquireTypedValue();
        try {
            SkinCompatResources.getValue(SkinCompatManager.getInstance().getContext(), resId, value, true);
            if (value.type >= TypedValue.TYPE_FIRST_INT && value.type <= TypedValue.TYPE_LAST_INT) {
                return value.data != 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseTypedValue(value);
        }

        return SkinCompatManager.getInstance().getContext().getResources().getBoolean(resId);
    }

    private static final Object lock = new Object();
    /**
     * At most one spare TypedValue is pooled; null means it is currently lent out.
     */
    private static TypedValue cachedValue = new TypedValue();

    /**
     * When the cached instance is already taken, a fresh one is made, so concurrent callers never
     * share a value.
     */
    private static TypedValue acquireTypedValue() {
        TypedValue tmp = null;
        synchronized (lock) {
            if (cachedValue != null) {
                tmp = cachedValue;
                cachedValue = null;
            }
        }

        if (tmp == null) {
            return new TypedValue();
        }

        return tmp;
    }

    /**
     * The value goes back into the pool only when the slot is empty; an extra instance is dropped.
     */
    private static void releaseTypedValue(TypedValue value) {
        synchronized (lock) {
            if (cachedValue == null) {
                cachedValue = value;
            }
        }
    }
}
