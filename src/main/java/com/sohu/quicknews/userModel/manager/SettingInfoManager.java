package com.sohu.quicknews.userModel.manager;

import com.sohu.quicknews.userModel.cache.SettingInfoCache;
import com.sohu.quicknews.userModel.bean.SettingInfoEntity;

public class SettingInfoManager {
    public static final String SETTING_KEY = "settingInfoEntity";

    /**
     * Kept through SettingInfoCache, the same copy that the push sender and the logs read.
     */
    public static void saveSettingInfo(SettingInfoEntity settingInfoEntity){
        SettingInfoCache.setCachedSetting(settingInfoEntity);
    }

    /**
     * Returns the in-memory copy first, else the stored entry, else a new default that is stored.
     */
    public static SettingInfoEntity getSettingInfo(){
        return SettingInfoCache.getCachedSetting();
    }
}
