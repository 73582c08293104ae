/*
 * Gathers device, network, app and screen facts from one shared instance, caching most values in
 * fields after the first non-empty read. getInstance creates the instance lazily, and init must
 * supply a context before the instance methods run, since they read mContext or the telephony
 * manager fetched there. Most getters query the platform once, swallow errors and return an empty
 * string, null or a default. Some values are filled elsewhere: lac and cellid by initLacAndCellid,
 * SSID and BSSID by background threads. An identifier string can also be stored in and read from a
 * file on external storage.
 */
package com.sohu.scadsdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.UUID;

public class DeviceUtil {
    /**
     * Set by init; every instance method that reaches the platform depends on it.
     */
    private Context mContext;
    private String deviceId;//设备id
    private String serialNumber;//sim卡序列号
    private String imsi;//国际移动用户识别码
    private String androidId;//androidid
    private String macAddress;//mac地址
    private String deviceModel;//设备型号
    private String appVersionName;//appversionname
    private String appVersionCode;//appversioncode
    /**
     * Zero means not yet read, as tested by the density getters.
     */
    private float screenDesity;//屏幕密度
    private int screenDesityDpi;//屏幕dpi
    /**
     * Starts empty so getDeviceScreenSize treats it as not yet computed.
     */
    private String screenSize = "";
    private String imei;
    /**
     * Empty until a background thread started by getWifiSSID stores a value.
     */
    private String ssid = "";
    private String guid;
    /**
     * Returned by getLac until initLacAndCellid overwrites it.
     */
    private String lac = "4125";
    /**
     * Null until initLacAndCellid finds a cell location.
     */
    private String cellid;
    private String mnc;
    private String mcc;
    private String bssid = "";
    private String appName;
    private static final String FOLDER_NAME = "QuickNews";
    private static final String FILE_NAME = "INSTALLATION";
    /**
     * Cached as the IMEI when the phone-state permission is missing, so the permission check is
     * skipped on later calls.
     */
    private static final String DEFAULT_IMEI = "NULL_IMEI";
    private static DeviceUtil instance;
    private String did;

    /**
     * Lazily creates the single shared instance, which has no context until init is called.
     */
    public static DeviceUtil getInstance() {
        if (instance == null) {
            instance = new DeviceUtil();
        }
        return instance;
    }

    private DeviceUtil() {

    }

    /**
     * Must run before the other instance methods; the telephony manager is fetched once here and
     * reused by getDeviceId, getSerialNumber, getMnc and getMcc.
     */
    public void init(Context context) {
        this.mContext = context;
        tm = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
    }

    TelephonyManager tm;

    public String getDeviceId() {
        try {
            if (TextUtils.isEmpty(deviceId)) {
                // Concatenating with "" turns a null id into the text "null", which is non-empty
                // and so is cached like a real value.
                deviceId = "" + tm.getDeviceId();
            }
            return deviceId;
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        // Returned when the telephony call throws, for example when init has not run or the
        // platform denies the call; nothing is cached in that case.
        return "";
    }

    public String getSerialNumber() {
        try {
            if (TextUtils.isEmpty(serialNumber)) {
                serialNumber = "" + tm.getSimSerialNumber();
            }
            return serialNumber;
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        return "";
    }

    public String getAndroidId() {
        if (TextUtils.isEmpty(androidId)) {
            // Not wrapped in a try, so calling this before init throws instead of returning a
            // fallback.
            androidId = "" + Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }

    public String getMacAddress() {
        if (TextUtils.isEmpty(macAddress)) {
            try {
                StringBuffer buffer = new StringBuffer();
                // Tries eth1 first and only then wlan0; if neither interface exists or it reports
                // no hardware address, the fixed fallback address is cached and returned.
                NetworkInterface veth1 = NetworkInterface.getByName("eth1");
                if (veth1 == null) {
                    veth1 = NetworkInterface.getByName("wlan0");
                }
                if (veth1 == null) {
                    macAddress = "02:00:00:00:00:00";
                    return macAddress;
                }
                byte[] macBytes = veth1.getHardwareAddress();
                if (macBytes == null) {
                    macAddress = "02:00:00:00:00:00";
                    return macAddress;
                }
                int macBL = macBytes.length;
                for (int i = 0; i < macBL; i++) {
                    // Each byte becomes two upper-case hex digits and a colon, with negative bytes
                    // printed as their unsigned value; e.g. {0x1A, (byte)0xF0} gives "1A:F0:"
                    // before the trailing colon is removed.
                    buffer.append(String.format("%02X:", macBytes[i]));
                }
                if (buffer.length() > 0) {
                    buffer.deleteCharAt(buffer.length() - 1);
                }
                macAddress = buffer.toString();
            } catch (SocketException e) {
                LogUtil.printeException(e);
                macAddress = "02:00:00:00:00:00";
            }
        }
        return macAddress;
    }

    public String getImsi() {
        try {
            if (TextUtils.isEmpty(imsi)) {
                // Fetches its own telephony manager here rather than reusing the one from init.
                TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                imsi = "" + tm.getSubscriberId();
            }
            return imsi;
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        return "";
    }

    public String getDeviceModel() {
        if (TextUtils.isEmpty(deviceModel)) {
            try {
                // URL-encoding escapes spaces and reserved characters, e.g. "Pixel 5" becomes
                // "Pixel+5"; if encoding fails the field stays null and null is returned.
                deviceModel = URLEncoder.encode(android.os.Build.MODEL, "utf-8");
            } catch (Exception e) {
                LogUtil.printeException(e);
            }
        }
        return deviceModel;
    }

    /**
     * Wraps removeSpaceInStr and returns an empty string if it throws.
     */
    public static String checkMac(String macAddress) {
        try {
            return removeSpaceInStr(macAddress);
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        return "";
    }

    /**
     * 去除字符串中的所有空格
     *
     * @param str 待处理字符串
     * @return 已经去除空格的字符串
     */
    public static String removeSpaceInStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            // The pattern matches every run of whitespace anywhere in the string, so spaces, tabs
            // and line breaks are all removed, e.g. " a b " becomes "ab".
            return str.replaceAll("\\s*", "").trim();
        }
    }

    public String getWifiSSID() {
        if (!TextUtils.isEmpty(ssid)) {
            return ssid;
        } else {
            // When nothing is cached, a new thread reads the connection info and this call returns
            // the still-empty value at once; later calls see what the thread stored, and each call
            // made while the field is empty starts another thread.
            new Thread() {
                @Override
                public void run() {
                    try {
                        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        if (wifiInfo != null) {
                            String _ssid = wifiInfo.getSSID();
                            if (!TextUtils.isEmpty(_ssid)) {
                                // Only a non-empty SSID replaces the cached value.
                                ssid = _ssid;
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.printeException(e);
                        ssid = "";
                    }
                }
            }.start();
            return ssid;
        }
    }

    public String getWifiBSSID() {
        if (TextUtils.isEmpty(bssid)) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        if (wifiInfo != null) {
                            // The BSSID goes through checkMac to strip whitespace; a null BSSID
                            // becomes an empty string, so the next call starts another lookup.
                            bssid = DeviceUtil.checkMac(wifiInfo.getBSSID());
                        }
                    } catch (Exception e) {
                        bssid = "";
                        LogUtil.printeException(e);
                    }
                }
            }.start();
            return bssid;
        } else {
            return bssid;
        }
    }

    /**
     * 获取IMEI
     */
    public String getIMEI() {
        if (TextUtils.isEmpty(imei)) {
            // With the permission the id is read and cached; without it DEFAULT_IMEI is cached
            // instead. A thrown exception returns an empty string without caching, so the next
            // call tries again.
            if (PermissionUtil.checkPermission(mContext, Manifest.permission.READ_PHONE_STATE)) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                    if (null != telephonyManager) {
                        // If the manager is null the field is left as it was, so null can be
                        // returned.
                        imei = "" + telephonyManager.getDeviceId();
                    }
                } catch (Exception e) {
                    LogUtil.printeException(e);
                    return "";
                }
            } else {
                imei = DEFAULT_IMEI;
            }
        }
        return imei;

    }

    /**
     * 初始化移动网络的lac和cellid
     */
    public void initLacAndCellid() {
        // Does nothing without the coarse location permission, leaving lac at its default and
        // cellid null.
        if (!PermissionUtil.checkPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LogUtil.d("没有定位权限");
            return;
        } else {
            LogUtil.d("有定位权限");
        }

        try {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            int phoneType = telephonyManager.getPhoneType();
            // Only GSM and CDMA phones are read; GSM supplies the area code and cell id, while
            // CDMA fills both fields with the base station id.
            if (phoneType == TelephonyManager.PHONE_TYPE_GSM || phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                CellLocation cellLocation = telephonyManager.getCellLocation();
                if (cellLocation != null && cellLocation instanceof GsmCellLocation) {
                    lac = "" + (((GsmCellLocation) cellLocation).getLac());
                    cellid = "" + (((GsmCellLocation) cellLocation).getCid());
                } else if (cellLocation != null && cellLocation instanceof CdmaCellLocation) {
                    lac = "" + (((CdmaCellLocation) cellLocation).getBaseStationId());
                    cellid = "" + (((CdmaCellLocation) cellLocation).getBaseStationId());
                }
            }

        } catch (Exception e) {
            LogUtil.printeException(e);
        }
    }

    public String getLac() {
        // Returns the stored value only while the location permission is granted; it never
        // refreshes it, so initLacAndCellid must run first for a current value.
        if (!PermissionUtil.checkPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LogUtil.d("没有定位权限");
            return "";
        } else {
            LogUtil.d("有定位权限");
            return lac;
        }


    }

    public String getCellid() {
        // Same rule as getLac; the value is null until initLacAndCellid has found a cell.
        if (!PermissionUtil.checkPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LogUtil.d("没有定位权限");
            return "";
        } else {
            LogUtil.d("有定位权限");
            return cellid;
        }
    }

    public String getMnc() {
        if (TextUtils.isEmpty(mnc)) {
            try {

                // The operator string holds the three-digit country code followed by the network
                // code, so "12345" gives "45"; a three-character string gives an empty value, and
                // empty results are fetched again on the next call.
                String operator = tm.getNetworkOperator();
                if (!TextUtils.isEmpty(operator) && operator.length() > 2) {
                    mnc = operator.substring(3);
                } else {
                    mnc = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                mnc = "";
            }
        }
        return mnc;
    }

    public String getMcc() {
        if (TextUtils.isEmpty(mcc)) {
            try {
                String operator = tm.getNetworkOperator();
                if (!TextUtils.isEmpty(operator) && operator.length() > 2) {
                    // Takes the first three characters, e.g. "12345" gives "123"; strings of two
                    // or fewer characters give an empty value.
                    mcc = operator.substring(0, 3);
                } else {
                    mcc = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                mcc = "";
            }
        }
        return mcc;
    }

    /**
     * 判断SD卡是否存在
     */
    public static boolean isSDCardEnable() {
        try {
            // True only when external storage is mounted and its root directory is writable; any
            // exception gives false.
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    && Environment.getExternalStorageDirectory().canWrite();

        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        return false;
    }

    /**
     * 生成随机UUID并拼接当前时间戳
     */
    public static String getUUID() {
        // The 36-character UUID text is followed directly by the millisecond timestamp with no
        // separator.
        return UUID.randomUUID().toString() + String.valueOf(System.currentTimeMillis());
    }

    /**
     * app版本名称
     */
    public String getAppVersionName() {
        // A null version name leaves the field empty, so the lookup runs again on the next call.
        if (TextUtils.isEmpty(appVersionName)) {
            try {
                appVersionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
            } catch (Exception e) {
                LogUtil.printeException(e);
            }
        }
        return appVersionName;
    }

    /**
     * app版本号
     */
    public String getAppVersionCode() {
        if (TextUtils.isEmpty(appVersionCode)) {
            try {
                // versionCode is an int turned into text, e.g. 42 becomes "42".
                appVersionCode = String.valueOf(mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode);
            } catch (Exception e) {
                LogUtil.printeException(e);
            }
        }
        return appVersionCode;
    }

    /**
     * app name
     */
    public String getAppName() {
        if (TextUtils.isEmpty(appName)) {
            try {
                PackageManager pm = mContext.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
                String packageName = packageInfo.packageName;
                // Looks up the application info by the package's own name to read its display
                // label.
                ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
                appName = (String) pm.getApplicationLabel(ai);
            } catch (Exception e) {
                LogUtil.printeException(e);
            }
        }
        return appName;
    }

    /**
     * 屏幕密度
     */
    public float getDeviceDensity() {
        // Zero is the not-yet-read marker; if reading throws, zero is returned and the next call
        // tries again.
        if (screenDesity == 0) {
            try {
                screenDesity = mContext.getResources().getDisplayMetrics().density;
            } catch (Exception e) {
                LogUtil.printeException(e);
            }
        }
        return screenDesity;
    }

    /**
     * 屏幕dpi
     */
    public int getDeviceDensityDpi() {
        if (screenDesityDpi == 0) {
            try {
                screenDesityDpi = mContext.getResources().getDisplayMetrics().densityDpi;
            } catch (Exception e) {
                LogUtil.printeException(e);
            }
        }
        return screenDesityDpi;
    }

    /**
     * 屏幕尺寸，横屏时交换宽高，横竖屏返回格式一致
     */
    public String getDeviceScreenSize() {
        if (TextUtils.isEmpty(screenSize)) {
            try {
                int[] size = getScreenSize();
                int screenWidth = size[0];
                int screenHeight = size[1];
                // In landscape the two numbers are swapped so the string reads as in portrait,
                // e.g. a landscape size of 2340 by 1080 is stored as "1080*2340". The value is
                // computed once and kept even if the orientation later changes; on failure it
                // stays empty and is retried.
                if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                    screenSize = screenHeight + "*" + screenWidth;
                } else {
                    screenSize = screenWidth + "*" + screenHeight;
                }
            } catch (Exception e) {
                LogUtil.printeException(e);
            }
        }
        return screenSize;
    }


    public boolean isInScreen(View mView) {
        try {

            // Only the view's top-left corner is tested against a rectangle of the full screen
            // size; Rect.contains excludes the right and bottom edges.
            int[] size = getScreenSize();
            int widthPixels = size[0];
            int heightPixels = size[1];
            Rect rect = new Rect(0, 0, widthPixels, heightPixels);
            int[] ints = new int[2];
            mView.getLocationInWindow(ints);
            // A window position of exactly (0, 0) is treated as not shown, as is any corner
            // outside the screen rectangle.
            if ((ints[0] == 0 && ints[1] == 0)
                    || !rect.contains(ints[0], ints[1])) {
                LogUtil.d("BannerView isInScreen false widthPixels=" + widthPixels + " heightPixels=" + heightPixels + " ints[0]" + ints[0] + " ints[1]" + ints[1]);
                return false;
            }

            if (isVisibleToUser(mView)) {
                LogUtil.d("BannerView isInScreen true widthPixels=" + widthPixels + " heightPixels=" + heightPixels + " ints[0]" + ints[0] + " ints[1]" + ints[1]);
                return true;
            }
        } catch (Exception e) {
            LogUtil.printeException(e);
        }

        return false;
    }

    /**
     * 返回广告view是否可见
     */
    public boolean isVisibleToUser(View adView) {
        boolean isShow = false;
        try {
            if (adView != null) {
                // Calls View's hidden isVisibleToUser through reflection; if the method cannot be
                // found or invoked, the result stays false.
                Method method = View.class.getDeclaredMethod("isVisibleToUser");
                method.setAccessible(true);
                isShow = (Boolean) method.invoke(adView);
                LogUtil.d(adView.getClass().toString() + " isShow : " + isShow);
            } else {
                LogUtil.d("isVisibleToUser is null");
            }
        } catch (Exception e) {
            LogUtil.exception(e);
        }
        return isShow;
    }

    /**
     * 获取sim卡运营商名称
     */
    public String getSimOperatorName() {
        TelephonyManager phoneManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Not wrapped in a try, so it throws before init; a null operator name becomes the text
        // "null".
        String operatorName = "" + phoneManager.getSimOperatorName();
        return operatorName;
    }

    /**
     * 判断是否是模拟器
     *
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public boolean isEmulator() {
        // Any single matching build field is enough to report an emulator.
        return "unknown".equals(Build.BOARD)
                || "unknown".equals(Build.BOOTLOADER)
                || "generic".equals(Build.BRAND)
                || "generic".equals(Build.DEVICE)
                || "sdk".equals(Build.MODEL)
                || "sdk".equals(Build.PRODUCT)
                || "goldfish".equals(Build.HARDWARE);
    }

    /**
     * 获得Sd卡路径
     */
    private static String getSdCardPath() {
        // An empty string means no mounted storage; callers test for that rather than for null.
        boolean exist = android.os.Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED);
        if (exist) {
            return android.os.Environment.getExternalStorageDirectory()
                    .toString();
        } else {
            return "";
        }
    }

    /**
     * 从SD卡读取本地保存的did
     */
    private String getDidFromLocalFile() {
        // 如果SD卡上存在QuickNews文件，读取
        if (TextUtils.isEmpty(getSdCardPath())) {//没有SD卡
            return "";
        }
        if (!PermissionUtil.checkPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return "";
        }
        // Reads the FILE_NAME file under the FOLDER_NAME folder on external storage and decodes it
        // with the platform default charset; any read error gives an empty string.
        File folderFile = new File(getSdCardPath() + "/" + FOLDER_NAME, FILE_NAME);
        if (folderFile.exists()) {
            try {
                RandomAccessFile f = new RandomAccessFile(folderFile, "r");
                // The buffer is sized to the file's full length so readFully takes the whole
                // content in one call.
                byte[] bytes = new byte[(int) f.length()];
                f.readFully(bytes);
                f.close();
                return new String(bytes);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * 写文件
     */
    public void writeDidToLocalFile(String did) { //写文件

        // 如果SD卡上没有QuickNews文件，写did
        if (TextUtils.isEmpty(did)) {
            return;
        }
        if (TextUtils.isEmpty(getSdCardPath())) {//没有SD卡
            return;
        }
        if (!PermissionUtil.checkPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return;
        }
        // Creates the folder if needed and writes the id only when the file does not yet exist, so
        // a stored value is never overwritten; an empty id, missing storage, a failed permission
        // check or a failed mkdirs all end the call without writing.
        File folder = new File(getSdCardPath() + File.separator + FOLDER_NAME);

        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                return;
            }
        }
        File file = new File(folder.getAbsolutePath() + File.separator + FILE_NAME);
        if (!file.exists()) {
            try {
                file.createNewFile();
                FileOutputStream out = new FileOutputStream(file);
                // Bytes use the platform default charset, matching how getDidFromLocalFile decodes
                // them.
                out.write(did.getBytes());
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //    解析应用市场渠道参数
    public static String getChannel(Context context) {
        String market = "";
        try {
            ApplicationInfo appinfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // getInt returns 0 when the key is missing or holds a non-int value, so "0" triggers a
            // second read as a string; an int 1001 gives "1001" and a string "store" gives
            // "store". A stored int 0 reads back as null there and ends as an empty string, and a
            // missing metaData bundle throws and also yields an empty string.
            String channel_info = String.valueOf(appinfo.metaData.getInt("UMENG_CHANNEL"));
            market = channel_info;
            if (channel_info.equals("0")) {
                channel_info = appinfo.metaData.getString("UMENG_CHANNEL");
                market = channel_info == null ? "" : channel_info;
            }
        } catch (Exception e) {
            e.printStackTrace();
            market = "";
        }
        Log.i("app channel", market);
        return market;
    }

    public static boolean getSysRotationStatus(Context context) {
        boolean value = false;
        try {
            // True only when the auto-rotate setting is exactly 1; a missing setting gives false.
            if (android.provider.Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1) {
                value = true;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    public int[] getScreenSize() {
        int widthPixels = 0;
        int heightPixels = 0;
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

            // From API 17 the real metrics are used, which include areas taken by system
            // decorations; older versions use getMetrics, which may exclude them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                manager.getDefaultDisplay().getRealMetrics(dm);
            } else {
                manager.getDefaultDisplay().getMetrics(dm);
            }
            // A zero or negative size falls back to the resources' display metrics; any exception
            // leaves both values at 0, so callers can receive {0, 0}.
            if (dm.widthPixels <= 0 || dm.heightPixels <= 0) {
                dm = mContext.getResources().getDisplayMetrics();
            }
            widthPixels = dm.widthPixels;
            heightPixels = dm.heightPixels;
        } catch (Exception e) {

        }
        return new int[]{widthPixels, heightPixels};
    }


}
