/*
 * Keeps the setting entity in a static field backed by SpUtil preferences under one key. Setting
 * it writes both. Reading returns the field if set; otherwise it loads from preferences and, if
 * that yields null, stores a new empty entity.
 */
package com.sohu.quicknews.userModel.cache;

import com.sohu.commonLib.utils.SpUtil;
import com.sohu.quicknews.userModel.bean.SettingInfoEntity;

public class SettingInfoCache {

    private static SettingInfoEntity cachedSetting;

    private static final String SETTING_KEY = "settingInfoEntity";

    public static void setCachedSetting(SettingInfoEntity settingInfoEntity) {
        cachedSetting = settingInfoEntity;
        SpUtil.getInstance().putObject(SETTING_KEY, cachedSetting);
    }

    public static SettingInfoEntity getCachedSetting() {
        if (cachedSetting != null) {
            return cachedSetting;
        }

        Object o = SpUtil.getInstance().getObject(SETTING_KEY,
                SettingInfoEntity.class, new SettingInfoEntity());

        // If the store returns null despite the default passed in, a new entity is created and
        // saved.
        if (o != null) {
            cachedSetting = (SettingInfoEntity) o;
            return cachedSetting;
        } else {
            cachedSetting = new SettingInfoEntity();
            setCachedSetting(cachedSetting);
            return cachedSetting;
        }
    }

}
