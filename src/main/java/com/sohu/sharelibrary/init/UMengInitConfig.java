/*
 * Registers the app key and per-platform credentials with the share SDK. Constructing a Builder
 * already runs UMConfigure.init. Each platform method then sets one platform's id and secret plus
 * the shared file provider. initialize finally tells the Tencent SDK that permission is granted.
 */
package com.sohu.sharelibrary.init;

import android.content.Context;

import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class UMengInitConfig {

    static void initConfig() {
        grantPermission();
    }

    /** 告知腾讯 SDK 用户已同意授权 */
    private static void grantPermission() {
        Tencent.setIsPermissionGranted(true);
    }

    public static class Builder {
        private String fileProvider;
        private String appKey;
        private String appSecret;

        /**
         * fileProvider is stored before any platform call because qqConfig, sinaConfig and
         * weixinConfig all pass it on. The SDK init happens here in the constructor, not in
         * initialize.
         */
        public Builder(Context context, String fileProvider, String appKey, String appSecret) {
            this.fileProvider = fileProvider;
            this.appKey = appKey;
            this.appSecret = appSecret;
            UMConfigure.init(context, appKey, appSecret, UMConfigure.DEVICE_TYPE_PHONE, "");
        }

        public void initialize() {
            UMengInitConfig.initConfig();
        }

        public Builder qqConfig(String appId, String appSecret) {
            PlatformConfig.setQQZone(appId, appSecret);
            PlatformConfig.setQQFileProvider(fileProvider);
            return this;
        }

        public Builder sinaConfig(String appId, String appSecret) {
            PlatformConfig.setSinaWeibo(appId, appSecret, "");
            PlatformConfig.setSinaFileProvider(fileProvider);
            return this;
        }

        public Builder weixinConfig(String appId, String appSecret) {
            PlatformConfig.setWeixin(appId, appSecret);
            PlatformConfig.setWXFileProvider(fileProvider);
            return this;
        }
    }
}
