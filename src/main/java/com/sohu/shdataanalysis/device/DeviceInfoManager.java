/*
 * Gathers device facts for the analytics payload. Most of them go into static fields of
 * DeviceConfig, while telephony identifiers and UUIDs are returned to the caller and cached in
 * shared preferences. init5 needs a non-null context and runs in a fixed order: it fills OS type,
 * version, device type, brand, model, resolution and manufacturer, registers the connectivity
 * listener behind isReady, then reads the MAC address. The IMSI and IMEI getters check the
 * preference cache, then READ_PHONE_STATE, fall back to an empty string on failure, and store only
 * non-empty results, so a failed read is retried on the next call.
 */
package com.sohu.shdataanalysis.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.sohu.shdataanalysis.bean.DeviceConfig;
import com.sohu.shdataanalysis.utils.DebugLog;
import com.sohu.shdataanalysis.utils.NetworkMonitor;
import com.sohu.shdataanalysis.utils.SharedPrefUtils;

import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.UUID;

public class DeviceInfoManager {
    /**
     * Preference keys under which the getters below cache a value once they have obtained one.
     */
    private static final String KEY_IMEI = "key_imei";
    private static final String KEY_IMSI = "key_imsi";
    private static final String KEY_TRUE_UUID = "key_true_uuid";
    private static final String KEY_FALSE_UUID = "key_false_uuid";
    private static final String KEY_MAC = "key_mac";
    private static final String EMPTY = "";

    /**
     * Volatile so that a value written in the connectivity callback is seen by any thread calling
     * isReady; it stays false until the first callback arrives.
     */
    private static volatile boolean ready;

    public static void init5(Context ctx) {
        if (ctx == null) {
            DebugLog.logError("DeviceInfoConfigureManager  init() context==null");
            return;
        }
        setOsType();
        setOsVersion();
        setDeviceType(ctx);
        setBrand();
        setModel();
        setResolution(ctx);
        setManufacturer();

        // Readiness tracking starts only once init5 has run; until then isReady reports false.
        listenForNetwork(ctx);

        // A failure while enumerating interfaces is caught, so the fields set above stay in place
        // and init5 still returns normally; DeviceConfig.mac then keeps its previous value.
        try {
            getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setOsType() {
        DeviceConfig.osType = "android";
    }

    private static void setOsVersion() {
        DeviceConfig.osVersion = Build.VERSION.RELEASE;
    }

    private static void setManufacturer() {
        DeviceConfig.manufacturer = Build.MANUFACTURER;
    }

    private static void setDeviceType(Context ctx) {
        if (ctx == null) {
            DebugLog.logError("DeviceInfoConfigureManager  init() context==null");
            return;
        }
        // Keeps only the size bits of screenLayout: LARGE (3) and XLARGE (4) count as pad, while
        // SMALL (1) and NORMAL (2) count as phone.
        boolean isPad = (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        if (isPad) {
            DeviceConfig.deviceType = "pad";
        } else {
            DeviceConfig.deviceType = "phone";
        }
    }

    private static void setBrand() {
        DeviceConfig.brand = Build.BRAND;
    }

    private static void setModel() {
        DeviceConfig.model = Build.MODEL;
    }

    private static void setResolution(Context ctx) {
        if (ctx == null) {
            DebugLog.logError("DeviceInfoConfigureManager  getDeviceRES() context==null");
            return;
        }
        // Stored as width*height in pixels from the current display metrics, e.g. 1080*2340.
        DeviceConfig.resolution = "" + ctx.getResources().getDisplayMetrics().widthPixels + "*" + ctx.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Walks every network interface and formats each non-empty hardware address as upper-case hex
     * separated by colons. It keeps only the address of the interface named wlan0; without one,
     * both the result and DeviceConfig.mac are the empty string. Exceptions from the enumeration
     * propagate to the caller.
     */
    public static String getMacAddress() throws Exception {
        Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
        String macAddress = EMPTY;
        while (networkInterfaces.hasMoreElements()) {
            NetworkInterface networkInterface = networkInterfaces.nextElement();
            byte[] hardwareAddress = networkInterface.getHardwareAddress();
            if (hardwareAddress == null || hardwareAddress.length == 0) {
                continue;
            }

            StringBuilder stringBuilder = new StringBuilder();
            for (byte b : hardwareAddress) {
                // Each byte becomes two hex digits plus a colon, e.g. bytes 0x02, 0xAB give
                // "02:AB:"; the trailing colon is removed below.
                stringBuilder.append(String.format("%02X:", b));
            }

            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            String tempMacAddress = stringBuilder.toString();

            // Addresses built for other interfaces are discarded here.
            if (networkInterface.getName().equals("wlan0")) {
                macAddress = tempMacAddress;
            }
        }

        DeviceConfig.mac = macAddress;
        return macAddress;
    }

    /**
     * A cached non-empty value wins; otherwise TelephonyManager is asked, but only once
     * READ_PHONE_STATE is granted. A null context, missing service, missing permission, empty id
     * or any exception all give an empty string, and nothing is cached in those cases.
     */
    public static String getImsi(Context ctx) {
        if (ctx == null) {
            DebugLog.logError("DeviceInfoConfigureManager  getIMSI() context==null");
            return "";
        }
        String result = (String) SharedPrefUtils.getParam2(ctx, KEY_IMSI, "");
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                DebugLog.logError("DeviceInfoConfigureManager  getIMSI() TelephonyManager==null");
                return "";
            }
            if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                DebugLog.logError("DeviceInfoConfigureManager  getIMSI()  no permission{ Manifest.permission.READ_PHONE_STATE }");
                return "";
            }
            String imsi = tm.getSubscriberId();
            if (!TextUtils.isEmpty(imsi)) {
                SharedPrefUtils.putParam2(ctx, KEY_IMSI, imsi);
                return imsi;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same cache-then-query flow as getImsi, applied to the device id, with the same permission
     * rule and empty-string fallbacks.
     */
    public static String getImei(Context ctx) {
        if (ctx == null) {
            DebugLog.logError("DeviceInfoConfigureManager  getIMEI() context==null");
            return "";
        }
        String result = (String) SharedPrefUtils.getParam2(ctx, KEY_IMEI, "");
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        try {
            TelephonyManager tm = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                DebugLog.logError("DeviceInfoConfigureManager  getIMEI() TelephonyManager==null");
                return "";
            }
            if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                DebugLog.logError("DeviceInfoConfigureManager  getIMEI()  no permission{ Manifest.permission.READ_PHONE_STATE }");
                return "";
            }
            String imei = tm.getDeviceId();
            if (!TextUtils.isEmpty(imei)) {
                SharedPrefUtils.putParam2(ctx, KEY_IMEI, imei);
                return imei;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds a UUID from the device id, SIM serial and ANDROID_ID and caches it under
     * KEY_TRUE_UUID; once stored, that value is returned even if those inputs change. A null
     * context, a missing permission or a missing TelephonyManager returns an empty string and
     * caches nothing.
     */
    public static String getUuid(Context context) {
        if (context == null) {
            DebugLog.logError("DeviceInfoConfigureManager    getUUID()    context == null");
            return "";
        }
        String result = (String) SharedPrefUtils.getParam2(context, KEY_TRUE_UUID, "");
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (tm == null) {
            return "";
        }

        // Prefixing with "" turns a null id into the text "null", so hashCode below never meets
        // null and a missing value always hashes the same way.
        @SuppressLint("MissingPermission")
        final String tmDevice = "" + tm.getDeviceId();
        @SuppressLint("MissingPermission")
        final String tmSerial = "" + tm.getSimSerialNumber();
        final String androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        // The high half is the ANDROID_ID hash widened to long; the low half ORs the device-id
        // hash shifted into the upper 32 bits with the serial hash, e.g. hashes 1 and 2 give
        // 0x0000000100000002.
        final UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        final String uniqueId = deviceUuid.toString();

        // Stored without a check because UUID.toString never yields an empty string.
        SharedPrefUtils.putParam2(context, KEY_TRUE_UUID, uniqueId);

        return uniqueId;
    }

    /**
     * Generates a random UUID on the first call and afterwards returns the stored one, so the
     * value stays the same across calls.
     */
    private static String getFalseUuid(Context ctx) {
        String result = (String) SharedPrefUtils.getParam2(ctx, KEY_FALSE_UUID, "");
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        result = generateRandomUuid();
        SharedPrefUtils.putParam2(ctx, KEY_FALSE_UUID, result);
        return result;
    }

    private static String generateRandomUuid() {
        final UUID deviceUuid = UUID.randomUUID();
        return deviceUuid.toString();
    }

    /**
     * Written to DeviceConfig exactly as given, including null or empty values.
     */
    public static void setUserId(String id) {
        DeviceConfig.userId = id;
    }

    /**
     * 获取电量
     */
    public static String getBatteryLevel(Context ctx) {
        if (ctx == null) {
            return "";
        }
        // BATTERY_PROPERTY_CAPACITY requires API 21 and gives the remaining charge in percent,
        // returned as text such as "87"; older devices get an empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager bm = (BatteryManager) ctx.getSystemService(Context.BATTERY_SERVICE);
            return "" + bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }
        return "";
    }

    /**
     * True only while the most recent connectivity callback reported a connection.
     */
    public static boolean isReady() {
        return ready;
    }

    private static void listenForNetwork(Context context) {
        if (context == null) {
            return;
        }
        // The listener only copies the connection state into the ready flag and holds no reference
        // to the context.
        NetworkMonitor.getInstance(context).addListener(new NetworkMonitor.ConnectionListener() {
            @Override
            public void onConnectionChanged(boolean isConnected) {
                DeviceInfoManager.ready = isConnected;
            }
        });
    }
}
