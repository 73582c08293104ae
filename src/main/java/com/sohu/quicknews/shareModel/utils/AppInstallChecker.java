/*
 * Reports whether the apps behind ShareSDK share platforms are installed by looking up fixed
 * package names. isPlatformInstalled maps a platform name to a WeChat, QQ or Weibo check. Each
 * check goes through isPackageInstalled, which scans the full installed-package list on every
 * call.
 */
package com.sohu.quicknews.shareModel.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sohu.commonLib.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用安装检测工具类
 */
public class AppInstallChecker {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static final String QQ_PACKAGE = "com.tencent.mqq";
    private static final String MOBILE_QQ_PACKAGE = "com.tencent.mobileqq";

    /**
     * Returns false when the context, package manager or package list is null. Otherwise it
     * collects every installed package name, logging each one, and tests whether the requested
     * name is among them.
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }

        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return false;
        }

        @SuppressWarnings("deprecation")
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        if (installedPackages == null) {
            return false;
        }

        List<String> pName = new ArrayList<String>();
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo packInfo = installedPackages.get(i);
                pName.add(packInfo.packageName);
                LogUtil.debug("name", "packName: " + packInfo.packageName);
            }

        }
        // contains compares with equals, so the package name must match exactly, case included.
        return pName.contains(packageName);
    }

    /**
     * 检测是否安装微信
     */
    public static boolean isWechatInstalled(Context context) {
        return isPackageInstalled(context,WECHAT_PACKAGE);
    }

    /**
     * 检测是否安装新浪微博
     */
    public static boolean isWeiboInstalled(Context context) {
        return isPackageInstalled(context,WEIBO_PACKAGE);
    }

    /**
     * 检测是否安装QQ
     */
    public static boolean isQqInstalled(Context context) {
        // QQ counts as installed if either of its two package names is found. When the first is
        // missing, the package list is fetched and scanned a second time.
        return isPackageInstalled(context,QQ_PACKAGE) || isPackageInstalled(context,MOBILE_QQ_PACKAGE);
    }

    /**
     * 检测不同的平台是否安装
     */
    public static boolean isPlatformInstalled(Context content,String platformName) {
        // All three WeChat platforms check the WeChat package, and QQ and QZone both check the QQ
        // packages. An unknown or null platform name returns false.
        if (Wechat.NAME.equals(platformName)){
            return isWechatInstalled(content);
        }else if (WechatMoments.NAME.equals(platformName)){
            return isWechatInstalled(content);
        }else if (WechatFavorite.NAME.equals(platformName)){
            return isWechatInstalled(content);
        }else if (QQ.NAME.equals(platformName)){
            return isQqInstalled(content);
        }else if (QZone.NAME.equals(platformName)){
            return isQqInstalled(content);
        }else if (SinaWeibo.NAME.equals(platformName)){
            return isWeiboInstalled(content);
        }else {
            return false;
        }
    }
}
