/*
 * Static Android helpers for checking root by looking for su binaries, reading the app version,
 * reading and writing screen brightness settings, checking the foreground package, showing the
 * soft keyboard, reading display size and heap class, and detecting ROMs to switch status bar icon
 * colour. ROM detection reads hidden system properties through getSystemPropertiesValue, or reads
 * Build.BRAND, and caches positive results in public static flags that every caller shares.
 * setStatusBarLightMode(Context, Window, boolean) is the entry point. On its first successful run
 * it probes the ROMs in a fixed order and stores the match in mStatusIconSupportType. Later calls
 * dispatch straight to the matching reflective setter without probing again.
 */
package com.sohu.mptv.ad.sdk.module.util;

import app.ad.util.ContextProvider;

import android.app.ActivityManager;
import android.content.ComponentName;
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
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SystemUtil {
    public static final String TAG = "SystemUtil";

    /**
     * These codes are the values stored in mStatusIconSupportType. Any value above 0 means
     * detection has already succeeded, so setStatusBarLightMode skips probing and switches on the
     * cached code.
     */
    public static final int TYPE_STATUS_ICON_SUPPORT_MIUI = 1;
    public static final int TYPE_STATUS_ICON_SUPPORT_FLYME = 2;
    public static final int TYPE_STATUS_ICON_SUPPORT_ZUK = 3;
    public static final int TYPE_STATUS_ICON_SUPPORT_EUI = 4;
    public static final int TYPE_STATUS_ICON_SUPPORT_M = 5;
    public static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    /**
     * This key reads the general build display id rather than a ROM-specific property, so
     * isFlymeAndSupportSetStatusBarMod must also check the value for the text "flyme".
     */
    public static final String KEY_FLYME_VERSION_NAME = "ro.build.display.id";
    public static final String KEY_EMUI_VERSION_NAME = "ro.build.version.emui";
    public static final String KEY_COMPACITY_XIAOMI_NOTE_4 = "Redmi Note 4";
    public static final String KEY_COMPACITY_REDMI_3 = "Redmi 3S";
    /**
     * 是否是EMUI
     */
    public static boolean mIsEmui = false;
    /**
     * 是否是MIUI
     */
    public static boolean mIsMiui = false;
    /**
     * 是否是FLYME
     */
    public static boolean mIsFlyme = false;
    /**
     * 是否是是ZUK系统
     */
    public static boolean mIsZuk = false;
    /**
     * 是否是EUI 系统
     */
    public static boolean mIsEui = false;

    /**
     * 支持状态栏的类型
     */
    public static int mStatusIconSupportType = -1;

    /*
     *检测设备是否有root权限
     */
    public static boolean isRoot() {
        boolean rootStatus = false;

        try {

            // Root is reported when either su path exists. A SecurityException thrown by
            // File.exists is swallowed, which leaves the result false.
            if ((!new File("/system/bin/su").exists()) && (!new File("/system/xbin/su").exists())) {

            } else {
                rootStatus = true;
            }
        } catch (Exception ignored) {

        }
        return rootStatus;
    }

    /**
     * Reads versionName of the calling app's own package. Any failure, including a null context,
     * returns a fixed message string instead of null, so callers cannot detect failure with a null
     * check.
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
     * 判断是否开启了自动亮度调节
     */
    public static boolean isAutoBrightness() {
        // Uses the application context from ContextProvider, not a parameter. A missing context or
        // an unreadable setting also yields false, so false does not prove manual mode.
        Context context = ContextProvider.getInstance().getAppContext();
        if (context != null) {
            try {
                return Settings.System.getInt(context.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
            } catch (Exception ignored) {
            }
        }

        return false;
    }

    /**
     * 关闭亮度自动调节
     */
    public static void closeAutoBrightness(Context context) {
        //关闭亮度自动调节
        Settings.System.putInt(
                context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * 开启亮度自动调节
     */
    public static void openAutoBrightness(Context context) {
        //打开亮度自动调节
        Settings.System.putInt(
                context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    /**
     * 获取系统屏幕亮度，失败时返回-1
     */
    public static int getSystemBrightness() {
        // -1 stays as the result when there is no application context or the setting cannot be
        // read, so callers can tell a failed read from a real level.
        int oldBrightness = -1;
        Context context = ContextProvider.getInstance().getAppContext();
        if (context != null) {
            try {
                oldBrightness = Settings.System.getInt(
                        context.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS);
            } catch (Exception ignored) {
            }

        }

        return oldBrightness;
    }

    /**
     * 保存屏幕亮度到系统设置
     */
    public static void saveBrightness(Context context, int value) {
        // Writes the raw value under the same key as Settings.System.SCREEN_BRIGHTNESS, then
        // notifies observers of that setting's URI so listeners refresh. Unlike the readers above,
        // nothing here catches exceptions, so a SecurityException from the write reaches the
        // caller.
        Uri uri = android.provider.Settings.System.getUriFor("screen_brightness");
        Settings.System.putInt(context.getContentResolver(),
                "screen_brightness", value);
        context.getContentResolver().notifyChange(uri, null);
    }

    /**
     * className is compared against package names, not class names. Below LOLLIPOP it is matched
     * against the package of the most recent task's top activity. From LOLLIPOP on it is matched
     * against the first package of the first process marked IMPORTANCE_FOREGROUND. A null context,
     * an empty name or any exception gives false.
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return false;
            }

            // From LOLLIPOP, getRunningTasks only reports the caller's own tasks, so the
            // process-importance path is used instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
                if (!list.isEmpty()) {
                    ComponentName cpn = list.get(0).topActivity;
                    if (cpn != null && className.equals(cpn.getPackageName())) {
                        return true;
                    }
                }
            } else {
                List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        // The loop stops at the first foreground process found, so only that
                        // process's first package is compared.
                        return className.equals(process.pkgList[0]);
                    }
                }
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Toggles soft input, then gives v focus and asks the input method to show the keyboard for
     * it. Nothing happens when ContextProvider has no application context.
     */
    public static void showKeyBoard(View v) {
        Context context = ContextProvider.getInstance().getAppContext();
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);

            if (imm != null) {
                v.requestFocus();
                imm.showSoftInput(v, 0);
            }
        }
    }

    /**
     * 获取手机的宽度
     */
    public static int getWindowWidth() {
        // Uses the default display of the application context. 0 means no context was available;
        // getWindowHight follows the same rule.
        int windowWidth = 0;
        Context context = ContextProvider.getInstance().getAppContext();
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowWidth = wm.getDefaultDisplay().getWidth();
        }
        return windowWidth;
    }

    /**
     * 获取手机的高度
     */
    public static int getWindowHight() {
        int windowHight = 0;
        Context context = ContextProvider.getInstance().getAppContext();
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowHight = wm.getDefaultDisplay().getHeight();
        }
        return windowHight;
    }

    /**
     * 获取虚拟机的heapSize,分配的内存
     */
    public static int getHeapSize() {
        int heapSize = 0;
        Context context = ContextProvider.getInstance().getAppContext();
        if (context != null) {
            ActivityManager appInfo = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // getMemoryClass gives the per-app heap limit in megabytes; 0 is returned when there
            // is no context.
            heapSize = appInfo.getMemoryClass();
        }
        return heapSize;

    }


    /**
     * Parses the text after the first underscore, so a value like "X_9.1" yields 9.1. With no
     * underscore, indexOf returns -1 and the whole string is parsed. An empty or non-numeric value
     * throws, -1 is returned and mIsEmui is left unchanged.
     */
    public static float getEmuiVersion() {
        Context context = ContextProvider.getInstance().getAppContext();
        if (context != null) {
            String emui = getSystemPropertiesValue(context, KEY_EMUI_VERSION_NAME);
            try {
                float version = Float.parseFloat(emui.substring(emui.indexOf("_") + 1));
                mIsEmui = version > 0;
                return version;
            } catch (Exception ignored) {
            }
        }
        return -1;
    }

    /**
     * 是否是miui系统
     */
    public static boolean isMIUI() {
        // Only the last character of the property is parsed, so "V8" gives 8 and true. A non-digit
        // last character leaves -1 and gives false. Unlike the next method, this does not set
        // mIsMiui.
        Context mContext = ContextProvider.getInstance().getAppContext();
        if (mContext != null) {
            String miui = getSystemPropertiesValue(mContext, KEY_MIUI_VERSION_NAME);
            if(!TextUtils.isEmpty(miui) && miui.length() > 0) {
                char version = miui.charAt(miui.length() -1);
                int versionInt = -1;
                try {
                    versionInt = Integer.parseInt("" + version);
                } catch (Exception ignored) {

                }
                return versionInt > 0;
            }
        }
        return false;
    }

    /**
     * 是否是miui 并且支持修改状态栏模式
     */
    public static boolean isMIUIAndSupportSetStatusBarMode(Context context) {
        // Uses the same last-digit parse, but the digit must be above 5. "V6" passes and caches
        // mIsMiui as true; "V5" returns false without touching the flag.
        String miui = getSystemPropertiesValue(context, KEY_MIUI_VERSION_NAME);
        if(!TextUtils.isEmpty(miui) && miui.length() > 0) {
            char version = miui.charAt(miui.length() -1);
            int versionInt = -1;
            try {
                versionInt = Integer.parseInt("" + version);
            } catch (Exception ignored) {
            }

            if(versionInt > 5) {
                mIsMiui = true;
                return true;
            }
        }
        return false;

    }

    /**
     * 是否是flyme，并且支持修改状态栏字体颜色
     */
    public static boolean isFlymeAndSupportSetStatusBarMod(Context context) {
        // The display id must contain "flyme" in any case. All non-digits are then stripped and
        // the first remaining digit is taken as the major version, so "Flyme 6.1.0" becomes "610",
        // then 6, which is above 3 and gives true. Unlike the MIUI check, mIsFlyme is written in
        // both outcomes.
        String flyme = getSystemPropertiesValue(context, KEY_FLYME_VERSION_NAME);
        if(!TextUtils.isEmpty(flyme)  && flyme.toLowerCase().contains("flyme")) {
            Pattern p = Pattern.compile("[^0-9]");
            Matcher m = p.matcher(flyme);
            String version = m.replaceAll("").trim();
            if(version.length() > 0) {
                // Only digits remain after replaceAll, so parsing one character cannot fail here.
                int versionInt = Integer.parseInt("" + version.charAt(0));
                mIsFlyme = versionInt > 3;
                return mIsFlyme;
            }
        }
        return false;
    }

    /**
     * 设置状态栏是否为亮色调
     * @param isLightMode 是否为亮色调
     */
    public static boolean setStatusBarLightMode(Context context, Window window, boolean isLightMode) {
        // The standard API 23 flags are always applied first through the two-argument overload,
        // and then the ROM-specific setter runs. The first call probes MIUI, then flyme, ZUK and
        // EUI, then the API level; the first match wins and is cached. If nothing matches below M,
        // the method returns false and the type stays -1, so the next call probes again. A cached
        // TYPE_STATUS_ICON_SUPPORT_M falls to the default case and returns true, because the flags
        // are already set.
        setStatusBarLightMode(window, isLightMode);
        if(mStatusIconSupportType > 0) {
            switch(mStatusIconSupportType) {
                case TYPE_STATUS_ICON_SUPPORT_MIUI:
                    return miuiSetStatusBarLightMode(window, isLightMode);

                case TYPE_STATUS_ICON_SUPPORT_ZUK:
                    return zukSetStatusBarLightMode(window, isLightMode);

                case TYPE_STATUS_ICON_SUPPORT_FLYME:
                    return flymeSetStatusBarLightMode(window, isLightMode);
                case TYPE_STATUS_ICON_SUPPORT_EUI:
                    return euiSetStatusBarLightMode(window, isLightMode);

                default:
                    return true;

            }
        } else {

            if (!mIsMiui) {
                mIsMiui = isMIUIAndSupportSetStatusBarMode(context);
            }

            if (mIsMiui) {
                mStatusIconSupportType = TYPE_STATUS_ICON_SUPPORT_MIUI;
                return miuiSetStatusBarLightMode(window, isLightMode);
            }


            if (!mIsFlyme) {
                mIsFlyme = isFlymeAndSupportSetStatusBarMod(context);
            }

            if (mIsFlyme) {
                mStatusIconSupportType = TYPE_STATUS_ICON_SUPPORT_FLYME;
                return flymeSetStatusBarLightMode(window, isLightMode);
            }

            if (!mIsZuk) {
                mIsZuk = isZukOs();
            }

            if (mIsZuk) {
                mStatusIconSupportType = TYPE_STATUS_ICON_SUPPORT_ZUK;
                return zukSetStatusBarLightMode(window, isLightMode);
            }

            if (!mIsEui) {
                mIsEui = isEUI();
            }

            if (mIsEui) {
                mStatusIconSupportType = TYPE_STATUS_ICON_SUPPORT_EUI;
                return euiSetStatusBarLightMode(window, isLightMode);
            }

            // This is reached only when no vendor probe matched. On M and above the flags set at
            // the top are enough, so M is cached as the type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mStatusIconSupportType = TYPE_STATUS_ICON_SUPPORT_M;
                return true;
            }
        }
        return false;
    }

    /**
     * 设置状态栏字体图标为深色，需要MIUIV6以上
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     */
    public static boolean miuiSetStatusBarLightMode(Window window, boolean dark) {
        // Reads the static EXTRA_FLAG_STATUS_BAR_DARK_MODE through reflection and calls the
        // window's setExtraFlags(value, mask). When dark, the flag is passed as both value and
        // mask to set it; otherwise value 0 with the same mask clears only that bit. If the class
        // or method is absent, or the window is null, the result is false.
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();

            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                int darkModeFlag = field.getInt(layoutParams);

                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }

                result = true;
            } catch (Exception ignored) {
            }
        }

        return result;
    }

    /**
     * 设置状态栏字体图标为深色，需要Android 6.0及以上
     *
     * @param dark 是否把状态栏字体及图标颜色设置为深色
     */
    public static void setStatusBarLightMode(Window window, boolean dark) {
        // On API 23 and above this replaces the decor view's whole system UI visibility.
        // LIGHT_STATUS_BAR, which gives dark icons, is added only when dark, and any other
        // visibility flags set earlier are overwritten. Below M nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dark) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * 设置状态栏字体图标为深色，魅族特定的方案
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean flymeSetStatusBarLightMode(Window window, boolean dark) {
        // Reads the static bit MEIZU_FLAG_DARK_STATUS_BAR_ICON and the instance field meizuFlags
        // from WindowManager.LayoutParams, then sets or clears that bit. Where the fields do not
        // exist, getDeclaredField throws and the result is false.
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
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Editing the object returned by getAttributes does not reach the window by
                // itself; setAttributes pushes the change so it takes effect.
                window.setAttributes(lp);
                result = true;
            } catch (Exception ignored) {

            }
        }

        return result;
    }

    /**
     * Loads the hidden android.os.SystemProperties through the context's class loader and invokes
     * its static get(String). Any failure, including a null context or key, returns "". An unset
     * key also comes back as "", so callers cannot tell the two apart.
     */
    public static String getSystemPropertiesValue(Context context, String key) throws IllegalArgumentException {
        String ret = "";
        try {
            ClassLoader cl = context.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            //参数类型
            Class[] typeArgs = new Class[1];
            typeArgs[0] = String.class;
            //参数
            Object[] params = new Object[1];
            params[0] = new String(key);
            Method get = SystemProperties.getMethod("get", typeArgs);
            // get is static, so the Class object passed as the receiver is ignored.
            ret = (String) get.invoke(SystemProperties, params);
        } catch (Exception ignored) {
        }
        return ret;
    }

    public static boolean isZukOs() {
        // The brand is matched case-insensitively as a substring. Only a positive result is cached
        // in mIsZuk; isEUI does the same with "LETV" and mIsEui.
        if (Build.BRAND.toUpperCase().contains("ZUK")) {
            mIsZuk = true;
            return mIsZuk;
        }
        return false;
    }

    public static boolean isEUI() {
        if (Build.BRAND.toUpperCase().contains("LETV")) {
            mIsEui = true;
            return mIsEui;
        }
        return false;
    }

    public static boolean isEmui() {
        // Once mIsEmui is true this returns immediately; otherwise the property is read and parsed
        // again on every call.
        return mIsEmui || getEmuiVersion() > 0;
    }

    //zui系统下状态栏字体设置
    public static boolean zukSetStatusBarLightMode(Window window, boolean isLightMode) {
        // Follows the same read, modify and write pattern as the flyme setter, but uses the bit
        // PRIVATE_FLAG_DARK_STATUS_ICON and the privateFlags field. The local variable named
        // meizuFlags holds privateFlags here, and isLightMode true sets the bit.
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
                if (isLightMode) {
                    value = value | bit;
                } else {
                    value = (~bit) & value;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception ignored) {
            }
        }

        return result;
    }


    /**
     * Writes an ARGB icon colour into systemUiIconColor: opaque black 0xFF000000 for light mode
     * and opaque white 0xFFFFFFFF otherwise. Absence of the field makes the result false.
     */
    public static boolean euiSetStatusBarLightMode(Window window, boolean isLightMode) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("systemUiIconColor");
                darkFlag.setAccessible(true);
                if (isLightMode) {
                    darkFlag.setInt(lp, 0xFF000000);
                } else {
                    darkFlag.setInt(lp, 0xFFFFFFFF);
                }
                window.setAttributes(lp);
                result = true;
            } catch (Exception ignored) {
            }
        }

        return result;
    }
}
