package com.yd.base.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.yd.base.helper.HDBaseDataStorage;
import com.yd.base.http.HDResponseCall;
import com.yd.base.pojo.HDConfigPoJo;
import com.yd.base.pojo.HDStylePoJo;
import com.yd.base.util.log.LogUtil;

/**
 * 任务 SDK 的全局配置：链式设置，build 时写入 HDBaseDataStorage 并初始化各工具类
 */
public class YdConfig {
    private static YdConfig instance;
    private boolean isImmersion;
    private String masterColor;
    private String statusBarColor;
    private String marker;
    private String nickname;
    private boolean isDebug;

    public static YdConfig getInstance() {
        if (instance == null) {
            synchronized (YdConfig.class) {
                if (instance == null) {
                    instance = new YdConfig();
                }
            }
        }
        return instance;
    }

    public YdConfig setImmersion() {
        isImmersion = true;
        return this;
    }

    public YdConfig setMasterColor(String masterColor) {
        this.masterColor = masterColor;
        return this;
    }

    public YdConfig setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
        return this;
    }

    public YdConfig setMarker(String marker) {
        this.marker = marker;
        return this;
    }

    public YdConfig setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public YdConfig setDebug(boolean isDebug) {
        this.isDebug = isDebug;
        return this;
    }

    /**
     * An empty or unparsable master colour falls back to #2887FF. A marker or nickname that was
     * never set leaves the stored one in place.
     */
    public void build(Context context, String channel, String vuid) {
        if (TextUtils.isEmpty(masterColor)) {
            masterColor = "#2887FF";
        }
        try {
            Color.parseColor(masterColor);
        } catch (Exception e) {
            masterColor = "#2887FF";
        }
        Context applicationContext = context.getApplicationContext();
        HDDeviceUtil.setContext(applicationContext);
        HDResponseCall.setContext(applicationContext);
        HDSPUtil.getInstance().init(applicationContext);
        DensityUtils.setAppContext(applicationContext);

        HDBaseDataStorage.getInstance().putWidthPixel(context.getResources().getDisplayMetrics().widthPixels);
        HDBaseDataStorage.getInstance().setDebug(isDebug ? 2 : 3);
        LogUtil.setDebug(isDebug);

        HDBaseDataStorage.getInstance().putStyle(new HDStylePoJo(isImmersion, masterColor, statusBarColor));
        HDConfigPoJo configPoJo = new HDConfigPoJo();
        configPoJo.channel = channel;
        configPoJo.vuid = vuid;
        HDBaseDataStorage.getInstance().putConfig(configPoJo);
        if (marker != null) {
            HDBaseDataStorage.getInstance().putMarker(marker);
        }
        if (nickname != null) {
            HDBaseDataStorage.getInstance().putNickName(nickname);
        }
    }
}
