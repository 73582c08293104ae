/*
 * Reports whether the app behind a share platform is installed, by looking for its package name in
 * the device's installed-package list. `available` maps a share platform name to one of three
 * per-app checks. All three WeChat platforms test the WeChat package, QQ and QZone pass if either
 * of two QQ package names is present, and any other name returns false.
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

public class AvailableUtils {

    private static final String QQ_2 = "com.tencent.mqq";
    private static final String QQ2 = "com.tencent.mobileqq";
    private static final String wechat = "com.tencent.mm";
    private static final String sinaWeibo = "com.sina.weibo";

    /**
     * Returns false if the context, its package manager or the package list is null. Each call
     * fetches the whole installed list again and logs every package name, so one `isQQ` call can
     * fetch it twice.
     */
    private static boolean isAvailable(Context context, String packName) {
        if (context==null){
            return false;
        }
        PackageManager manager = context.getPackageManager();
        if (manager == null){
            return false;
        }

        List<PackageInfo> packageInfos = manager.getInstalledPackages(0);

        if (packageInfos==null){
            return false;
        }

        List<String> names = new ArrayList<>();

        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName1 = packageInfos.get(i).packageName;
                names.add(packName1);
                LogUtil.d("name", "packName: " + packName1);
            }
        }

        return names.contains(packName);

    }

    public static boolean isAvailableWeChat(Context context) {
        return isAvailable(context, wechat);
    }

    public static boolean isSinaWeibo(Context context) {
        return isAvailable(context, sinaWeibo);
    }

    public static boolean isQQ(Context context) {
        // Short-circuits: the second package is looked up only when the first one is absent.
        return isAvailable(context, QQ_2) || isAvailable(context, QQ2);
    }

    /**
     * The checks call `equals` on the platform constants, so a null `name` falls through to false
     * instead of throwing.
     */
    public static boolean available(Context context, String name) {
        if (Wechat.NAME.equals(name)){
            return isAvailableWeChat(context);
        }else if (WechatMoments.NAME.equals(name)){
            return isAvailableWeChat(context);
        }else if (WechatFavorite.NAME.equals(name)){
            return isAvailableWeChat(context);
        }else if (QQ.NAME.equals(name)){
            return isQQ(context);
        }else if (QZone.NAME.equals(name)){
            return isQQ(context);
        }else if (SinaWeibo.NAME.equals(name)){
            return isSinaWeibo(context);
        }else{
            return false;
        }
    }


}
