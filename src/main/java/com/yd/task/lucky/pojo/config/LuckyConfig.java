/*
 * Collects SDK-wide settings on one shared instance through chained setters, and build then pushes
 * them into the base module's stores and helpers. Callers set colours, immersion, style, marker
 * and debug first, then call build with a Context, channel and vuid. Build clears
 * LuckyDataStorage, falls back to a default master colour, initialises the device, network,
 * preference and density helpers, and stores the style, config and marker in HDBaseDataStorage. It
 * then configures YdConfig last.
 */
package com.yd.task.lucky.pojo.config;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.yd.base.helper.HDBaseDataStorage;
import com.yd.base.http.HDResponseCall;
import com.yd.base.pojo.HDConfigPoJo;
import com.yd.base.pojo.HDStylePoJo;
import com.yd.base.util.DensityUtils;
import com.yd.base.util.HDDeviceUtil;
import com.yd.base.util.HDSPUtil;
import com.yd.base.util.YdConfig;
import com.yd.base.util.log.LogUtil;
import com.yd.task.lucky.helper.LuckyDataStorage;

public class LuckyConfig {
    private boolean isDebug;
    private boolean isImmersion;
    private String marker;
    private String masterColor;
    private String statusBarColor;
    private HDStylePoJo hdStylePoJo = new HDStylePoJo();
    private HDConfigPoJo hdConfigPoJo = new HDConfigPoJo();
    private static LuckyConfig instance;

    /**
     * Creates the single shared instance lazily; the second null check inside the lock stops two
     * racing threads from each creating one.
     */
    public static LuckyConfig getInstance() {
        if (instance == null) {
            synchronized (LuckyConfig.class) {
                if (instance == null) {
                    instance = new LuckyConfig();
                }
            }
        }
        return instance;
    }

    /**
     * This can only turn immersion on, and because the instance is shared it stays on for every
     * later build call.
     */
    public LuckyConfig setImmersion() {
        isImmersion = true;
        return this;
    }

    public LuckyConfig setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
        return this;
    }

    public LuckyConfig setMasterColor(String masterColor) {
        this.masterColor = masterColor;
        return this;
    }

    /**
     * Build later writes the master colour, immersion and status bar colour into the object passed
     * here, so the caller's style object is changed.
     */
    public LuckyConfig setStyle(HDStylePoJo hdStylePoJo) {
        this.hdStylePoJo = hdStylePoJo;
        return this;
    }

    public LuckyConfig setMarker(String marker) {
        this.marker = marker;
        return this;
    }

    public LuckyConfig setDebug(boolean debug) {
        this.isDebug = debug;
        return this;
    }

    public void build(Context context, String channel, String vuid) {
        // Stored lucky data is cleared before anything else, so a repeated build call starts from
        // an empty store.
        LuckyDataStorage.getInstance().destroy();
        if (TextUtils.isEmpty(masterColor)) {
            masterColor = "#2887FF";
        }
        try {
            // Any value that parseColor rejects falls back to the default; for example "#12" has
            // neither six nor eight hex digits, so it throws and "#2887FF" is used.
            Color.parseColor(masterColor);
        } catch (Exception e) {
            masterColor = "#2887FF";
        }
        // 将context传入，用于获取设备信息
        HDDeviceUtil.setContext(context.getApplicationContext());
        // 网络请求初始化，传入全局Context
        HDResponseCall.setContext(context.getApplicationContext());
        // 初始化SP工具类
        HDSPUtil.getInstance().init(context.getApplicationContext());
        // 初始化像素转换工具类
        DensityUtils.setAppContext(context);
        // 屏幕宽度
        int widthScreen = context.getResources().getDisplayMetrics().widthPixels;
        HDBaseDataStorage.getInstance().putWidthPixel(widthScreen);
        // Debug mode stores Log.VERBOSE (2); otherwise Log.DEBUG (3) is stored.
        HDBaseDataStorage.getInstance().setDebug(isDebug ? Log.VERBOSE : Log.DEBUG);
        // 初始化日志打印工具
        LogUtil.setDebug(isDebug);
        // 全局通用样式补充
        hdStylePoJo.setMasterColor(masterColor);
        hdStylePoJo.setImmersion(isImmersion);
        hdStylePoJo.setStatusBarColor(statusBarColor);
        // 渠道 ID、vuid
        hdConfigPoJo.channel = channel;
        // The same config object is reused, so each build overwrites the channel and vuid from the
        // previous call.
        hdConfigPoJo.vuid = vuid;
        // 保存样式、配置，供全局使用
        HDBaseDataStorage.getInstance().putStyle(hdStylePoJo);
        HDBaseDataStorage.getInstance().putConfig(hdConfigPoJo);
        // The YdConfig call that follows always enables immersion and passes a null status bar
        // colour, whatever was set here; only the master colour, debug flag, channel and vuid
        // carry over.
        HDBaseDataStorage.getInstance().putMarker(marker);
        // YdConfig 全局配置
        YdConfig.getInstance()
                .setMasterColor(masterColor)
                .setImmersion()
                .setStatusBarColor(null)
                .setDebug(isDebug)
                .build(context, channel, vuid);
    }
}
