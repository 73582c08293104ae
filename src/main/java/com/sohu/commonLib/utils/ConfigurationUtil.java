package com.sohu.commonLib.utils;

import com.sohu.commonLib.bean.ConfigurationResponseBean;

/**
 * Description: app配置信息util
 */
public class ConfigurationUtil {

    /**
     * setValue changes the constant for every caller, and the comparisons below read it through
     * getValue.
     */
    public enum Switch {
        ON(1),
        OFF(0);

        private int value;

        Switch(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    private static volatile ConfigurationUtil instance;
    private static ConfigurationResponseBean configuration;
    private static boolean loaded;

    private ConfigurationUtil() {

    }

    /**
     * The first call also loads the saved configuration from SP, falling back to an empty bean.
     * The getters below dereference configuration, so getInstance must run before any of them.
     */
    public static ConfigurationUtil getInstance() {
        if (instance == null) {
            synchronized (ConfigurationUtil.class) {
                //从sp获取App配置信息
                if (configuration == null) {
                    configuration = SPUtil.INSTANCE.getParcelable("configuration", ConfigurationResponseBean.class, new ConfigurationResponseBean());
                }
                if (instance == null) {
                    instance = new ConfigurationUtil();
                }
            }
        }
        return instance;
    }

    /**
     * This turns true only after setConfiguration. Loading the saved copy in getInstance leaves it
     * false.
     */
    public static boolean isLoaded() {
        return loaded;
    }

    public ConfigurationResponseBean getConfiguration() {
        return configuration;
    }

    public int getPolicySwitchSystemInviteSms() {
        return configuration.policySwitchSystemInviteSMS;
    }

    public int getSelectedTabIndex(){
        return configuration.selectedTabIndex;
    }

    public int getShowHoverInterval() {
        return configuration.showHoverInterval;
    }

    /**
     * 远程配置的广告开关
     */
    public boolean isAdSwitchOn(){
        // Only a stored 1 counts as on. Any other value reads as off.
        return configuration.adSwitch== Switch.ON.getValue();
    }

    public boolean  isWpkSdkNeedInit(){
        return configuration.isWpkSdkNeedInit == Switch.ON.getValue();
    }

    public boolean isAllGray() {
        return configuration.allGray == Switch.ON.getValue();
    }

    /**
     * 更新配置信息
     */
    public void setConfiguration(ConfigurationResponseBean configurationResponseBean) {
        // This writes the shared static field, so every holder of the instance sees the new bean.
        // It is then persisted so the next cold start can restore it.
        this.configuration = configurationResponseBean;
        loaded = true;
        //保存APP配置信息
        SPUtil.INSTANCE.putParcelable("configuration", configuration);
    }

    /**
     * 云擎开关
     */
    public boolean isYunqingOff() {
        // Only a stored 0 counts as off. Any other value is treated as not off.
        return configuration.yunqing == Switch.OFF.getValue();
    }

}
