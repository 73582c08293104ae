package com.yd.base.helper;

import android.text.TextUtils;

import com.yd.base.util.HDDeviceUtil;
import com.yd.base.util.HDSPUtil;

import java.util.UUID;

/**
 * 渠道、虚拟用户 ID 与设备 ID，缓存在内存并存入 HDSPUtil
 */
public class YdUserDataStorage {
    private static YdUserDataStorage instance;
    private String channel;
    private String vuid;
    private String deviceId;

    public static YdUserDataStorage getInstance() {
        if (instance == null) {
            synchronized (YdUserDataStorage.class) {
                if (instance == null) {
                    instance = new YdUserDataStorage();
                }
            }
        }
        return instance;
    }

    public void putChannel(String channel) {
        this.channel = channel;
        HDSPUtil.getInstance().putString("t8K*Yd3cHan", channel);
    }

    public String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            channel = HDSPUtil.getInstance().getString("t8K*Yd3cHan");
        }
        return channel;
    }

    public void putVuid(String vuid) {
        this.vuid = vuid;
        HDSPUtil.getInstance().putString("v7U^Yd9iD", vuid);
    }

    public String getVuid() {
        if (TextUtils.isEmpty(vuid)) {
            vuid = HDSPUtil.getInstance().getString("v7U^Yd9iD");
        }
        return vuid;
    }

    /**
     * The Android id, or a random id kept from the first call when the device gives none.
     */
    public String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = HDSPUtil.getInstance().getString("d3V!Yd6iD");
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = HDDeviceUtil.getAndroidID();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
            }
            HDSPUtil.getInstance().putString("d3V!Yd6iD", deviceId);
        }
        return deviceId;
    }

    /**
     * Drops the caches only; the stored values stay.
     */
    public void destory() {
        instance = null;
    }
}
