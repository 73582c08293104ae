/*
 * Selects the server environment and holds that environment's base URLs in mutable static fields.
 * initServerHost2 takes the environment from a saved preference, else from the library's build
 * environment, else online. setServerHost changes the environment and saves it. Both then call
 * updateServerUrls, which rewrites every URL field and alias and stores a numeric build-type code.
 * Callers see whatever the fields hold at the moment they read them.
 */
package com.sohu.commonLib.utils;

import android.text.TextUtils;

import com.sohu.commonLib.init.CommonLibrary;

public class ServerHost {
    private static final String TAG = "ServerHost";

    public static final String HOST_DEV = "dev";
    public static final String HOST_DEBUG = "debug";
    public static final String HOST_ALPHA = "alpha";
    public static final String HOST_ONLINE = "online";
    public static final String KEY_BUILD_TYPE = "build_type";
    private static final String KEY_SERVER_HOST = "server_host";
    private static final String PREFIX_HTTP = "http://";
    private static final String PREFIX_HTTPS = "https://";
    // 服务器地址的选择
    private static String hostType = HOST_ONLINE;

    // 服务器地址
    public static String apiUrl = "https://portal.example/api/";
    public static String appUrl = "http://portal.example";
    public static String ssHttpsUrl = "https://portal.example";
    public static String ssUrl = "http://portal.example";
    public static String passportUrl = "http://portal.example";
    public static String shareUrl = "http://share.example";
    public static String ucUrl = "http://uc.example/v3/uc/";

    // 同一地址的其他叫法, 由 updateServerUrls 与上面的地址一同更新
    public static String API_HOST = apiUrl;
    public static String apiHost = apiUrl;
    public static String host_server = apiUrl;
    public static String host_recommend_1 = apiUrl;
    public static String APP_HOST = appUrl;
    public static String appHost = appUrl;
    public static String host_app_1 = appUrl;
    public static String ssHost = ssUrl;
    public static String SHARE_HOST = shareUrl;

    public static String getServerHost() {
        return hostType;
    }

    public static String getServerEnv() {
        return getServerHost();
    }

    public static String getServerHostDesc() {
        return getServerInfoText();
    }

    /**
     * Describes the URLs currently in effect; the leading text tells the user that a switch takes
     * effect only after restarting the app.
     */
    public static String getServerInfoText() {
        return "切换后需重启应用，才能生效！\r\n" + "server = " + apiUrl + "\r\napp = " + appUrl + "\r\nshare = " + shareUrl;
    }

    /**
     * Returns the code last stored by updateServerUrls: 4 online, 3 alpha, 2 debug, 1 for any
     * other host.
     */
    public static int getBuildType() {
        return SPUtil.INSTANCE.getInt(KEY_BUILD_TYPE);
    }

    public static void initServerHost() {
        initServerHost2();
    }

    /**
     * 初始化域名
     */
    public static void initServerHost2() {
        LogUtil.logInfoWithTag(TAG, "initServerHost() called");

        String tmpServerHost = SPUtil.INSTANCE.getStringOrEmpty(KEY_SERVER_HOST);
        // A choice saved by setServerHost outranks the build environment, so a manually switched
        // host survives restarts.
        if(!TextUtils.isEmpty(tmpServerHost)){
            hostType = tmpServerHost;
        }else if (HOST_DEV.equals(CommonLibrary.getInstance().getBuildEnv())) {
            hostType = HOST_DEV;
        } else if (HOST_DEBUG.equals(CommonLibrary.getInstance().getBuildEnv())){
            hostType = HOST_DEBUG;
        } else if (HOST_ALPHA.equals(CommonLibrary.getInstance().getBuildEnv())){
            hostType = HOST_ALPHA;
        } else {
            hostType = HOST_ONLINE;
        }
        updateServerUrls();
    }

    public static void setServerHost(String host) {
        // Saved before the URLs are rebuilt, so the next initServerHost2 reads it back.
        hostType = host;
        SPUtil.INSTANCE.putString(KEY_SERVER_HOST, hostType);
        updateServerUrls();
    }

    /**
     * 根据当前环境更新各服务地址
     */
    public static void updateServerUrls() {
        LogUtil.logInfoWithTag(TAG, "updateServerHost() called");
        // hostType must be non-null here, since equals is called on it.
        if (hostType.equals(HOST_ONLINE)) {
            // 线上
            appUrl = PREFIX_HTTP + "portal.example";
            ssHttpsUrl = PREFIX_HTTPS + "portal.example";
            ssUrl = PREFIX_HTTP + "portal.example";
            passportUrl = PREFIX_HTTP + "portal.example";
            shareUrl = PREFIX_HTTP + "share.example";
            ucUrl = PREFIX_HTTPS + "uc.example/v3/uc/";
            apiUrl = "https://portal.example/api/";

            SPUtil.INSTANCE.putInt(KEY_BUILD_TYPE, 4);
        } else if (hostType.equals(HOST_ALPHA)) {
            // 预发布
            appUrl = PREFIX_HTTP + "alpha-portal.example";
            ssHttpsUrl = PREFIX_HTTPS + "alpha-portal.example";
            ssUrl = PREFIX_HTTP + "alpha-portal.example";
            passportUrl = PREFIX_HTTP + "alpha-portal.example";
            shareUrl = PREFIX_HTTP + "alpha-portal.example";
            ucUrl = PREFIX_HTTPS + "pre-uc.example/v3/uc/";
            apiUrl = "https://alpha-portal.example/api/";

            SPUtil.INSTANCE.putInt(KEY_BUILD_TYPE, 3);
        } else if (hostType.equals(HOST_DEBUG)) {
            appUrl = "http://10.33.4.139:10190";
            ssHttpsUrl = "https://10.33.4.139:10190";
            ssUrl = "http://10.33.4.139:10190";
            passportUrl = "http://10.33.4.139:10190";
            shareUrl = "http://10.33.4.139:10190";
            ucUrl = "http://test-uc.example/v3/uc/";
            apiUrl = "http://10.33.4.139:10190/api/";

            SPUtil.INSTANCE.putInt(KEY_BUILD_TYPE, 2);
        } else {
            // dev
            appUrl = PREFIX_HTTP + "dev-portal.example";
            ssHttpsUrl = PREFIX_HTTPS + "dev-portal.example";
            ssUrl = PREFIX_HTTP + "dev-portal.example";
            passportUrl = PREFIX_HTTP + "dev-portal.example";
            shareUrl = PREFIX_HTTP + "dev-portal.example";
            ucUrl = PREFIX_HTTP + "test-uc.example/v3/uc/";
            apiUrl = "http://debug-portal.example/api/";

            SPUtil.INSTANCE.putInt(KEY_BUILD_TYPE, 1);
        }
        // Refreshed last so the aliases match the URLs chosen above.
        API_HOST = apiHost = host_server = host_recommend_1 = apiUrl;
        APP_HOST = appHost = host_app_1 = appUrl;
        ssHost = ssUrl;
        SHARE_HOST = shareUrl;
    }
}
