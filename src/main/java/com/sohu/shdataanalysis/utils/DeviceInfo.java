/*
 * Answers questions about the running device: the name of a process by pid, whether this package
 * holds a permission, whether a network is connected, and which carrier the SIM belongs to. Each
 * method is a stateless static lookup through a system service taken from the given Context.
 * isNetworkConnected2 calls hasPermission before it touches ConnectivityManager.
 * isNetworkConnected2 and getOperatorName turn a null context, a missing permission or a missing
 * service into false or an empty string rather than an exception.
 */
package com.sohu.shdataanalysis.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.util.List;

/**
 * 获得设备的信息的辅助类
 *
 */
public class DeviceInfo {

    private static final String carrierKey = "key_carrier";
    /**
     * Returned by getOperatorName whenever no carrier name can be chosen.
     */
    private static final String defaultValue = "";


    /**
     * Scans the running app processes for the given pid and returns that entry's name. It returns
     * null when the ActivityManager or its process list is null, or when no entry has that pid.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningAppList = null;
        if (am != null) {
            runningAppList = am.getRunningAppProcesses();
        }
        if (runningAppList == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningAppList) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * Asks PackageManager about this app's own package name, so the answer is for the calling app,
     * not for the whole device.
     */
    public static boolean hasPermission(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        return PackageManager.PERMISSION_GRANTED == pm.checkPermission(permission, context.getPackageName());
    }

    /**
     * 判断网络状态
     * @param context
     * @return
     */
    public static boolean isNetworkConnected2(Context context) {
        if (null == context) {
            DebugLog.logError("SHAPPUtils    isNetworkConnected()    context == null");
            return false;
        }

        if (!hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            DebugLog.logError("SHAPPUtils    isNetworkConnected()    没权限-->{Manifest.permission.ACCESS_NETWORK_STATE}");
            return false;
        }

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == manager) {
            DebugLog.logError("SHAPPUtils    isNetworkConnected()    null == connectivityManager");
            return false;
        }

        // A null active network means there is no default network, which counts as disconnected.
        NetworkInfo net = manager.getActiveNetworkInfo();
        return null != net && net.isConnected();
    }

    /**
     * 获取运营商名称
     * @param context
     * @return
     */
    public static String getOperatorName(Context context){
        if (null == context) {
            DebugLog.logError("DeviceInfoConfigureManager  getIMEIandIMSI() context==null");
            return defaultValue;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // This permission is checked before the subscriber id is read; without
            // READ_PHONE_STATE the carrier is reported as the empty string.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return defaultValue;
            }

            if (telephonyManager ==null) {
                return defaultValue;
            }

            // The subscriber id is tried first. Only when it is null and the SIM is ready does the
            // code fall back to the SIM operator code.
            String IMSI = telephonyManager.getSubscriberId();

            if(IMSI == null) {
                if(TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState()){
                    String operator = telephonyManager.getSimOperator();
                    // Logs straight through android.util.Log, so printEnabled and the build flag
                    // checked by DebugLog do not silence it.
                    Log.v("tag","getProvider.operator:"+operator);
                    // The operator code must equal one of the listed codes exactly, while the
                    // subscriber id branch below matches the same codes as prefixes. An unlisted
                    // code falls through to the empty string.
                    if (operator == null) {
                        return defaultValue;
                    } else if (operator.equals("46000")
                            || operator.equals("46002")
                            || operator.equals("46007")) {
                        return "中国移动"; // 中国移动
                    } else if (operator.equals("46001")) {
                        return "中国联通";  // 中国联通
                    } else if (operator.equals("46003")) {
                        return "中国电信";  // 中国电信
                    }
                }
            } else {
                // Prefix match: for example, a subscriber id starting with 46001 returns the
                // second name.
                if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007")) {
                    return "中国移动"; // 中国移动
                } else if(IMSI.startsWith("46001")) {
                    return "中国联通";  // 中国联通
                } else if (IMSI.startsWith("46003")) {
                    return "中国电信";  // 中国电信
                }
            }

        } catch (Exception e) {
            // Any exception from the telephony calls is printed, and the method then returns the
            // empty string.
            e.printStackTrace();
        }
        return defaultValue;
    }



}
