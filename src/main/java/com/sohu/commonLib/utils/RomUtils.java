/*
 * Works out which vendor Android ROM the device runs, and its version, by reading system
 * properties. getSystemProperty calls android.os.SystemProperties.get by reflection, while
 * getSystemPropertyByCmd runs the getprop shell command and reads its first line. isRom detects
 * the ROM on its first call and caches the name and version in static fields, which the vendor
 * checks and the two getters reuse. isZuk, isLetv, isFlymeV4Plus, isFlymeAboveVersion and
 * isMiuiV6Plus query the device on every call instead.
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

public class RomUtils {

    public static final String ROM_MIUI = "MIUI";
    public static final String ROM_EMUI = "EMUI";
    public static final String ROM_FLYME = "FLYME";
    public static final String ROM_OPPO = "OPPO";
    public static final String ROM_SMARTISAN = "SMARTISAN";
    public static final String ROM_VIVO = "VIVO";
    public static final String ROM_QIKU = "QIKU";
    public static final String ROM_ZUK = "ZUK";

    public static final String KEY_MIUI_VERSION = "ro.miui.ui.version.name";
    public static final String KEY_EMUI_VERSION = "ro.build.version.emui";
    public static final String KEY_OPPO_VERSION = "ro.build.version.opporom";
    public static final String KEY_SMARTISAN_VERSION = "ro.smartisan.version";
    public static final String KEY_VIVO_VERSION = "ro.vivo.os.version";
    public static final String KEY_LETV_VERSION = "ro.letv.eui";

    public static final String KEY_DISPLAY_ID = "ro.build.display.id";
    public static final String KEY_EMUI_VERSION_ALT = "ro.build.version.emui";

    private static final String TAG = "RomUtil";
    private static final String SYSTEM_PROPERTIES_CLASS = "android.os.SystemProperties";

    /**
     * Both stay null until the first isRom call fills them together, and they are never reset
     * afterwards.
     */
    private static String romName;
    private static String romVersion;


    public static boolean isZuk() {
        // The brand is upper-cased and matched with contains, so any brand string that includes
        // ZUK passes.
        if (Build.BRAND.toUpperCase().contains(ROM_ZUK)) {
            return true;
        }
        return false;
    }

    public static boolean isEmui() {
        return isRom(ROM_EMUI);
    }


    public static boolean isLetv() {
        // Starts a getprop process on every call. Both an empty line and a failed command (null)
        // give false.
        return !TextUtils.isEmpty(getSystemPropertyByCmd(KEY_LETV_VERSION));
    }

    public static boolean isMiui() {
        return isRom(ROM_MIUI);
    }

    /**
     * The display id must contain the lower-case name checked here. It then passes if
     * getFlymeMajorVersion finds a major version above 3, or if the first digit anywhere in the
     * string is above 3. Example: for major version 12 the first digit is 1, so only the
     * getFlymeMajorVersion test makes it pass.
     */
    public static boolean isFlymeV4Plus(Context context) {
        String versionString = getSystemProperty(context, KEY_DISPLAY_ID);
        if (!TextUtils.isEmpty(versionString) && versionString.toLowerCase().contains("flyme")) {
            Pattern pattern = Pattern.compile("[^0-9]");
            Matcher matcher = pattern.matcher(versionString);
            String result = matcher.replaceAll("");
            result = result.trim();
            if (result.length() > 0) {
                if (getFlymeMajorVersion(versionString) > 3 || Integer.parseInt("" + result.charAt(0)) > 3) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * A major version above 5 passes at once. Otherwise the whole display id is compared
     * case-insensitively, character by character, with a fixed string in the form with or without
     * "OS". Because of this character order, a 5.1.9 id sorts above 5.1.11, since '9' > '1'.
     */
    public static boolean isFlymeAboveVersion(Context context) {
        String versionString = getSystemProperty(context, KEY_DISPLAY_ID);
        if (!TextUtils.isEmpty(versionString) && versionString.toLowerCase().contains("flyme")) {
            if (getFlymeMajorVersion(versionString) > 5) {
                return true;
            }
            if ((!versionString.contains("OS") && versionString.compareToIgnoreCase("Flyme 5.1.11.1A") >= 0)
                    || (versionString.contains("OS") && versionString.compareToIgnoreCase("Flyme OS 5.1.11.1A") >= 0)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Case-insensitive: takes the first run of one to nine digits after the name, with an optional
     * "os" and spaces in between, and returns -1 when there is none. Example: the name followed by
     * " OS 8.0.1" gives 8. Nine digits at most keep parseInt within int range.
     */
    static int getFlymeMajorVersion(String versionString) {
        Matcher matcher = Pattern.compile("(?i)flyme(?:\\s*os)?\\s*(\\d{1,9})").matcher(versionString);
        return matcher.find() ? Integer.parseInt(matcher.group(1)) : -1;
    }

    public static boolean isMiuiV6Plus(Context context) {
        String versionString = getSystemProperty(context, KEY_MIUI_VERSION);
        if (!TextUtils.isEmpty(versionString) && versionString.length() > 0) {
            // Only the digits are parsed, so "V8" gives 8 and "V12" gives 12. A value without
            // digits returns false.
            String digits = versionString.replaceAll("[^0-9]", "");
            int ver = 0;

            try {
                // A run of digits too long for an int also throws here and gives false.
                ver = Integer.parseInt(digits);
            } catch (Exception ex) {
                LogUtil.error(ex);
                return false;
            }

            return ver > 5;
        }
        return false;
    }

    /**
     * Loads SystemProperties through the context's class loader and invokes its static
     * get(String). Every Exception is caught and logged, so the declared IllegalArgumentException
     * never leaves, and a failure returns the empty string.
     */
    public static String getSystemProperty(Context context, String key) throws IllegalArgumentException {
        String value = "";
        try {
            ClassLoader classLoader = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = classLoader.loadClass(SYSTEM_PROPERTIES_CLASS);
            //参数类型
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = { String.class };
            Method get = SystemProperties.getMethod("get", paramTypes);
            //参数
            Object[] params = new Object[1];

            String prop = new String(key);

            params[0] = prop;
            value = (String)get.invoke(SystemProperties, params);
        } catch (Exception e) {
            LogUtil.error(e);
        }
        return value;
    }

    public static boolean isVivo() {
        return isRom(ROM_VIVO);
    }

    public static boolean isOppo() {
        return isRom(ROM_OPPO);
    }

    public static boolean isFlyme() {
        return isRom(ROM_FLYME);
    }

    public static boolean isQiku() {
        return isRom(ROM_QIKU) || isRom("360");
    }

    public static boolean isSmartisan() {
        return isRom(ROM_SMARTISAN);
    }

    /**
     * isRom("") is called only to fill the cache; its boolean result is ignored.
     */
    public static String getRomName() {
        if (romName == null) {
            isRom("");
        }

        return romName;
    }

    public static String getRomVersion() {
        if (romVersion == null) {
            isRom("");
        }

        return romVersion;
    }

    /**
     * The first call tries KEY_MIUI_VERSION, KEY_EMUI_VERSION, KEY_OPPO_VERSION, KEY_VIVO_VERSION
     * and KEY_SMARTISAN_VERSION in that order, and the first non-empty value names the ROM and
     * becomes its version. If none is set, a Build.DISPLAY containing FLYME names that ROM.
     * Otherwise the version is "unknown" and the name is the upper-cased Build.MANUFACTURER. Later
     * calls only compare brandName, exactly and case-sensitively, with the cached name.
     */
    public static boolean isRom(String brandName) {
        if (romName != null) {
            return romName.equals(brandName);
        }

        if (!TextUtils.isEmpty(romVersion = getSystemPropertyByCmd(KEY_MIUI_VERSION))) {
            romName = ROM_MIUI;
        } else if (!TextUtils.isEmpty(romVersion = getSystemPropertyByCmd(KEY_EMUI_VERSION))) {
            romName = ROM_EMUI;
        } else if (!TextUtils.isEmpty(romVersion = getSystemPropertyByCmd(KEY_OPPO_VERSION))) {
            romName = ROM_OPPO;
        } else if (!TextUtils.isEmpty(romVersion = getSystemPropertyByCmd(KEY_VIVO_VERSION))) {
            romName = ROM_VIVO;
        } else if (!TextUtils.isEmpty(romVersion = getSystemPropertyByCmd(KEY_SMARTISAN_VERSION))) {
            romName = ROM_SMARTISAN;
        } else {
            romVersion = Build.DISPLAY;
            if (romVersion.toUpperCase().contains(ROM_FLYME)) {
                romName = ROM_FLYME;
            } else {
                romVersion = "unknown";
                romName = Build.MANUFACTURER.toUpperCase();
            }
        }

        return romName.equals(brandName);
    }

    //get emui version
    public static String getEmuiVersion() {
        // Returns the text after the first underscore. With no underscore, indexOf gives -1 and
        // the whole value is returned. Example: "X_9.1.0" gives "9.1.0". Any failure gives the
        // empty string.
        String version = getSystemProperty(BaseApplication.mContext, KEY_EMUI_VERSION);
        try {
            return version.substring(version.indexOf("_") + 1);
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * Returns the first output line of getprop, null if the output is empty, and null after
     * logging if the command cannot start. The reader is closed in the try block and again in
     * finally.
     */
    public static String getSystemPropertyByCmd(String property) {
        String line;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + property);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            LogUtil.error(ex);
            return null;
        }finally{
            if (input!=null){
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }
}
