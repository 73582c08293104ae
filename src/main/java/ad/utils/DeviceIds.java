/*
 * Reads device, SIM, network, screen and build facts, caching most string results in public static
 * fields. Each caching getter first tests its field with TextUtils.isEmpty, so a lookup that fails
 * or yields an empty value leaves the field empty and runs again on the next call. getMacAddress
 * tries three sources in turn and stops at the first one that does not return the placeholder
 * 02:00:00:00:00:00. getOperatorName falls back to getOperatorNameFromImsi, which in turn calls
 * getImsi. The cache fields are plain statics with no locking.
 */
package ad.utils;

import app.ad.util.ShellUtils;

import app.ad.util.PermissionUtils;

import app.ad.util.ContextProvider;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Device Id 信息工具
 */
public final class DeviceIds {

    public static String androidId;
    public static String macAddress;
    public static String imei;
    public static String imsi;
    public static String operatorName;
    public static String model;
    public static String simSerial;
    /**
     * Stored in imei when READ_PHONE_STATE is missing. Because the value is non-empty it stays
     * cached, so later calls skip both the permission check and the telephony lookup.
     */
    public static final String NULL_IMEI_TAG = "NULL_IMEI";

    public static String getProductCode() {
        return "4125";
    }

    /**
     * Unlike the other getters this is an instance method, and it takes its context from
     * ApplicationHolder. The "" + prefix turns a null serial into the text "null", which is
     * non-empty and therefore stays cached.
     */
    public String getSimSerial() {
        try {
            if (TextUtils.isEmpty(simSerial)) {
                Context context = ApplicationHolder.getContext();
                TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                simSerial = "" + tm.getSimSerialNumber();
            }
            return simSerial;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * IMEI(device id)
     */
    public static String getImei(Context context) {
        if (TextUtils.isEmpty(imei)) {
            boolean hasPremission = PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE);
            // Without the phone-state permission the tag is cached in place of a real id, so the
            // telephony call below is never attempted.
            if (!hasPremission) {
                imei = NULL_IMEI_TAG;
            } else {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // If the manager is null, imei keeps its previous value, which is null before
                    // any read has succeeded. A null device id becomes the text "null" through the
                    // concatenation.
                    if (telephonyManager != null) {
                        imei = "" + telephonyManager.getDeviceId();
                    }
                } catch (Exception e) {
                    SdkLog.logException(e);
                    // The empty result is returned without being stored, so the next call retries
                    // the lookup.
                    return "";
                }
            }
        }
        return imei;
    }

    /**
     * Two shell steps: getprop gives the wifi interface name, and that name is then used to read
     * the interface's address file under /sys/class/net. Any non-zero exit code or null output
     * along the way falls through to the placeholder.
     */
    public static String getMacFromShell() {
        ShellUtils.CommandResult commandResult = ShellUtils.execCommand("getprop wifi.interface", false);
        if (commandResult.exitCode == 0) {
            String wlan0 = commandResult.output;

            if (wlan0 != null) {
                // The interface name from the first command is placed into the path exactly as
                // returned.
                ShellUtils.CommandResult wlanMacCommandResult = ShellUtils.execCommand("cat /sys/class/net/" + wlan0 + "/address", false);
                if (wlanMacCommandResult.exitCode == 0) {
                    String mac = wlanMacCommandResult.output;
                    if (mac != null) {
                        return mac;
                    }
                }
            }
        }
        return "02:00:00:00:00:00";
    }

    /**
     * 获取 ANDROID_ID
     */
    public static String getAndroidId(Context context) {
        if (TextUtils.isEmpty(androidId)) {
            try {
                // A null or empty id from Settings is stored as "". An exception leaves the field
                // untouched, which is null before the first success, and so the method can return
                // null.
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(androidId)) {
                    androidId = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return androidId;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getModelEncoded() {
        if (TextUtils.isEmpty(model)) {
            try {
                // The UTF-8 URL encoding turns spaces into '+' and escapes other reserved
                // characters, so for example "Pixel 5" becomes "Pixel+5". If encoding fails, the
                // field keeps its previous value.
                model = URLEncoder.encode(Build.MODEL, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return model;
    }


    /**
     * mac 的格式为 xx:xx:xx:xx:xx:xx，获取不到时为 02:00:00:00:00:00，依次尝试多种方式
     */

    public static String getMacAddress(Context context) {
        // If every source returns the placeholder, macAddress ends up holding that non-empty
        // value, so it stays cached and later calls no longer retry. Any result other than the
        // placeholder is returned as is, including null.
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = getWifiMac(context);
            if (!"02:00:00:00:00:00".equals(macAddress)) {
                return macAddress;
            }
            macAddress = getWlanMac();
            if (!"02:00:00:00:00:00".equals(macAddress)) {
                return macAddress;
            }
            macAddress = getMacFromShell();
            if (!"02:00:00:00:00:00".equals(macAddress)) {
                return macAddress;
            }
        }
        return macAddress;
    }

    public static String getWifiMac(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Service.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    // This value is returned without being checked, so whatever the platform
                    // reports here is what the cache receives.
                    return wifiInfo.getMacAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    public static String getWlanMac() {
        try {
            // Walks every network interface looking for one named wlan0, ignoring case. Any
            // exception along the way ends in the placeholder.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes != null && macBytes.length > 0) {

                        StringBuilder res1 = new StringBuilder();
                        for (byte b : macBytes) {
                            // Each byte becomes two lower-case hex digits followed by a colon. For
                            // a Byte argument, %x adds 256 to negative values, so the byte -1
                            // prints as "ff". For example, the bytes 0x02, 0xAB, 0x00, ... give
                            // "02:ab:00:...:".
                            res1.append(String.format("%02x:", b));
                        }

                        // Removes the trailing colon. The length check above guarantees there is
                        // at least one byte, so this deletion is always in range.
                        return res1.deleteCharAt(res1.length() - 1).toString();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * 获取IMSI 国际移动用户识别码
     */
    public static String getImsi(Context context) {
        if (TextUtils.isEmpty(imsi)) {
            try {
                // There is no permission check here. A SecurityException is caught like any other
                // exception and leaves imsi unchanged, which is null before the first success.
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imsi = telephonyManager.getSubscriberId();
                if (TextUtils.isEmpty(imsi)) {
                    imsi = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return imsi;
    }

    /*****************
     * 运营商
     *************************/

    /**
     * 获取运营商信息
     */
    public static String getOperatorName(Context context) {
        if (TextUtils.isEmpty(operatorName)) {
            try {
                TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // If the SIM reports no operator name, the name is derived from the IMSI prefix
                // instead.
                operatorName = telManager.getSimOperatorName();
                if (TextUtils.isEmpty(operatorName)) {
                    operatorName = getOperatorNameFromImsi(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return operatorName;
    }

    /**
     * 根据imsi来获取运营商
     */
    public static String getOperatorNameFromImsi(Context context) {
        // Matches the IMSI against its leading five digits, the mobile country code 460 followed
        // by a two-digit network code, and maps the 00/02, 01 and 03 prefixes to fixed
        // carrier-name strings. Any other prefix, an empty IMSI or a null one gives "".
        String imsi = getImsi(context);

        if (imsi != null) {
            if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
                return "中国移动";
            } else if (imsi.startsWith("46001")) {
                return "中国联通";
            } else if (imsi.startsWith("46003")) {
                return "中国电信";
            }
        }

        return "";
    }

    /*
     * ============================平板相关方法
     */

    /**
     * 平板
     */
    public static boolean isTablet(Context context) {
        // Masks out the screen-size bits of the configuration. The large and xlarge buckets count
        // as a tablet, while small and normal do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 屏幕分辨率，给定义位为竖屏幕的，如320*480.如果是横屏则返回竖屏返回值反过来
     */
    public static String getScreenResolution(Context context) {
        // The context argument is unused; DeviceInfo takes its own from ContextProvider.
        return DeviceInfo.getScreenResolution();
    }


    /**
     * @return 1,表示手机；2，表示平板
     */
    public static int getScreenLayoutType(Context context) {
        return isTablet(context) ? 2 : 1;
    }

    /**
     * Not cached: every call returns a new value made of a random 36-character UUID followed by
     * the current epoch milliseconds, for example "…-4e1f…1712345678901".
     */
    public static String generateUniqueId() {
        String uuid = UUID.randomUUID().toString();
        return uuid + String.valueOf(System.currentTimeMillis());
    }

    public static float getDensity(Context context) {
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return metrics.density;
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to a density of 1, which is the baseline scale.
            return 1f;
        }
    }

    /**
     * 版本号
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取系统 http.agent，不可见或非 ASCII 字符转义为 unicode 形式
     */
    public static String getUserAgent() {
        String useragent = System.getProperty("http.agent");
        StringBuilder sb = new StringBuilder();
        if (useragent != null) {
            for (int i = 0, len = useragent.length(); i < len; i++) {
                char c = useragent.charAt(i);
                if (c > 31 && c < 127) {
                    sb.append(c);
                } else {
                    sb.append(String.format("\\u%04x", (int) c));
                }
            }
        }
        return sb.toString();
    }

    public static boolean isRooted() {
        // Returns true as soon as a file named su exists in any of these directories. If none is
        // found, the result is false.
        String[] paths = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
                "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/"};
        for (String path : paths) {
            File file = new File(path + "su");
            if (file.exists()) {
                return true;
            }
        }
        return false;
    }
}
