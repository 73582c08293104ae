/*
 * Collects display and debug settings through chained setters on one shared instance, then applies
 * them all in build(Context, String, String). build clears LuckyNewYearDataStorage, falls back to
 * a default master colour, and hands the application context to several base helpers. It then
 * stores the width, style, config and marker in HDBaseDataStorage and sets up YdConfig with the
 * same colour, channel and vuid. Setters change only this object's fields, so they must be called
 * before build for their values to reach the stores.
 */
package com.yd.task.lucky.newyear.pojo.config;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.yd.base.helper.HDBaseDataStorage;
import com.yd.base.http.HDResponseCall;
import com.yd.base.pojo.HDConfigPoJo;
import com.yd.base.pojo.HDStylePoJo;
import com.yd.base.util.DensityUtils;
import com.yd.base.util.HDDeviceUtil;
import com.yd.base.util.HDSPUtil;
import com.yd.base.util.YdConfig;
import com.yd.base.util.log.LogUtil;
import com.yd.task.lucky.newyear.helper.LuckyNewYearDataStorage;

public class LuckyConfig {

    private boolean isImmersion;

    private String masterColor;
    private HDStylePoJo hdStylePoJo = new HDStylePoJo();

    private String statusBarColor;

    private String marker;

    private boolean isDebug;

    private final HDConfigPoJo hdConfigPoJo = new HDConfigPoJo();

    private static LuckyConfig instance;

    /**
     * Creates the instance on first use; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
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
     * Takes no argument, so immersion can be switched on but not back off on this instance.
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
     * Replaces the default style object; build later writes the master colour, immersion flag and
     * status bar colour into whatever object is set here.
     */
    public LuckyConfig setStyle(HDStylePoJo hdStylePoJo) {
        this.hdStylePoJo = hdStylePoJo;
        return this;
    }

    public LuckyConfig setMarker(String marker) {
        this.marker = marker;
        return this;
    }

    public LuckyConfig setDebug(boolean isDebug) {
        this.isDebug = isDebug;
        return this;
    }

    public void build(Context context, String channel, String vuid) {

        // Clears data kept from any earlier session before the new settings are stored.
        LuckyNewYearDataStorage.getInstance().destroy();

        if (TextUtils.isEmpty(masterColor)) {
            masterColor = "#2887FF";
        }

        // A value that Color.parseColor rejects, such as "#12", is replaced by the same default as
        // an empty one.
        try{
            Color.parseColor(masterColor);
        }catch (Exception e){
            masterColor = "#2887FF";
        }

        // The helpers get the application context, so they do not keep an activity alive.
        HDDeviceUtil.setContext(context.getApplicationContext());
        HDResponseCall.setContext(context.getApplicationContext());
        HDSPUtil.getInstance().init(context.getApplicationContext());
        DensityUtils.setAppContext(context);

        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        HDBaseDataStorage.getInstance().putWidthPixel(widthPixels);

        // The debug flag is passed on as 2 when on and 3 when off.
        HDBaseDataStorage.getInstance().setDebug(isDebug ? 2 : 3);
        LogUtil.setDebug(isDebug);

        hdStylePoJo.setMasterColor(masterColor);
        hdStylePoJo.setImmersion(isImmersion);
        hdStylePoJo.setStatusBarColor(statusBarColor);

        hdConfigPoJo.channel = channel;
        hdConfigPoJo.vuid = vuid;

        HDBaseDataStorage.getInstance().putStyle(hdStylePoJo);
        HDBaseDataStorage.getInstance().putConfig(hdConfigPoJo);
        HDBaseDataStorage.getInstance().putMarker(marker);

        // YdConfig always gets immersion on and a null status bar colour, whatever was set on this
        // object.
        YdConfig.getInstance().setMasterColor(masterColor).setImmersion().setStatusBarColor(null)
                .setDebug(isDebug).build(context, channel, vuid);

    }

}
