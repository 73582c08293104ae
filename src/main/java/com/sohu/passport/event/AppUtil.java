/*
 * Static helpers that read app and device facts for the event reporting in this package: version,
 * package id, channel meta-data, local IPv4 address, process name, system properties and installed
 * app labels. Most methods use the Context stored by init(), so init() must run before them.
 * isMainProcess also stores its argument when no Context is set yet. Failures mostly end in an
 * empty string, "0" or null rather than an exception. The current process name is cached once
 * isMainProcess has looked it up.
 */
package com.sohu.passport.event;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.google.common.base.Charsets;
import com.sohu.passport.utils.log.LogPrint;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.List;

public class AppUtil {

    /**
     * Meta-data key looked up by getType(), not a log tag.
     */
    private static final String TAG = "NEWS_CHANNEL_TYPE";
    private static Context mContext = null;
    /**
     * Filled only by isMainProcess; getCurProcessName returns it unchanged once set, so a null
     * result is looked up again on the next call.
     */
    private static String mProcessName = null;

    /**
     * 初始化
     */
    public static void init(Context context) {
        // Later calls replace the stored Context; every method reading mContext uses whichever was
        // set last.
        mContext = context;
    }

    /**
     * 获取Application对应的Context
     */
    public static Context getApplicationContext() {
        return mContext.getApplicationContext();
    }

    /**
     * 获取 Application 的外部 cache 目录，如果获取不到后面创建新的目录
     *
     * @return 返回该目录的句柄。
     */
    public static File getExternalCacheDir() {
        File dir = mContext.getExternalCacheDir();
        // The platform returns null when external storage is unavailable, so the directory path is
        // built by hand instead.
        if (dir == null) {
            dir = createExternalCacheDir();
        }
        return dir;
    }

    /**
     * 创建 新的 Application 的外部 cache 目录。
     *
     * @return 返回该目录的句柄。或者内部cache目录
     */
    private static File createExternalCacheDir() {
        File sdcardDir = Environment.getExternalStorageDirectory();
        //得到一个路径，内容是sdcard的文件夹路径和名字
        File dir = new File(new File(sdcardDir, "Android"), "data");
        dir = new File(dir, mContext.getPackageName());
        dir = new File(dir, "cache");
        // When the path is missing and cannot be created, the app's internal cache directory is
        // returned in its place.
        if (!dir.exists() && !dir.mkdirs()) {
            dir = mContext.getCacheDir();
        }
        return dir;
    }

    /**
     * 获取应用版本名称
     */
    public static String getVersionName() {
        String versionName = "";
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            versionName = info.versionName;
            // A null or empty versionName both come back as ""; an exception also leaves the ""
            // set above.
            if (null != versionName && versionName.length() > 0) {
                return versionName;
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取应用ID
     */
    public static String getAppID() {
        String AppID = "";
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            // Reads packageName from PackageInfo rather than returning mContext.getPackageName()
            // directly; on failure the result is "".
            AppID = info.packageName;
            if (null != AppID && AppID.length() > 0) {
                return AppID;
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return AppID;
    }

    /**
     * 获取本机ip
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Returns the first non-loopback IPv4 address in interface enumeration order;
                    // IPv6 addresses are skipped, and "0" means none was found or the lookup
                    // threw.
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return "0";
    }


    public static String getMD5Str(String str) {
        try {
            // 生成一个MD5加密计算摘要
            MessageDigest md = MessageDigest.getInstance("MD5");
            //计算md5函数
            byte[] result = md.digest(str.getBytes(Charsets.UTF_8));
            // The 16-byte MD5 digest is Base64-encoded rather than hex, giving 24 characters
            // ending in "==" with no line break because of NO_WRAP.
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取当前应用的渠道号
     *
     * @return 渠道号
     */
    public static String getType() {
        String type = "";
        try {

            PackageManager packageManager = mContext.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    mContext.getPackageName(), PackageManager.GET_META_DATA);

            if (applicationInfo.metaData != null) {
                Object obj = applicationInfo.metaData.get(TAG);
                if (obj != null) {
                    // String.valueOf keeps non-string meta-data usable, e.g. an integer value 12
                    // becomes "12"; a missing key leaves "".
                    type = String.valueOf(obj);
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        LogPrint.Debug_Print("APPType", type);
        return type;
    }

    /**
     * 判断当前进程是否为主进程
     */
    public static boolean isMainProcess(Context context) {
        // Stores context as the shared one only if init() has not already done so.
        if (mContext == null)
            mContext = context;
        String mainProcessName = context.getPackageName();
        if (TextUtils.isEmpty(mainProcessName)) {
            return false;
        }
        // Caches the name for getCurProcessName; for package "com.a" the process "com.a" matches,
        // while "com.a:remote" does not.
        mProcessName = getCurProcessName(context);
        return mainProcessName.equals(mProcessName);
    }

    public static String getCurProcessName(Context context) {
        if (null != mProcessName) {
            return mProcessName;
        }
        return getProcessNameImpl(context);
    }

    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid
                    + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // cmdline holds NUL-separated arguments; trim removes trailing NUL padding because
                // it strips every character at or below U+0020.
                processName = processName.trim();
            }
            return processName;
        } catch (Exception e) {
            // Any read failure, including a missing /proc entry, yields null; the reader is still
            // closed in finally.
            LogPrint.Debug_Print("getProcessName", "getProcessName read is fail. exception=" + e);
            return null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                LogPrint.Debug_Print("getProcessName", "getProcessName close is fail. exception=" + exception);
            }
        }
    }

    private static String getProcessNameImpl(Context context) {
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = am.getRunningAppProcesses();
        if (appProcessInfoList != null) {
            int mypid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : am.getRunningAppProcesses()) {
                // The ActivityManager entry for this pid is preferred; /proc is read only when no
                // usable entry is listed.
                if (appProcessInfo.pid == mypid && !TextUtils.isEmpty(appProcessInfo.processName)) {
                    return appProcessInfo.processName;
                }
            }
        }
        String processName = getProcessName(android.os.Process.myPid());
        // The /proc result is accepted only if it contains the package name, e.g. "com.a:push" for
        // package "com.a"; otherwise null is returned.
        return !TextUtils.isEmpty(processName) && processName.contains(context.getPackageName())? processName: null;
    }

    /**
     * 获取基带版本号
     */
    public static String getBaseBandVersion() {
        String RadioVersion = Build.getRadioVersion();
        return RadioVersion;
    }

    /**
     * 获取系统属性
     */
    public static String getSystemProperty() {
        try {
            // Runs the getprop command and joins its output lines, each followed by a newline; any
            // Throwable, including a failed exec, returns null.
            Process process = Runtime.getRuntime().exec("getprop");
            InputStreamReader inputReader = new InputStreamReader(process
                    .getInputStream(), Charsets.UTF_8);
            BufferedReader bufReader = new BufferedReader(inputReader);

            StringBuilder content = new StringBuilder();
            String line;
            while((line =  bufReader.readLine())!=null){
                content.append(line);
                content.append("\n");
            }
            inputReader.close();
            return content.toString();
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 检查权限
     */
    public static boolean checkPermission(final Context context,
                                          final String permission) {
        boolean result = false;
        try {
            // Any exception from the check is treated the same as a denied permission.
            if (context.checkCallingOrSelfPermission(permission)
                    == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        } catch (final Exception e) {
        }

        return result;
    }

    /**
     * 获取用户已安装应用信息
     */
    public static String getInstalledApps() {
        PackageManager packageManager = mContext.getPackageManager();
        List<PackageInfo> packageinfos = packageManager.getInstalledPackages(0);
        // null from the package manager gives null here, distinct from the empty string for zero
        // packages.
        if (packageinfos == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < packageinfos.size(); i++) {
            // Labels are joined with "|" and no trailing separator, so three apps give "A|B|C".
            builder.append(packageinfos.get(i).applicationInfo.loadLabel(mContext.getPackageManager()).toString());
            if (i != packageinfos.size() - 1) {
                builder.append("|");
            }
        }

        return builder.toString();
    }
}
