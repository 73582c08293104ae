/*
 * Static entry point for app skinning. Most methods forward to the SkinSupportParser singleton or
 * its static helpers to register layout inflaters, load skins from assets or a directory, and
 * resolve colors, color lists and drawables by resource id. A separate AbsInfonewsParser, supplied
 * through init, reports skin-loading completion to observers. The dark-mode flag is a boolean kept
 * in SPUtil, separate from which skin is loaded.
 */
package com.sohu.commonLib.skin;

import android.app.Activity;
import android.app.Application;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import com.sohu.commonLib.skin.inflaters.views.Added_SkinInflater;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.lib_skin.SkinSupportParser;
import com.sohu.uilib.widget.Created_SkinInflater;

import java.io.File;

import skin.support.SkinCompatManager;
import skin.support.app.SkinLayoutInflater;

public class InfoNewsSkinManager {

    public static final  String SKIN_NAME = "CommonSkin";

    private static final String DARK_MODE_KEY = "KEY_DARK_MODE";

    public static void addLayoutInflater(SkinLayoutInflater skinLayoutInflater) {
        // Hook inflaters go through addPendingHookInflater, a different method from the
        // addPendingInflater used for the inflaters that initSkin registers.
        SkinSupportParser.getInstance().addPendingHookInflater(skinLayoutInflater);
    }

    public static void removeLayoutInflater(SkinLayoutInflater skinLayoutInflater) {
        SkinSupportParser.getInstance().addPendingInflater(skinLayoutInflater);
    }


    public static boolean isSkinResource(int resId) {
        return SkinSupportParser.getBoolean2(resId);
    }

    public static int getSkinColor(int resId) {
        return SkinSupportParser.getColor(resId);
    }


    public static int getSkinColorWithAlpha(@ColorRes int resId, float alpha) {
        return SkinSupportParser.getColorWithAlpha(resId, alpha);
    }


    public static ColorStateList getSkinColorStateList(int resId) {
        return SkinSupportParser.getColorStateList(resId);
    }

    public static Drawable getSkinDrawable(int resId) {
        return SkinSupportParser.getDrawable(resId);
    }

    public static boolean isSkinActive() {
        // True whenever a non-default skin is in use; hasSkin returns the same value.
        return !SkinSupportParser.isDefaultSkin2();
    }

    public static void initSkin(Application application) {
        SkinSupportParser.getInstance().init(application);

        // The two project inflaters are queued only after the parser has been initialized with the
        // application.
        SkinSupportParser.getInstance().addPendingInflater(new Added_SkinInflater());
        SkinSupportParser.getInstance().addPendingInflater(new Created_SkinInflater());
    }

    public static boolean isDarkMode() {
        // Defaults to false when the flag has never been stored; setDarkMode only persists the
        // value and neither loads nor switches a skin.
        return SPUtil.INSTANCE.getBoolean(DARK_MODE_KEY, false);
    }



    /**
     * 根据文件名加载资源，
     * @param skinParent  皮肤路径，这是个文件的父路径，
     * 比如 /sdcard/skin/defaultSkinDir/CommonSkin.skin,这个就应该传入 ：/sdcard/skin/defaultSkinDir
     * @param skinListener 皮肤加载监听事件
     */
    public static void loadSkin(String skin, int strategy, File skinParent, SkinCompatManager.SkinLoaderListener skinListener) {
        // The strategy value is passed through unchanged, and SkinSupportParser decides what it
        // means.
        SkinSupportParser.getInstance().loadSkin(skin, strategy, skinParent, skinListener);
    }


    // 加载application中的资源
    public static void loadSkinDefault(String skin, SkinCompatManager.SkinLoaderListener listener) {
        SkinSupportParser.getInstance().loadAssetsSkin(skin, listener);
    }


    public static void loadSkinFromDir(String path,File defaultSkinDir, SkinCompatManager.SkinLoaderListener skinListener) {
        SkinSupportParser.getInstance().loadSdcardSkin(path, defaultSkinDir, skinListener);
    }

    public static void setDarkMode(boolean isDarkMode) {
        SPUtil.INSTANCE.putBoolean(DARK_MODE_KEY, isDarkMode);
    }

    /**
     * 应用的换肤解析器, 由 init 设置; 皮肤在后台加载, 加载完成后通知 addObserver 登记的观察者
     */
    private static AbsInfonewsParser parser;

    public static void init(Application application, AbsInfonewsParser infonewsParser) {
        // The field is assigned before init runs, so addObserver calls made from inside that init
        // already reach this parser.
        parser = infonewsParser;
        infonewsParser.init(application);
    }

    /**
     * 皮肤加载完成时回调; 已加载完则立即回调。未调用 init 时视为没有皮肤要加载, 立即以 false 回调
     */
    public static void addObserver(AbsInfonewsParser.IObserver observer) {
        if (parser != null) {
            // With a parser present, even a null observer is handed on as is; with no parser, a
            // null observer is dropped.
            parser.addObserver(observer);
        } else if (observer != null) {
            observer.onInited(false);
        }
    }

    public static boolean hasSkin() {
        return !SkinSupportParser.isDefaultSkin2();
    }

    /**
     * getColor and getDrawable are shorter aliases for the getSkin* methods and give identical
     * results.
     */
    public static int getColor(int resId) {
        return getSkinColor(resId);
    }

    public static int getColor(@ColorRes int resId, float alpha) {
        return getSkinColorWithAlpha(resId, alpha);
    }

    public static Drawable getDrawable(int resId) {
        return getSkinDrawable(resId);
    }

    public static AppCompatDelegate getAppCompatDelegate(Activity activity, AppCompatCallback callback) {
        // Hands out SkinAppCompatDelegateImpl for the given activity and callback in place of the
        // stock AppCompat delegate.
        return SkinAppCompatDelegateImpl.get(activity, callback);
    }
}
