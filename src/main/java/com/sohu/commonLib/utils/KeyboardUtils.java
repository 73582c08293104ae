package com.sohu.commonLib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

import com.sohu.commonLib.init.CommonLibrary;

import java.io.File;

/**
 * 软键盘、状态栏、系统设置, 以及上报用的设备状态(电量、亮度、root、代理、VPN)
 */
public class KeyboardUtils {

    public static void showKeyboard(Context context, View view) {
        SystemUtil.showKeyBoard(context, view);
    }

    public static void setStatusBarLightMode(Context context, Window window, boolean darkIcons) {
        SystemUtil.setStatusBarLightMode(context, window, darkIcons);
    }

    public static void setLightStatusBar(Context context, Window window, boolean darkIcons) {
        SystemUtil.setStatusBarLightMode(context, window, darkIcons);
    }

    public static void setStatusBarDark(Context context, Window window, boolean darkIcons) {
        SystemUtil.setStatusBarLightMode(context, window, darkIcons);
    }

    public static void setStatusBarMode(Context context, Window window, boolean darkIcons) {
        SystemUtil.setStatusBarLightMode(context, window, darkIcons);
    }

    public static void setStatusBarStyle(Context context, Window window, boolean darkIcons) {
        SystemUtil.setStatusBarLightMode(context, window, darkIcons);
    }

    public static void applyWindowMode(Context context, Window window, boolean darkIcons) {
        SystemUtil.setStatusBarLightMode(context, window, darkIcons);
    }

    public static boolean isNotificationEnabled(Context context) {
        return SystemUtil.isNotificationEnabled(context);
    }

    public static boolean areNotificationsEnabled(Context context) {
        return SystemUtil.isNotificationEnabled(context);
    }

    public static void openSettings(Context context) {
        SystemUtil.toSystemSetttingPage(context);
    }

    public static void openSystemSettings(Context context) {
        SystemUtil.toSystemSetttingPage(context);
    }

    public static int getScreenWidth() {
        return DisplayUtil.getScreenWidth();
    }

    public static boolean hasNavigationBar(Context context) {
        return DisplayUtil.getNavigationBarHeight() > 0;
    }

    private static Context context() {
        return CommonLibrary.getInstance().getApplication();
    }

    /**
     * 电池电量百分比, 取不到时为 0
     */
    public static int getBatteryConsumption() {
        Intent battery = context().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return scale > 0 ? level * 100 / scale : 0;
    }

    public static boolean isCharging() {
        Intent battery = context().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return false;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /**
     * 系统屏幕亮度 0~255
     */
    public static int getScreenBrightness() {
        try {
            return Settings.System.getInt(context().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isRoot() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isProxyEnabled() {
        String host = System.getProperty("http.proxyHost");
        return host != null && host.length() > 0;
    }

    public static boolean isVpnActive() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }
}
