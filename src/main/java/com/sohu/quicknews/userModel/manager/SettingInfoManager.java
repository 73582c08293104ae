package com.sohu.quicknews.userModel.manager;

import com.sohu.commonLib.utils.SPUtil;
import com.sohu.quicknews.userModel.bean.SettingInfoEntity;

public class SettingInfoManager {
    public static final String SETTING_KEY = "settingInfoEntity";

    private static SettingInfoEntity mSettingInfoEntity;

    /**
     * Sets the in-memory copy before writing it to storage, so later reads in this process return
     * this same instance.
     */
    public static void saveSettingInfo(SettingInfoEntity settingInfoEntity){
        mSettingInfoEntity = settingInfoEntity;
        SPUtil.INSTANCE.putParcelable(SETTING_KEY, mSettingInfoEntity);
    }

    /**
     * Returns the in-memory copy first. Otherwise it reads the stored entry with a fresh default,
     * and only if that read still yields null does it store and cache a new default entity.
     */
    public static SettingInfoEntity getSettingInfo(){
        if(null != mSettingInfoEntity){
            return mSettingInfoEntity;
        }
        SettingInfoEntity entity = SPUtil.INSTANCE.getParcelable(SETTING_KEY, SettingInfoEntity.class,new SettingInfoEntity());
        if(null != entity){
            mSettingInfoEntity = entity;
            return mSettingInfoEntity;
        }
        entity = new SettingInfoEntity();
        saveSettingInfo(entity);
        return entity;
    }
}
