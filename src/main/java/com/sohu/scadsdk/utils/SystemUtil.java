/*
 * Reads and changes device state: screen brightness through Settings.System, the soft keyboard,
 * status-bar icon colour through standard flags or per-vendor reflection, system properties,
 * screen size, app version name, su presence and the heap class. getWindowWidth, getWindowHight,
 * getHeapSize and both keyboard methods use the static mContext directly, so init must run before
 * them or they throw NullPointerException. isMIUI and getEmuiVersion also read through mContext
 * but fall back to false or -1 when it is unset. setStatusBarLightMode(Context, Window, boolean)
 * first applies the standard API 23 flags, then detects one vendor scheme, caches it in
 * mStatusIconSupportType and the mIs* flags, and reuses that choice on later calls.
 */
package com.sohu.scadsdk.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemUtil {
    public static final String KEY_COMPACITY_XIAOMI_NOTE_4 = "Redmi Note 4";
    public static final String KEY_COMPACITY_REDMI_3 = "Redmi 3S";
    /**
     * System property names read through getSystemPropertiesValue; KEY_FLYME_VERSION_NAME is the
     * general display id, so its text is checked for "flyme" before use.
     */
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_FLYME_VERSION_NAME = "ro.build.display.id";
    private static final String KEY_EMUI_VERSION_NAME = "ro.build.version.emui";

    /**
     * Codes stored in mStatusIconSupportType; 5 means no vendor path matched and only the standard
     * API 23 flags are used.
     */
    public static final int TYPE_STATUS_ICON_SUPPORT_MIUI = 1;
    public static final int TYPE_STATUS_ICON_SUPPORT_FLYME = 2;
    public static final int TYPE_STATUS_ICON_SUPPORT_ZUK = 3;
    public static final int TYPE_STATUS_ICON_SUPPORT_EUI = 4;
    public static final int TYPE_STATUS_ICON_SUPPORT_M = 5;

    /**
     * -1 means detection has not run yet; any positive value makes setStatusBarLightMode skip
     * detection for the rest of the process.
     */
    private static int mStatusIconSupportType = -1;
    /**
     * Application context set by init; taking getApplicationContext keeps a static reference from
     * holding an Activity.
     */
    private static Context mContext;

    /**
     * Detection results are set to true by the detection methods and never reset to false by them,
     * so a positive detection short-circuits later property reads (mIsEmui is the exception,
     * overwritten by every getEmuiVersion call).
     */
    private static boolean mIsMiui;
    private static boolean mIsFlyme;
    private static boolean mIsZuk;
    private static boolean mIsEmui;
    private static boolean mIsEui;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 获取当前系统亮度
     */
    public static int getSystemBrightness(Context context) {
        // Returns -1 when the setting cannot be read; otherwise the value the platform stores for
        // SCREEN_BRIGHTNESS.
        int systemBrightness = -1;
        try {
            systemBrightness = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        return systemBrightness;
    }

    /**
     * 获取当前系统亮度状态，true 为自动，false 为手动
     */
    public static boolean isAutoBrightness(Context context) {
        // A read failure reports false, so it looks the same as manual mode.
        boolean result = false;
        try {
            int automicBrightness = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE);
            result = automicBrightness == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        return result;
    }

    /**
     * 设置当前亮度为自动调节
     */
    public static void openAutoBrightness(Context context) {
        // Unlike the getters, this write is not wrapped in try, so a failure from putInt reaches
        // the caller.
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    /**
     * 设置当前亮度为手动调节
     */
    public static void closeAutoBrightness(Context context) {
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * 保持当前手动调节的亮度
     */
    public static void saveBrightness(
            Context context, int brightness) {
        // The URI is taken before the write so notifyChange can tell observers of this setting
        // that it changed; the brightness mode is not touched here.
        Uri brightnessUri = Settings.System
                .getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        Settings
                .System
                .putInt(context.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, brightness);
        context.getContentResolver()
                .notifyChange(brightnessUri, null);
    }

    /**
     * 显示键盘
     */
    public static void showKeyBoard(Context context, View view) {
        // Only the context argument is null-checked; the input method service is taken from
        // mContext, not from context.
        if (context == null) {
            return;
        }

        InputMethodManager imm = null;
        imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // The input method is toggled first, then view gets focus and showSoftInput targets it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }

    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyBoard(Context context) {
        if (context == null) {
            return;
        }

        // Non-Activity contexts do nothing, because the window token is taken from the Activity's
        // decor view.
        if (context instanceof Activity) {
            InputMethodManager imm = null;
            imm = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(((Activity) context)
                        .getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }

    /**
     * Reads EXTRA_FLAG_STATUS_BAR_DARK_MODE from a vendor LayoutParams class and calls
     * setExtraFlags(value, mask) on the window. Passing the flag as both arguments sets it;
     * passing 0 with the flag as mask clears it. Returns true only when all the reflection
     * succeeds; where the class does not exist, Class.forName throws and the result is false.
     */
    public static boolean miuiSetStatusBarLightMode(Window window, boolean darkmode) {

        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                @SuppressWarnings("rawtypes") Class[] tmpType = new Class[2];
                tmpType[0] = int.class;
                tmpType[1] = int.class;
                Method  extraFlagField = clazz.getMethod("setExtraFlags", tmpType);
                if (darkmode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {
                LogUtil.printeException(e);
            }
        }
        return  result;
    }

    /**
     * Reads the bit from a private static constant and the current meizuFlags int from the
     * window's params, sets or clears that bit, and writes it back. Example: value 0x10 with bit
     * 0x200 becomes 0x210 for dark and stays 0x10 for light. False if either field is absent or
     * window is null.
     */
    public static boolean flymeSetStatusBarLightMode(Window window, boolean bDark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (bDark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The edited params take effect only after being passed back through
                // setAttributes.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                LogUtil.printeException(e);
            }
        }
        return result;
    }

    /**
     * Same bit toggle as flymeSetStatusBarLightMode, but on PRIVATE_FLAG_DARK_STATUS_ICON and the
     * privateFlags field; the local named meizuFlags holds the privateFlags field.
     */
    public static boolean zukSetStatusBarLightMode(Window window, boolean bDark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("PRIVATE_FLAG_DARK_STATUS_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("privateFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (bDark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                LogUtil.printeException(e);
            }
        }
        return result;
    }

    /**
     * Writes an ARGB colour into the systemUiIconColor field: opaque black for dark icons, opaque
     * white otherwise. A null window or missing field ends in the empty catch, so the result is
     * false with nothing logged, unlike the other vendor methods.
     */
    public static boolean euiSetStatusBarLightMode(Window window, boolean bDark){
        try
        {
            boolean result = false;
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            Field field = WindowManager.LayoutParams.class
                    .getDeclaredField("systemUiIconColor");

            field.setAccessible(true);

            if (bDark)
            {
                field.setInt(layoutParams, 0xFF000000);
            }
            else
            {
                field.setInt(layoutParams, 0xFFFFFFFF);
            }

            window.setAttributes(layoutParams);
            result = true;

            return result;
        }
        catch (Exception localException)
        {
        }

        return false;
    }

    /*
     * 设置标准状态栏字体图标颜色
     * */
    public static void setStatusBarLightMode(Window window, boolean bDark) {
        // Does nothing below API 23. The call replaces the whole systemUiVisibility value, so
        // other flags set earlier on the decor view are cleared; LAYOUT_FULLSCREEN is kept in both
        // branches so content stays laid out under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (bDark) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * Only the last character of the property is read as the version digit: "V8" gives 8, which is
     * above 5, so mIsMiui is set and the result is true. An empty property or a non-digit last
     * character gives false.
     */
    public static boolean isMIUIAndSupportSetStatusBarMode(Context context) {
        String mVersion = getSystemPropertiesValue(context, KEY_MIUI_VERSION_NAME);
        if (!TextUtils.isEmpty(mVersion) && mVersion.length() > 0) {
            char version = mVersion.charAt(mVersion.length() - 1);
            try {
                int ver = Integer.parseInt("" + version);
                if (ver > 5) {
                    mIsMiui = true;
                    return true;
                }
                return false;
            } catch (Exception e) {
                LogUtil.printeException(e);
            }
        }
        return false;
    }

    /**
     * Same last-character parse as isMIUIAndSupportSetStatusBarMode but against mContext,
     * accepting any digit above 0; it does not set mIsMiui.
     */
    public static boolean isMIUI() {
        String mVersion = getSystemPropertiesValue(mContext, KEY_MIUI_VERSION_NAME);
        if (!TextUtils.isEmpty(mVersion) && mVersion.length() > 0) {
            char version = mVersion.charAt(mVersion.length() - 1);
            try {
                int ver = Integer.parseInt("" + version);
                return ver > 0;
            } catch (Exception e) {
                LogUtil.printeException(e);
            }
        }
        return false;
    }

    /**
     * Requires "flyme" in any case, strips every non-digit and uses the first remaining digit:
     * "Flyme 6.1.0A" becomes "610", 6 is above 3, so true. Since only digits remain, parseInt
     * cannot fail here.
     */
    public static boolean isFlymeAndSupportSetStatusBarMod(Context context) {
        String mVersion = getSystemPropertiesValue(context, KEY_FLYME_VERSION_NAME);
        if (!TextUtils.isEmpty(mVersion) && mVersion.toLowerCase().contains("flyme")) {
            Pattern p = Pattern.compile("[^0-9]");
            Matcher m = p.matcher(mVersion);
            mVersion = m.replaceAll("").trim();
            if (mVersion.length() > 0) {
                char version = mVersion.charAt(0);
                int ver = Integer.parseInt("" + version);
                mIsFlyme = ver > 3;
                return mIsFlyme;
            }
        }
        return false;
    }

    /**
     * Matches when Build.BRAND, upper-cased, contains "ZUK"; mIsZuk is cached for
     * setStatusBarLightMode.
     */
    public static boolean isZukOs(){
        String device = android.os.Build.BRAND;
        if (device.toUpperCase().contains("ZUK")) {
            mIsZuk = true;
            return mIsZuk;
        }
        return false;
    }

    /**
     * A cached true skips the property read; otherwise getEmuiVersion reads it and updates mIsEmui
     * as a side effect.
     */
    public static boolean isEmui() {
        return mIsEmui || getEmuiVersion() > 0.0f;
    }

    /**
     * Matches when Build.BRAND, upper-cased, contains "LETV".
     */
    public static boolean isEUI(){
        String device = android.os.Build.BRAND;
        if (device.toUpperCase().contains("LETV")) {
            mIsEui = true;
            return mIsEui;
        }
        return false;
    }

    /**
     * Parses the text after the first underscore: "EmotionUI_5.0" gives 5.0f. With no underscore,
     * indexOf returns -1, so the whole string is parsed; empty or non-numeric text gives -1.
     */
    public static float getEmuiVersion(){
        String mVersion = getSystemPropertiesValue(mContext, KEY_EMUI_VERSION_NAME);
        try {
            float result = Float.parseFloat(mVersion.substring(mVersion.indexOf("_") + 1));
            mIsEmui = result > 0;
            return result;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Loads the hidden android.os.SystemProperties class through the context's class loader and
     * calls its static get(String). Any failure, including a null context, is logged and yields
     * "", so callers treat failure like a missing property.
     */
    public static String getSystemPropertiesValue(Context context, final String propName) throws IllegalArgumentException {
        @SuppressLint("PrivateApi") Class SystemProperties;
        String value = "";
        try {
            SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method getMethod = SystemProperties.getMethod("get", new Class[]{String.class});
            Object[] params = new Object[]{new String(propName)};
            // get is static, so the class object passed as receiver is ignored.
            value = (String) getMethod.invoke(SystemProperties, params);
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        return value;
    }

    /**
     * Detection order is MIUI, Flyme, ZUK, EUI, then API 23; the first match is cached even if its
     * vendor call fails this time. Returns false only when a vendor call fails, or on pre-M
     * devices with no vendor match.
     */
    public static boolean setStatusBarLightMode(Context context, Window window, boolean bDark) {
        //无论什么机型，都设置一次
        setStatusBarLightMode(window, bDark);
        // With a cached type, vendor codes dispatch directly; TYPE_STATUS_ICON_SUPPORT_M matches
        // no case and falls through to return true.
        if (mStatusIconSupportType > 0) {
            switch (mStatusIconSupportType) {
                case TYPE_STATUS_ICON_SUPPORT_MIUI:
                    return miuiSetStatusBarLightMode(window, bDark);
                case TYPE_STATUS_ICON_SUPPORT_FLYME:
                    return flymeSetStatusBarLightMode(window, bDark);
                case TYPE_STATUS_ICON_SUPPORT_ZUK:
                    return zukSetStatusBarLightMode(window, bDark);
                case TYPE_STATUS_ICON_SUPPORT_EUI:
                    return euiSetStatusBarLightMode(window, bDark);
            }
            return true;
        }
        if (mIsMiui || isMIUIAndSupportSetStatusBarMode(context)) {
            mStatusIconSupportType = TYPE_STATUS_ICON_SUPPORT_MIUI;
            return miuiSetStatusBarLightMode(window, bDark);
        }
        if (mIsFlyme || isFlymeAndSupportSetStatusBarMod(context)) {
            mStatusIconSupportType = TYPE_STATUS_ICON_SUPPORT_FLYME;
            return flymeSetStatusBarLightMode(window, bDark);
        }
        if (mIsZuk || isZukOs()) {
            mStatusIconSupportType = TYPE_STATUS_ICON_SUPPORT_ZUK;
            return zukSetStatusBarLightMode(window, bDark);
        }
        if (mIsEui || SystemUtil.isEUI()) {
            mStatusIconSupportType = TYPE_STATUS_ICON_SUPPORT_EUI;
            return euiSetStatusBarLightMode(window, bDark);
        }

        // Here the standard flags already applied above are the whole work, so this only records
        // the type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mStatusIconSupportType = TYPE_STATUS_ICON_SUPPORT_M;
            return true;
        }

        return false;
    }

    // 得到屏幕宽度
    public static int getWindowWidth() {
        //得到WindowManager
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        //得到屏幕宽度
        int width = wm.getDefaultDisplay().getWidth();
        // Width of the default display in pixels as the platform reports it to this app.
        return width;
    }

    public static int getWindowHight() {
        //得到WindowManager
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        //得到屏幕高度
        int height = wm.getDefaultDisplay().getHeight();
        // Height of the default display in pixels, read the same way as getWindowWidth.
        return height;
    }

    /**
     * Returns versionName from the package manager; on lookup failure it returns a fixed
     * non-numeric text instead of null.
     */
    public static String getVersion(Context context) {

        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "没有检测到版本号";
        }


    }

    /**
     * Checks only two fixed su paths; an exception from File.exists is swallowed and reads as
     * false.
     */
    public static boolean isRoot() {
        boolean result = false;
        try {
            File suFile = new File("/system/bin/su");
            File suFile2 = new File("/system/xbin/su");

            if (suFile.exists() || suFile2.exists()) {
                result = true;

            }
        } catch (Exception e) {

        }

        return result;
    }

    public static int getHeapSize (){
        // getMemoryClass gives the per-app heap limit in megabytes.
        ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
        int demo = am.getMemoryClass();
        return demo;
    }

}
