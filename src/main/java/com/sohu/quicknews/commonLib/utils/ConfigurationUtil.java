/*
 * Holds the app's server configuration and the user's own display switches in memory, backed by
 * local storage. getInstance loads the stored configuration the first time, so every instance
 * getter reads a loaded bean. setConfigurationResponseBean replaces and stores that bean and marks
 * the settings as fresh for this process. The user switches are read from storage on first access
 * and replaced through setUserConfig, and the fixed cache lifetimes for rules, popups, activities
 * and sign-in data are also served here.
 */
package com.sohu.quicknews.commonLib.utils;

import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.quicknews.userModel.bean.ConfigurationResponseBean;
import com.sohu.quicknews.userModel.bean.UserConfigResponseBean;

public class ConfigurationUtil {

    private volatile static ConfigurationUtil mConfigurationUtil;
    private static ConfigurationResponseBean mConfigurationResponseBean;
    /**
     * The user's own switches (config/getUserConfig), kept under "userConfig" so they survive a
     * restart. All entries are shown until the server hides them.
     */
    private static UserConfigResponseBean mUserConfig;

    /**
     * Stays false until setConfigurationResponseBean runs in this process, so true means the bean
     * was set during this run rather than only read back from storage.
     */
    private static boolean latestSettings = false;

    /**
     * 规则缓存的有效期: 30 分钟
     */
    private static final long RULES_TIME_INTERVAL = 30 * 60 * 1000L;

    /**
     * 活动弹窗、活动 banner 缓存的有效期: 1 小时; 签到信息: 10 分钟
     */
    private static final long POPUP_TIME_INTERVAL = 60 * 60 * 1000L;
    /**
     * 10 * 60 * 1000 = 600,000 ms; by the same sum the popup limit above is 3,600,000 ms and the
     * rules limit 1,800,000 ms.
     */
    private static final long SIGN_INFO_TIME_INTERVAL = 10 * 60 * 1000L;


    /**
     * Maps the server's 0/1 flags; each isXxx check compares a field with ON's value, so any value
     * other than 1 reads as off.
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

    public static boolean isLatestSettings() {
        return latestSettings;
    }

    private ConfigurationUtil() {
    }

    public static ConfigurationUtil getInstance() {
        // Double-checked locking on the volatile field: after the first call, the unlocked check
        // skips the lock.
        if (mConfigurationUtil == null) {
            synchronized (ConfigurationUtil.class) {
                // The stored configuration is read inside the lock, with an empty bean as the
                // default when nothing is stored, before the instance is published.
                if (mConfigurationResponseBean == null) {
                    mConfigurationResponseBean = SPUtil.INSTANCE.getParcelable("configuration",ConfigurationResponseBean.class,new ConfigurationResponseBean());
                }

                if (mConfigurationUtil == null) {
                    mConfigurationUtil = new ConfigurationUtil();
                }
            }
        }
        return mConfigurationUtil;
    }

    public int getpushType() {
        return mConfigurationResponseBean.pushType;
    }

    public boolean isBaiDuHeiHeSdkNeedInit() {
        // These switches read whichever bean is current, so a later setConfigurationResponseBean
        // changes the answer at once.
        return mConfigurationResponseBean.isBaiduHeiHeSdkNeedInit == Switch.ON.getValue();
    }

    public boolean isWpkSdkNeedInit() {
        return mConfigurationResponseBean.isWpkSdkNeedInit == Switch.ON.getValue();
    }

    public boolean isAdOpen() {
        return mConfigurationResponseBean.adSwitch == Switch.ON.getValue();
    }

    public boolean allGray() {
        return mConfigurationResponseBean.allGray == Switch.ON.getValue();
    }

    public boolean yunqing() {
        return mConfigurationResponseBean.yunqing == Switch.ON.getValue();
    }

    public boolean tencentCloudFace() {
        return mConfigurationResponseBean.tencentCloudFace == Switch.ON.getValue();
    }

    public void setConfigurationResponseBean(ConfigurationResponseBean bean) {
        ConfigurationUtil.mConfigurationResponseBean = bean;
        latestSettings = true;
        // Stored under the same key getInstance reads, so the next process starts from this bean.
        SPUtil.INSTANCE.putParcelable("configuration",mConfigurationResponseBean);
    }

    public ConfigurationResponseBean getConfigurationResponseBean(){
        return mConfigurationResponseBean;
    }

    public int getShowHoverInterval() {
        return mConfigurationResponseBean.showHoverInterval;
    }

    /**
     * The home screen asks for the reward rules again once its cached copy is older than this.
     */
    public long getRewardRulesTimeInterval() {
        return RULES_TIME_INTERVAL;
    }

    /**
     * Same age limit for the cached withdraw rules.
     */
    public long getWithdrawRulesTimeInterval() {
        return RULES_TIME_INTERVAL;
    }

    public long getShowPopupInterval() {
        return POPUP_TIME_INTERVAL;
    }

    public long getActivitiesTimeInterval() {
        return POPUP_TIME_INTERVAL;
    }

    public long getSignInfoTimeInterval() {
        return SIGN_INFO_TIME_INTERVAL;
    }

    public int getPolicySwitchSystemInviteSMS() {
        return mConfigurationResponseBean.policySwitchSystemInviteSMS;
    }

    public boolean isAmapSdkNeedInit() {
        return mConfigurationResponseBean.isAmapSdkNeedInit == Switch.ON.getValue();
    }

    public long getArticleEndAdTimeout() {
        return mConfigurationResponseBean.articleEndAdTimeout;
    }

    public String getRedPackOccurTips() {
        return mConfigurationResponseBean.redPackOccurTips;
    }

    public int getHotTopicStyle() {
        return mConfigurationResponseBean.hotTopicStyle;
    }

    public void setUserConfig(UserConfigResponseBean userConfig) {
        mUserConfig = userConfig;
        // The in-memory copy is replaced as well as the stored one, so getUserConfig returns the
        // new value at once without reading storage again.
        SpUtil.getInstance().putObject("userConfig", userConfig);
    }

    private UserConfigResponseBean getUserConfig() {
        if (mUserConfig == null) {
            // Loaded once and then cached; when nothing is stored, the default bean is used.
            mUserConfig = SpUtil.getInstance().getObject("userConfig", UserConfigResponseBean.class, new UserConfigResponseBean());
        }
        return mUserConfig;
    }

    public boolean isReadRewardHidden() {
        // Each hide flag hides its entry only when it equals 1; 0 or any other value leaves the
        // entry shown.
        return getUserConfig().hideReadReward == 1;
    }

    public boolean isFeedRedpackHidden() {
        return getUserConfig().hideFeedRedpack == 1;
    }

    /**
     * 信息流红包随用户配置 hideFeedRedpack 关闭
     */
    public boolean isRedPacketDisabled() {
        return isFeedRedpackHidden();
    }

    public boolean isGuessHidden() {
        return getUserConfig().hideGuess == 1;
    }

    public boolean isMoneyHidden() {
        return getUserConfig().hideMoney == 1;
    }

    public boolean isTaskCenterHidden() {
        return getUserConfig().hideTaskCenter == 1;
    }

    public boolean isUserCenterHidden() {
        return getUserConfig().hideUserCenter == 1;
    }

    public boolean isNewUserNoticeHidden() {
        return getUserConfig().hideNewUserNotice == 1;
    }

    /**
     * 真实阅读：effectiveRead 不为 0 时开启
     */
    public boolean isEffectiveRead() {
        // Unlike the hide flags, any non-zero value turns this on, so 2 also counts as enabled.
        return getUserConfig().effectiveRead != 0;
    }

    /**
     * 无现金入口时，红包奖励弹窗也不出
     */
    public boolean isRewardDisabled() {
        return isMoneyHidden();
    }
}
