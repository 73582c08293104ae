/*
 * Answers whether the client app behind a share platform keyword is installed, by asking the
 * PackageManager about fixed package names. isAvailable maps each keyword to one of three app
 * checks, and all three go through isPackageInstalled.
 */
package com.sohu.sharelibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

public class AvailableUtils {

    private final static String MOBILE_QQ_PACKAGE = "com.tencent.mobileqq";
    private final static String QQ_PACKAGE = "com.tencent.mqq";
    private final static String WECHAT_PACKAGE = "com.tencent.mm";
    private final static String WEIBO_PACKAGE = "com.sina.weibo";


    /**
     * 检测某个平台的应用是否安装
     *
     * @param context
     * @param platformType 平台
     */
    public static boolean isAvailable(Context context, String platformType) {
        // The keywords "wechat", "wxcircle" and "wechatfavorite" all map to the same package
        // check. Below, "qq" and "qzone" likewise share one check.
        if ("wechat".equals(platformType)) {
            return isWechatInstalled(context);
        }
        if ("wxcircle".equals(platformType)) {
            return isWechatInstalled(context);
        }
        if ("wechatfavorite".equals(platformType)) {
            return isWechatInstalled(context);
        }
        if ("qq".equals(platformType)) {
            return isQqInstalled(context);
        }
        if ("qzone".equals(platformType)) {
            return isQqInstalled(context);
        }
        if ("sina".equals(platformType)) {
            return isWeiboInstalled(context);
        }
        // Any other keyword, including null, yields false. The equals calls are made on the
        // literals, so a null keyword cannot throw.
        return false;
    }


    /**
     * 检测某个应用是否安装
     *
     * @param context     上下文
     * @param packageName 包名
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a missing package. The catch turns
            // that, along with any other failure, into false.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 是否支持微信和朋友圈
     *
     * @param context 上下文
     */
    public static boolean isWechatInstalled(Context context) {
        return isPackageInstalled(context, WECHAT_PACKAGE);
    }

    /**
     * 是否安装QQ客户端
     *
     * @param context 上下文
     */
    public static boolean isQqInstalled(Context context) {
        // True if either package name is present. The second lookup runs only when the first
        // misses.
        return isPackageInstalled(context, QQ_PACKAGE)
                || isPackageInstalled(context, MOBILE_QQ_PACKAGE);
    }

    /**
     * 是否安装微博客户端
     */
    public static boolean isWeiboInstalled(Context context) {
        return isPackageInstalled(context, WEIBO_PACKAGE);
    }

}
