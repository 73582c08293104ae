/*
 * Identifies the device's vendor ROM and reads Android system properties. isRom probes vendor
 * version properties through the getprop shell command, falls back to the build display string and
 * manufacturer, and caches the detected name and version in two static fields that the getters and
 * is... checks reuse. The version-threshold checks read properties through reflection on the
 * platform's SystemProperties class instead, and parse digits out of the returned strings. Both
 * readers catch their failures, so callers get null or empty results rather than exceptions.
 */
package com.sohu.commonLib.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.sohu.commonLib.BaseApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 定义和判断rom类型
 *
 */
public class RomUtil {
    private static final String TAG = "RomUtil";
    private static final String CLASS_SYSTEM_PROPERTIES = "android.os.SystemProperties";

    /**
     * Both cache fields stay null until the first isRom call fills them together; after that,
     * detection is not redone for the life of the process.
     */
    private static String romVersion;
    private static String romName;

    /**
     * Any isRom call fills both caches, so the empty argument only triggers detection and its
     * boolean result is discarded.
     */
    public static String getRomVersion() {
        if (null == romVersion) {
            isRom("");
        }
        return romVersion;
    }

    public static String getRomName() {
        if (null == romName) {
            isRom("");
        }
        return romName;
    }

    public static final String ROM_MIUI = "MIUI";
    public static final String ROM_EMUI = "EMUI";
    public static final String ROM_FLYME = "FLYME";
    public static final String ROM_OPPO = "OPPO";
    public static final String ROM_SMARTISAN = "SMARTISAN";
    public static final String ROM_VIVO = "VIVO";
    public static final String ROM_QIKU = "QIKU";
    public static final String ROM_ZUK = "ZUK";

    public static final String PROP_MIUI_VERSION = "ro.miui.ui.version.name";
    public static final String PROP_EMUI_VERSION = "ro.build.version.emui";
    public static final String PROP_OPPO_VERSION = "ro.build.version.opporom";
    public static final String PROP_SMARTISAN_VERSION = "ro.smartisan.version";
    public static final String PROP_VIVO_VERSION = "ro.vivo.os.version";

    public static final String PROP_LETV_EUI = "ro.letv.eui";

    /**
     * True when getprop prints anything for the Letv property; a null from a failed read counts as
     * not Letv.
     */
    public static boolean isLetv() {
        return !TextUtils.isEmpty(readSystemProperty(PROP_LETV_EUI));
    }

    public static final String PROP_DISPLAY_ID = "ro.build.display.id";

    public static boolean isEmui() {
        return isRom(ROM_EMUI);
    }

    public static boolean isFlyme() {
        return isRom(ROM_FLYME);
    }

    public static final String PROP_EMUI_VERSION_2 = "ro.build.version.emui";

    /**
     * Returns the text after the first underscore, or the whole value when there is none, since
     * indexOf gives -1 and the start becomes 0: "ABC_1.2" gives "1.2". A null value throws inside
     * the try and yields "".
     */
    public static String getEmuiVersion() {
        String version = getSystemPropertyViaReflection(BaseApplication.mContext, PROP_EMUI_VERSION_2);

        try {
            return version.substring(version.indexOf("_") + 1);
        } catch (Exception e) {

        }

        return "";
    }

    public static boolean isFlymeAtLeast511(Context context) {
        String displayId = getSystemPropertyViaReflection(context, PROP_DISPLAY_ID);

        if (!TextUtils.isEmpty(displayId)) {
            if (displayId.toLowerCase().contains("flyme")) {
                if (RomUtils.getFlymeMajorVersion(displayId) > 5) {
                    return true;
                }
                if (!displayId.contains("OS")) {
                    // This is case-insensitive string ordering, not numeric, so major versions
                    // above 5 are checked as numbers first.
                    if (displayId.compareToIgnoreCase("Flyme 5.1.11.1A") >= 0) {
                        return true;
                    }
                } else {//FlymeOS
                    if (displayId.compareToIgnoreCase("Flyme OS 5.1.11.1A") >= 0) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static boolean isFlymeAbove3(Context context) {
        String displayId = getSystemPropertyViaReflection(context, PROP_DISPLAY_ID);

        if (!TextUtils.isEmpty(displayId)) {
            if (displayId.toLowerCase().contains("flyme")) {

                // Removing every non-digit joins all version digits, so "Flyme 4.5.1" becomes
                // "451" and only its first digit, 4, is compared.
                String pattern = "[^0-9]";
                Pattern p = Pattern.compile(pattern);
                Matcher m = p.matcher(displayId);

                String value = m.replaceAll("").trim();

                if (value.length() > 0) {
                    char char0 = value.charAt(0);
                    // The char is always a digit here, so parseInt cannot throw. A two-digit
                    // major version such as 10 is read as a number first.
                    if (RomUtils.getFlymeMajorVersion(displayId) > 3 || Integer.parseInt("" + char0) > 3) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static boolean isMiuiAbove5(Context context) {
        String versionName = getSystemPropertyViaReflection(context, PROP_MIUI_VERSION);

        if (!TextUtils.isEmpty(versionName) && versionName.length() > 0) {
            // Only the digits are read, so "V8" gives 8 and "V12" gives 12. A value without digits
            // throws, is logged, and yields false.
            String digits = versionName.replaceAll("[^0-9]", "");
            try {
                if (Integer.parseInt(digits) > 5) {
                    return true;
                }
            } catch (Exception e) {
                LogUtil.logThrowable(e);
            }
        }

        return false;
    }

    /**
     * Also matches when the fallback name, the upper-cased manufacturer, is exactly "360".
     */
    public static boolean isQiku() {
        return isRom(ROM_QIKU) || isRom("360");
    }

    public static boolean isZuk() {
        // Read from the build brand directly, so this check neither uses nor fills the cache.
        if (Build.BRAND.toUpperCase().contains(ROM_ZUK)) {
            return true;
        }

        return false;
    }

    public static boolean isMiui() {
        return isRom(ROM_MIUI);
    }

    public static boolean isOppo() {
        return isRom(ROM_OPPO);
    }

    public static boolean isSmartisan() {
        return isRom(ROM_SMARTISAN);
    }

    public static boolean isVivo() {
        return isRom(ROM_VIVO);
    }

    /**
     * Exact, case-sensitive comparison with the cached name, which is one of the upper-case
     * constants or the upper-cased manufacturer.
     */
    public static boolean isRom(String rom) {
        if (null != romName) {
            return romName.equals(rom);
        }

        // Probe order sets precedence: the first vendor property with a non-empty value wins and
        // becomes romVersion.
        if (!TextUtils.isEmpty(romVersion = readSystemProperty(PROP_MIUI_VERSION))) {
            romName = ROM_MIUI;
        } else if (!TextUtils.isEmpty(romVersion = readSystemProperty(PROP_EMUI_VERSION))) {
            romName = ROM_EMUI;
        } else if (!TextUtils.isEmpty(romVersion = readSystemProperty(PROP_OPPO_VERSION))) {
            romName = ROM_OPPO;
        } else if (!TextUtils.isEmpty(romVersion = readSystemProperty(PROP_VIVO_VERSION))) {
            romName = ROM_VIVO;
        } else if (!TextUtils.isEmpty(romVersion = readSystemProperty(PROP_SMARTISAN_VERSION))) {
            romName = ROM_SMARTISAN;
        } else {
            // Flyme has no property probed here, so it is recognised from Build.DISPLAY, which
            // then serves as its version.
            romVersion = Build.DISPLAY;
            if (romVersion.toUpperCase().contains(ROM_FLYME)) {
                romName = ROM_FLYME;
            } else {
                romVersion = "unknown";
                romName = Build.MANUFACTURER.toUpperCase();
            }
        }
        return romName.equals(rom);
    }

    /**
     * 通过 getprop 命令读取系统属性
     */
    public static String readSystemProperty(String property) {
        BufferedReader reader = null;
        try {
            // Starts a separate getprop process on each call and reads only the first line of its
            // output; readLine returns null when nothing is printed.
            Process process = Runtime.getRuntime().exec("getprop " + property);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String value = reader.readLine();
            reader.close();
            return value;
        } catch (final IOException e) {
            LogUtil.logThrowable(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static String getSystemPropertyViaReflection(Context context, String pName) throws IllegalArgumentException {
        String property = "";
        try {
            // SystemProperties is not part of the public SDK, so it is loaded by name and its
            // static get(String) is invoked reflectively; the target object passed to invoke is
            // ignored for a static method.
            ClassLoader cl = context.getClassLoader();
            Class<?> SystemProperties = cl.loadClass(CLASS_SYSTEM_PROPERTIES);
            // 参数类型
            Class<?>[] paramTypes = new Class<?>[1];
            paramTypes[0] = String.class;
            Method get = SystemProperties.getMethod("get", paramTypes);
            // 参数
            Object[] params = new Object[1];
            params[0] = new String(pName);
            property = (String) get.invoke(SystemProperties, params);
        } catch (Exception e) {
            // Any failure, including a null context, is logged and leaves the empty-string result.
            LogUtil.logThrowable(e);
        }

        return property;
    }
}
