/*
 * Reads the distribution channel that the Walle library stores inside the installed APK. Every
 * public method finds the APK through getApkPath and hands that file to ChannelReader, so any
 * failure to find the path comes back as null or as the caller's default.
 */
package com.sohu.commonLib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.ChannelReader;

import java.io.File;
import java.util.Map;

/**
 * 获取美团渠道相关参数
 */
public final class ChannelUtils {
    private ChannelUtils(){ }

    /**
     * 获取美团渠道号
     */
    public static String getChannel(Context context) {
        // A null default means callers get null both when no APK path is found and when no channel
        // info is read.
        return getChannelOrDefault(context, null);
    }

    /**
     * 获取美团渠道号，如果没有获取到则返回默认值
     */
    public static String getChannelOrDefault(Context context, String defaultChannel){
        final ChannelInfo channelInfo = getChannelInfo(context);
        if (channelInfo == null) {
            return defaultChannel;
        }
        return channelInfo.getChannel();
    }

    /**
     * 美团获取渠道信息（channel, extra）
     */
    public static ChannelInfo getChannelInfo(Context context) {
        final String apkPath = getApkPath(context);
        // The path can be null when getApkPath caught an error or found no ApplicationInfo;
        // checking it here keeps a bad path from reaching new File.
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        return ChannelReader.get(new File(apkPath));
    }

    /**
     * 美团获取渠道额外参数
     */
    public static String getChannelExtra(Context context, String key) {
        final Map<String, String> map = getChannelExtras(context);
        if (map == null) {
            return null;
        }
        // Returns null when the key is absent or when no extras map could be read at all.
        return map.get(key);
    }

    /**
     * 美团获取渠道额外参数（Map结构）
     */
    public static Map<String, String> getChannelExtras(Context context) {
        final String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        return ChannelReader.getMap(new File(apkPath));
    }

    /**
     * 获取应用apk安装包路径
     */
    private static String getApkPath(Context context){
        // Any Throwable, not just exceptions, becomes a null path, so callers never see an error
        // from looking up the APK location.
        try {
            final ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo == null) {
                return null;
            }
            return appInfo.sourceDir;
        } catch (Throwable e) {
            return null;
        }
    }
}
