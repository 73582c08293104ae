/*
 * Starts the lucky new-year activity. The Builder collects marker, master color, nickname and
 * debug flag, and fills in a default color. launch() checks its arguments, then pushes the
 * settings into the shared LuckyConfig singleton and stores the nickname. It then opens the main
 * task screen through Navigator. The configuration and nickname are written before navigation is
 * requested.
 */
package com.yd.task.lucky.newyear;

import android.content.Context;
import android.text.TextUtils;

import com.yd.base.util.log.LogUtil;
import com.yd.task.lucky.newyear.helper.LuckyNewYearDataStorage;
import com.yd.task.lucky.newyear.pojo.config.LuckyConfig;

public class LuckyNewYearLaunchManager {
    private String masterColor;
    private String marker;
    private boolean isDebug;
    private String nickName;

    /**
     * With the no-arg constructor, all strings stay null and debug stays false, and launch passes
     * these values on to LuckyConfig as they are.
     */
    public LuckyNewYearLaunchManager() {
    }

    public LuckyNewYearLaunchManager(String nickName,String marker, String maskColor, boolean isDebug) {
        this.nickName = nickName;
        this.marker = marker;
        this.masterColor = maskColor;
        this.isDebug = isDebug;
    }

    /**
     * 拉起活动
     *
     * @param activity 要拉起活动的 Activity，必填
     * @param appId    ID，必填
     * @param userId   用户 ID
     */
    public void launch(Context activity, final String appId, String userId) {
        // A null context or an empty or null appId only logs an error and returns, so nothing is
        // configured and no screen opens.
        if (activity == null) {
            LogUtil.e("请传入正确的 Activity");
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            LogUtil.e("请传入正确的 ID");
            return;
        }
        // The config gets the application context, while the caller's own context is used for
        // navigation below.
        LuckyConfig.getInstance()
                .setMasterColor(masterColor)
                .setImmersion()
                .setStatusBarColor(null)
                .setDebug(isDebug)
                .setMarker(marker)
                .build(activity.getApplicationContext(), appId, userId);
        LuckyNewYearDataStorage.getInstance().putNickName(nickName);
        Navigator.getInstance().navigateToTaskActivity(activity);
    }

    public static class Builder {
        private String masterColor;
        private String marker;
        private boolean isDebug;
        private String nickName;


        public Builder setMarker(String marker) {
            this.marker = marker;
            return this;
        }

        public Builder setMasterColor(String masterColor) {
            this.masterColor = masterColor;
            return this;
        }

        public Builder setDebug(boolean debug) {
            isDebug = debug;
            return this;
        }

        public Builder setNickname(String nickname) {
            this.nickName = nickname;
            return this;
        }

        public LuckyNewYearLaunchManager build() {
            // An empty or null master color falls back to #FF3C2F. An unset marker or nickname
            // stays null, and debug defaults to false.
            if (TextUtils.isEmpty(masterColor)) {
                masterColor = "#FF3C2F";
            }
            return new LuckyNewYearLaunchManager(nickName,marker, masterColor, isDebug);
        }
    }
}
