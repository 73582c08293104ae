/*
 * Device and window helpers: screen size and brightness, ROM detection through system properties,
 * status bar icon coloring, foreground and root checks, and memory class. Methods without a
 * Context parameter take one from the ContextProvider singleton and return a fallback (0, -1 or
 * false) when it is null. setStatusBarDarkMode always applies the API 23 flags first. It then
 * detects the ROM once, caches the result in romType and the static flags, and dispatches to one
 * reflection-based setter. Reflection and settings failures are mostly swallowed and reported as a
 * false or default result.
 */
package ad.utils;

import app.ad.util.ContextProvider;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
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

public final class DeviceUiUtils {

    /**
     * 获取手机屏幕宽度.
     *
     * @return 宽度
     */
    public static int getScreenWidth() {
        // A null provider context yields 0 rather than an exception, so callers must treat 0 as
        // unknown width. getScreenHeight follows the same rule.
        Context context = ContextProvider.getInstance().getContext();
        if (context != null) {
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            return manager.getDefaultDisplay().getWidth();
        }
        return 0;
    }

    /**
     * 获取手机屏幕高度.
     *
     * @return 高度
     */
    public static int getScreenHeight() {
        Context context = ContextProvider.getInstance().getContext();
        if (context != null) {
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            return manager.getDefaultDisplay().getHeight();
        }
        return 0;
    }

    /**
     * 获取屏幕系统亮度.
     *
     * @return 亮度
     */
    public static int getScreenBrightness() {
        Context context = ContextProvider.getInstance().getContext();
        // Starts at -1 so that both a missing context and an unreadable setting (the exception
        // swallowed below) come back as -1.
        int bright = -1;
        if (context != null) {
            try {
                bright = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
            } catch (Exception e) { //NOCS
            }
        }
        return bright;
    }

    /**
     * 设置屏幕亮度.
     *
     * @param context 上下文
     * @param value 屏幕亮度系统值
     */
    public static void setScreenBrightness(Context context, int value) {
        // Writes the new value, then calls notifyChange on the setting's URI so that observers
        // registered for that URI are told to re-read it. None of the three settings writers catch
        // exceptions, so a failed write, such as one without the WRITE_SETTINGS permission,
        // reaches the caller.
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
            value);
        context.getContentResolver().notifyChange(uri, null);
    }

    /**
     * 关闭系统自动亮度设置.
     *
     * @param context 上下文
     */
    public static void disableAutoBrightness(Context context) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * 打开系统自动亮度设置.
     *
     * @param context 上下文
     */
    public static void enableAutoBrightness(Context context) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
            Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    /**
     * 返回当前的系统亮度是否是自动调节.
     *
     * @return 结果
     */
    public static boolean isAutoBrightnessEnabled() {
        Context context = ContextProvider.getInstance().getContext();
        boolean auto = false;
        if (context != null) {
            try {
                // The result is true only when the stored mode equals
                // SCREEN_BRIGHTNESS_MODE_AUTOMATIC. A missing context or a read failure leaves the
                // default of false.
                auto = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
            } catch (Exception e) { //NOCS
            }
        }
        return auto;
    }

    /**
     * 6.0+系统设置状态栏的icon颜色,全局设置.
     *
     * @param window 窗体
     * @param isDark true 设置为    深色  图标 false 设置为浅色
     */
    public static void setLightStatusBarM(Window window, boolean isDark) {
        /*修改系统状态栏的样式*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces the whole flag set, so any other visibility flags set
            // earlier on the decor view are cleared. Both branches keep LAYOUT_FULLSCREEN, and
            // only the dark branch adds LIGHT_STATUS_BAR, which makes the icons dark. Below API 23
            // nothing is changed.
            if (isDark) {
                window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    public static final String redmiNote4 = "Redmi Note 4";
    public static final String redmi3S = "Redmi 3S";
    public static final String romTag = "c0";

    //系统版本信息
    public static final String propMiuiVersionName = "ro.miui.ui.version.name";
    public static final String propEmuiVersion = "ro.build.version.emui";
    public static final String propBuildDisplayId = "ro.build.display.id";

    /**
     * Detection caches used by setStatusBarDarkMode to skip re-detection. isZukRom and isLetvRom
     * only ever set theirs to true, while isFlymeAboveV3 and getEmuiVersion can also write false.
     */
    public static boolean miuiFlag;
    public static boolean emuiFlag;
    public static boolean flymeFlag;
    public static boolean zukFlag;
    public static boolean letvFlag;

    public static final int romTypeMiui = 1;
    public static final int romTypeFlyme = 2;
    public static final int romTypeZuk = 3;
    public static final int romTypeLetv = 4;
    public static final int romTypeAndroidM = 5; //默认用M的方法做处理
    /**
     * -1：未确定 1：miui 2：Flyme 3：ZUK 4：letv 5：6.0+
     */
    public static int romType = -1;

    /**
     * 获取系统版本信息.
     *
     * @param context 上下文
     * @param property 属性
     * @return 结果
     */
    public static String getSystemProperty(Context context, String property)
        throws IllegalArgumentException {
        // Stays empty when any reflective step fails, for example if the class or its get(String)
        // method can't be found. Callers therefore see an empty string, not an exception.
        String ret = "";
        try {
            ClassLoader cl = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            //参数类型
            @SuppressWarnings("rawtypes")
            Class[] typeArgs = new Class[1];
            typeArgs[0] = String.class;
            //参数
            Object[] paramArgs = new Object[1];
            paramArgs[0] = new String(property);
            Method getmethod = SystemProperties.getMethod("get", typeArgs);
            // get is a static method, so Method.invoke ignores the receiver argument. Passing the
            // Class object here works only for that reason.
            ret = (String) getmethod.invoke(SystemProperties, paramArgs);
        } catch (Exception e) { //NOCS
        }
        return ret;
    }

    /**
     * 判断是否是miui.
     *
     * @return 是否是miui
     */
    public static boolean isMiui() {
        Context context = ContextProvider.getInstance().getContext();
        //noinspection ConstantConditions
        if (context != null) {
            String version = getSystemProperty(context, propMiuiVersionName);
            // Only the last character of the property is parsed. For example, a value of V8 ends
            // in '8', which parses to 8 and returns true. A value ending in a non-digit makes
            // parseInt throw, which falls through to false.
            if (!TextUtils.isEmpty(version) && version.length() > 0) {
                char lastChar = version.charAt(version.length() - 1);
                try {
                    int res = Integer.parseInt("" + lastChar);
                    return res > 0;
                } catch (Exception e) { //NOCS
                }
            }
        }
        return false;
    }

    /**
     * 判断是否是miui V5以上版本.
     *
     * @param context 上下文
     * @return 是否是miui V5版本
     */
    public static boolean isMiuiAboveV5(Context context) {
        String version = getSystemProperty(context, propMiuiVersionName);
        if (!TextUtils.isEmpty(version) && version.length() > 0) {
            char lastChar = version.charAt(version.length() - 1);
            try {
                int res = Integer.parseInt("" + lastChar);
                // Uses the same last-character rule as isMiui, but the digit must be above 5. For
                // example, V6 gives 6 and sets miuiFlag; a non-digit or a digit of 5 or less
                // returns false and leaves the flag untouched.
                if (res > 5) {
                    miuiFlag = true;
                    return true;
                }
            } catch (Exception e) { //NOCS
            }
        }
        return false;
    }

    /**
     * emui版本号.
     *
     * @return 版本号
     */
    public static float getEmuiVersion() {
        float emuiVersion = -1;
        Context context = ContextProvider.getInstance().getContext();
        //noinspection ConstantConditions
        if (context != null) {
            String version = getSystemProperty(context, propEmuiVersion);
            try {
                // Parses everything after the first underscore. For example, X_8.0 gives 8.0 and
                // sets emuiFlag to true. With no underscore, indexOf returns -1, so the whole
                // string is parsed. An empty or non-numeric value throws, leaving -1 and emuiFlag
                // unchanged.
                emuiVersion = Float
                    .parseFloat(version.substring(version.indexOf("_") + 1));
                emuiFlag = emuiVersion > 0;
            } catch (Exception e) { //NOCS
            }
        }
        return emuiVersion;
    }

    /**
     * 判断是否是flymev3.
     *
     * @param context 上下文
     * @return 是否是flymeV3
     */
    public static boolean isFlymeAboveV3(Context context) {
        String version = getSystemProperty(context, propBuildDisplayId);
        if (!TextUtils.isEmpty(version) && version.toLowerCase().contains("flyme")) {
            // The marker is matched case-insensitively. All non-digits are then removed and only
            // the first remaining digit is compared. For example, "abc 7.1.2" becomes "712",
            // giving 7 > 3, which is true. With no digits at all, the method returns false without
            // writing flymeFlag.
            Pattern pattern = Pattern.compile("[^0-9]");
            Matcher matcher = pattern.matcher(version);
            String verNum = matcher.replaceAll("").trim();
            if (verNum.length() > 0) {
                flymeFlag = Integer.parseInt("" + verNum.charAt(0)) > 3;
                return flymeFlag;
            }
        }
        return false;
    }

    /**
     * 设置Meiz状态栏黑色.
     *
     * @param window 窗体
     * @param dark 是否为黑色模式
     * @return 结果
     */
    public static boolean setMeizuDarkStatusBarIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Dark Mode icon in status bar
                Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");

                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // darkFlag is a static constant, so it is read with a null receiver, while
                // meizuFlags is an instance field of the window's own LayoutParams. The bit is set
                // or cleared, and the params are passed back through setAttributes because
                // changing the field alone does not reach the window. A missing field throws,
                // which is caught and reported as false.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) { //NOCS
            }
        }
        return result;
    }

    /**
     * 设置小米v5系列状态栏黑色.
     *
     * @param window 窗体
     * @param dark 是否为黑色模式
     * @return 结果
     */
    public static boolean setMiuiExtraFlagDarkMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The static flag is read reflectively and passed to setExtraFlags as both value
                // and mask when dark, or as mask with a value of 0 when light, so only that bit is
                // touched.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    //状态栏黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) { //NOCS
            }
        }
        return result;
    }

    /**
     * 通过privateFlags设置状态栏图标为黑色.
     *
     * @param window 窗体
     * @param dark 是否为黑色模式
     * @return 结果
     */
    public static boolean setPrivateFlagDarkStatusIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Dark Mode icon in status bar
                Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("PRIVATE_FLAG_DARK_STATUS_ICON");
                Field privateFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("privateFlags");

                darkFlag.setAccessible(true);
                privateFlags.setAccessible(true);
                // Uses the same read, set or clear, and write-back pattern as
                // setMeizuDarkStatusBarIcon, here on the hidden privateFlags field.
                int bit = darkFlag.getInt(null);
                int value = privateFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                privateFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) { //NOCS
            }
        }
        return result;
    }

    /**
     * 设置systemUiIconColor变量.
     *
     * @param window 窗体
     * @param dark 是否为黑色模式
     * @return 结果
     */
    public static boolean setSystemUiIconColor(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field iconColorField = WindowManager.LayoutParams.class
                    .getDeclaredField("systemUiIconColor");
                iconColorField.setAccessible(true);
                if (dark) {
                    // The values are opaque black and opaque white in ARGB. setAttributes must
                    // follow so the window picks up the changed field.
                    iconColorField.setInt(lp, 0xFF000000);
                } else {
                    iconColorField.setInt(lp, 0xFFFFFFFF);
                }
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) { //NOCS
            }
        }
        return result;
    }

    /**
     * 判断是否是ZUK Rom.
     *
     * @return 结果
     */
    public static boolean isZukRom() {
        // The brand match is case-insensitive, so any brand containing ZUK in any case sets
        // zukFlag. isLetvRom does the same check for its own brand text.
        String buildBrand = android.os.Build.BRAND;
        if (buildBrand.toUpperCase().contains("ZUK")) {
            zukFlag = true;
            return zukFlag;
        }
        return false;
    }

    /**
     * 判断是否是Letv Rom.
     *
     * @return 是否是Letv Rom
     */
    public static boolean isLetvRom() {
        String buildBrand = Build.BRAND;
        if (buildBrand.toUpperCase().contains("LETV")) {
            letvFlag = true;
            return letvFlag;
        }
        return false;
    }

    /**
     * 判断是否是EUI Rom.
     *
     * @return 是否是Emui Rom
     */
    public static boolean isEmuiRom() {
        // The cached flag short-circuits. Otherwise getEmuiVersion reads the property again and
        // may set emuiFlag as a side effect.
        return emuiFlag || getEmuiVersion() > 0;
    }

    /**
     * 修改状态栏颜色，支持6.0+及魅族,以及小米miui V6
     *
     * @param context 上下文
     * @param window 窗体
     * @param dark 是否为黑色模式
     * @return 结果
     */
    public static boolean setStatusBarDarkMode(Context context, Window window, boolean dark) {
        boolean result = false;
        //Android 6.0+系统
        setLightStatusBarM(window, dark);
        //部分机型使用特殊的字段设置
        if (romType > 0) {
            // Once romType is cached, only its setter runs. romTypeAndroidM reaches the default
            // branch and reports true, since the API 23 flags were already applied above.
            switch (romType) {
                case romTypeMiui:
                    result = setMiuiExtraFlagDarkMode(window, dark);
                    break;
                case romTypeFlyme:
                    result = setMeizuDarkStatusBarIcon(window, dark);
                    break;
                case romTypeZuk:
                    result = setPrivateFlagDarkStatusIcon(window, dark);
                    break;
                case romTypeLetv:
                    result = setSystemUiIconColor(window, dark);
                    break;
                default:
                    result = true;
                    break;
            }
        } else {
            //如果没有定义过rom类型,则需要重新定义
            if (miuiFlag || isMiuiAboveV5(context)) {
                result = setMiuiExtraFlagDarkMode(window, dark);
                romType = romTypeMiui;
            } else if (flymeFlag || isFlymeAboveV3(context)) {
                result = setMeizuDarkStatusBarIcon(window, dark);
                romType = romTypeFlyme;
            } else if (zukFlag || isZukRom()) {
                result = setPrivateFlagDarkStatusIcon(window, dark);
                romType = romTypeZuk;
            } else if (letvFlag || isLetvRom()) {
                result = setSystemUiIconColor(window, dark);
                romType = romTypeLetv;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                result = true;
                romType = romTypeAndroidM;
            }
        }
        return result;
    }

    /**
     * 显示系统输入法,这里会让View请求焦点.
     *
     * @param editView 输入视图
     */
    public static void showSoftInput(View editView) {
        Context context = ContextProvider.getInstance().getContext();
        //noinspection ConstantConditions
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
            // This call dereferences imm before the null check below, so that check guards only
            // the focus request and showSoftInput.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            if (imm != null) {
                editView.requestFocus();
                imm.showSoftInput(editView, 0);
            }
        }
    }

    /**
     * 获取APP版本号.
     *
     * @param context 上下文
     * @return 结果
     */
    public static String getAppVersionName(Context context) {
        String versionName = null;
        try {
            versionName = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // On failure, a fixed human-readable message is returned instead of null, so callers
            // can't tell the fallback apart from a real version string by checking for null.
            versionName = "没有检测到版本号";
        }
        return versionName;
    }

    /**
     * 判断app是否处于前台.
     */
    public static boolean isAppForeground(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
            // Below API 21, only the top task's top activity is compared. From API 21 on, the loop
            // stops at the first foreground process and compares just the first entry of its
            // package list. Any exception, such as a null process list, is caught and gives false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
                if (!runningTaskInfos.isEmpty()) {
                    ComponentName topActivity = runningTaskInfos.get(0).topActivity;
                    if (topActivity != null && packageName.equals(topActivity.getPackageName())) {
                        return true;
                    }
                }
            } else {
                List<ActivityManager.RunningAppProcessInfo> running = activityManager
                    .getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo processInfo : running) {
                    if (processInfo.importance
                        == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return packageName.equals(processInfo.pkgList[0]);
                    }
                }
            }
        } catch (Exception e) { //NOCS
        }
        return false;
    }

    /**
     * 设备是否被Root.
     *
     * @return 结果
     */
    public static boolean isRooted() {
        boolean isRoot = false;
        try {
            // Reports root only by whether a su binary exists at one of these two fixed paths. No
            // other check is made.
            File binSu = new File("/system/bin/su");
            File xbinSu = new File("/system/xbin/su");
            if (binSu.exists() || xbinSu.exists())
                isRoot = true;
            else
                isRoot = false;
        } catch (Exception e) { //NOCS
        }
        return isRoot;
    }

    /**
     * MemoryClass.
     *
     * @return 结果
     */
    public static int getMemoryClassMb() {
        Context context = ContextProvider.getInstance().getContext();
        if (context != null) {
            final ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

            // Returns the per-app heap limit in megabytes that the ActivityManager reports, or 0
            // when no context is available.
            return am.getMemoryClass();
        }
        return 0;
    }
}
