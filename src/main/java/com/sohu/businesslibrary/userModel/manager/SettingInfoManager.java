/*
 * Keeps one process-wide SettingInfoEntity in memory, backed by a parcelable that SPUtil stores
 * under settingInfoKey. getSettingInfo loads it once and then serves the cached object.
 * saveSettingInfo replaces the cache and writes it back, so callers that change fields must call
 * it to persist them.
 */
package com.sohu.businesslibrary.userModel.manager;

import com.sohu.businesslibrary.userModel.bean.SettingInfoEntity;
import com.sohu.commonLib.utils.SPUtil;

/**
 * 存储SettingInfoEntity，取出，保存
 */
public class SettingInfoManager {
    /**
     * Shared by both methods; it is null until the first read or save.
     */
    private static SettingInfoEntity settingInfoEntity;
    public static final String settingInfoKey = "settingInfoEntity";

    public static SettingInfoEntity getSettingInfo() {
        // Once the object is cached, later calls skip SPUtil, so anything written to the same key
        // elsewhere is not seen here.
        if(settingInfoEntity != null) {
            return settingInfoEntity;
        }
        SettingInfoEntity tempInfo = SPUtil.INSTANCE.getParcelable(settingInfoKey, SettingInfoEntity.class, new SettingInfoEntity());
        if(tempInfo != null) {
            settingInfoEntity = tempInfo;
        } else {
            SettingInfoEntity defaultInfo = new SettingInfoEntity();
            settingInfoEntity = defaultInfo;
            saveSettingInfo(settingInfoEntity);
        }
            return settingInfoEntity;
    }
    public static void saveSettingInfo(SettingInfoEntity userInfo) {
        settingInfoEntity = userInfo;
        SPUtil.INSTANCE.putParcelable(settingInfoKey, settingInfoEntity);
    }

}
