/*
 * Sends web-page or picture shares from a host activity to a separate share app by opening a
 * deep-link URI. Each public share method records the callback and caller package in static
 * fields, collects fixed and caller values into a map, and encodes that map into a query string
 * with buildQuery. launchShareApp then checks the stored app info and the installed share app's
 * version. It opens the deep link, or falls back to the web page, and reports failures through the
 * stored listener. setAppInfo must be called before any share, because all calls share the same
 * static state.
 */
package com.sohu.snssharesdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 面向开发者的分享接口SDK
 * <p>Project: snssharesdk</p>
 */
public class ShareSdk {

    //广播收到的分享消息回调
    protected static ShareCallback listener;
    //调用者的包名
    protected static String callerPackage;

    /**
     * Set only by setAppInfo, like appId below; launchShareApp refuses to launch while either one
     * is empty.
     */
    private static String appKey;

    private static String appId;

    /**
     * Overwritten by every successful getAppLabel lookup, so it only ever holds the label from the
     * most recent share call.
     */
    private static String appLabel;

    /**
     * 启动Action
     */
    private static final String viewAction = "android.intent.action.VIEW";

    /**
     * URl前缀
     */
    private static final String shareUrlScheme = "shareapp://share.example/shareToNative?";

    /**
     * 网页地址
     */
    private static final String webUrl = "http://share.example/";

    /**
     * The only package whose install and versionCode are checked; if it is missing, the user is
     * sent to webUrl instead.
     */
    private static final String shareAppPackage = "com.sohu.sohuhy";

    private static final String shareAppDevPackage = "com.sohu.sohuhy.dev";

    // also used as the minimum required versionCode of the share app
    private static final int requestCode = 1008;

    //设置业务方的app信息
    public static void setAppInfo(String key, String id) {
        // Any share made before this call ends in launchShareApp reporting 6 to the callback.
        appKey = key;
        appId = id;
    }

    /**
     * params must be non-null and writable, because the fixed keys are put into the caller's own
     * map and overwrite any caller entries with the same names.
     */
    @Deprecated
    public static void shareWithParams(Activity activity, HashMap<String, String> params, ShareCallback callback) {
        listener = callback;
        callerPackage = getCallerPackageName(activity);

        params.put("type", "1");
        params.put("appkey", appKey);
        params.put("appid", appId);
        params.put("packageName", callerPackage);
        params.put("appName", getAppLabel(activity, callerPackage));

        launchShareApp(activity, shareUrlScheme, buildQuery(params), requestCode);
    }

    /**
     * 分享网页链接
     * @param activity 当前上下文
     * @param title    链接标题
     * @param url      链接
     * @param thumbUrl  网络链接图片路径
     * @param callback 分享回调接口
     */
    public static void shareWebPage(Activity activity, String title, String url,String thumbUrl, ShareCallback callback) {
        // The callback is stored before launching so that launchShareApp's failure branches can
        // report to it.
        listener = callback;
        callerPackage = getCallerPackageName(activity);

        // Null title, url or thumbUrl values are sent as empty values, because buildQuery treats
        // null like an empty string.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("title", title);
        params.put("url", url);
        params.put("thumbUrl", thumbUrl);
        params.put("appkey", appKey);
        params.put("appid", appId);
        params.put("packageName", callerPackage);
        params.put("appName", getAppLabel(activity,callerPackage));

        launchShareApp(activity, shareUrlScheme, buildQuery(params), requestCode);
    }



    /**
     * Returns "" when the package is not found; on success it also stores the label in appLabel.
     */
    private static String getAppLabel(Activity activity,String packageName){
        try {
            ApplicationInfo applicationInfo =activity.getPackageManager().getApplicationInfo(packageName,0);
            if(applicationInfo != null){
                appLabel = (String)activity.getPackageManager().getApplicationLabel(applicationInfo);
               return appLabel;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * 分享网络图片链接
     * @param activity 当前上下文
     * @param picUrl  网络链接图片路径
     * @param callback  分享回调接口
     */
    public static void sharePicture(Activity activity, String picUrl, ShareCallback callback) {
        sharePictureWithParams(activity, picUrl, null, callback);
    }

    private static void sharePictureWithParams(Activity activity, String picUrl, HashMap<String, String> params, ShareCallback callback) {
        // The empty-URL check only returns early when a callback exists; with a null callback,
        // sharing continues with an empty picUrl.
        if ((picUrl == null || TextUtils.isEmpty(picUrl)) && callback != null) {
            callback.onResult(3);
            return;
        }

        callerPackage = getCallerPackageName(activity);

        // picUrl goes in first, so an entry in params can replace it, while the fixed keys written
        // afterwards always override params.
        HashMap<String, String> allParams = new HashMap<>();
        allParams.put("picUrl", picUrl);
        if (params != null) {
            allParams.putAll(params);
        }

        // A new random referId is generated for every picture share.
        allParams.put("referId", UUID.randomUUID().toString());
        allParams.put("appid", appId);
        allParams.put("type", "2");
        allParams.put("appkey", appKey);
        allParams.put("packageName", callerPackage);
        allParams.put("appName",getAppLabel(activity,callerPackage));

        final String query = buildQuery(allParams);
        // The listener is only replaced here, after the query is built; the early return above
        // leaves the previous listener in place.
        listener = callback;

        launchShareApp(activity, shareUrlScheme, query, requestCode);
    }

    /**
     * Null-tolerant equality: two nulls are equal, exactly one null is unequal, otherwise
     * String.equals decides.
     */
    protected static boolean equalsSafe(String a, String b) {
        if (a == null && b == null) {
            return true;
        }
        if ((a == null && b != null) || (a != null && b == null)) {
            return false;
        }
        return a.equals(b);
    }

    /**
     * Returns "" for a null activity, and an empty callerPackage makes launchShareApp report 6.
     */
    private static final String getCallerPackageName(Activity activity) {
        return activity == null ? "" : activity.getPackageName();
    }

    /**
     * Joins entries as key=value pairs separated by '&'. Only values are URL-encoded as UTF-8, and
     * keys are not. For example, {type=1, title="a b"} gives "type=1&title=a+b", with pairs in
     * HashMap iteration order, which is not fixed.
     */
    private static String buildQuery(Map<String, String> params) {
        final StringBuilder query = new StringBuilder();
        try {
            if (params != null && params.size() > 0) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String rawValue = entry.getValue();
                    String value = TextUtils.isEmpty(rawValue) ? "" : URLEncoder.encode(rawValue, "utf-8");
                    query.append(entry.getKey()).append("=").append(value).append("&");
                }
                // Removes the trailing '&'; this only runs when the map has entries, so a null or
                // empty map yields "".
                query.deleteCharAt(query.length() - 1);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return query.toString();
    }

    /**
     * version is the minimum versionCode the installed share app must have.
     */
    private static final void launchShareApp(Activity activity, String scheme, String query, int version) {

        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(callerPackage)) {
            if (listener != null) {
                listener.onResult(6);
            }
            return;
        }

        try {
            // getPackageInfo throws NameNotFoundException when the app is absent, and the catch
            // handles that the same way as a null result.
            PackageInfo info = activity.getPackageManager().getPackageInfo(shareAppPackage, 0);

            if (info != null) {
                // For example, an installed versionCode of 1007 against 1008 reports 5 and opens
                // nothing; 1008 or higher launches the deep link.
                if (info.versionCode < version) {
                    if (listener != null) {
                        listener.onResult(5);
                    }
                } else {

                    // The scheme already ends in '?', so the query is appended directly to form
                    // the full deep-link URI.
                    startViewIntent(activity, viewAction, scheme + query);
                }
            } else {

                // Fallback: opens the web page first, then reports 4.
                startViewIntent(activity, viewAction, webUrl);
                if (listener != null) {
                    listener.onResult(4);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            startViewIntent(activity, viewAction, webUrl);
            if (listener != null) {
                listener.onResult(4);
            }
        }

    }

    /**
     * Used for both the deep link and the web fallback; it always starts the intent from the given
     * activity.
     */
    private static void startViewIntent(Activity activity, String action, String uri) {
        activity.startActivity(new Intent(action, Uri.parse(uri)));
    }
}
