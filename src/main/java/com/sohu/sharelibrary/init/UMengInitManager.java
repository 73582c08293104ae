/*
 * Wraps SDK setup. preInit forwards to UMConfigure.preInit, while init records the policy grant
 * and drives UMengInitConfig.Builder through all three platforms.
 */
package com.sohu.sharelibrary.init;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟初始化管理类
 */

public class UMengInitManager {

    /**
     * Static flag guarding init. It is set before the setup runs, so a setup that throws part way
     * is not retried in this process.
     */
    private static boolean initialized = false;

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.preInit(context, appKey, channel);
    }

    public static void init(Context context, String fileProvider,
                            String appkey_umeng,
                            String appsecret_umeng,
                            String wxAppId,
                            String wxAppSecret,
                            String sinaAppid,
                            String sinaAppSecret,
                            String qQAppID,
                            String qQAppSercet) {
        if (initialized) {
            return;
        }
        initialized = true;

        // The grant result is submitted ahead of creating the Builder, whose constructor already
        // runs UMConfigure.init.
        UMConfigure.submitPolicyGrantResult(context, true);
        UMengInitConfig.Builder builder = new UMengInitConfig
                .Builder(context, fileProvider, appkey_umeng, appsecret_umeng);
        builder.weixinConfig(wxAppId, wxAppSecret);
        builder.sinaConfig(sinaAppid, sinaAppSecret);
        builder.qqConfig(qQAppID, qQAppSercet);
        builder.initialize();
    }

}
