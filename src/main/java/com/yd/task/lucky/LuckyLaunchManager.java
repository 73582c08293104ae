/*
 * Collects a nickname, marker, master color and debug flag, then starts the lucky task flow.
 * launch checks its context and credentials, configures the LuckyConfig singleton with these
 * values against the application context, and stores the nickname in LuckyDataStorage. Only after
 * that does it ask Navigator to open the task screen, so the config is in place before that screen
 * starts.
 */
package com.yd.task.lucky;

import android.content.Context;
import android.text.TextUtils;

import com.yd.base.util.log.LogUtil;
import com.yd.task.lucky.helper.LuckyDataStorage;
import com.yd.task.lucky.pojo.config.LuckyConfig;

/**
 * Holds launch options and opens the lucky task screen. Instances normally come from the Builder,
 * whose build() supplies a default master color when none is set.
 */
public class LuckyLaunchManager {
    private String nickName;
    private String marker;
    private String masterColor;
    private boolean isDebug;

    /**
     * Leaves every option null or false; unlike Builder.build, nothing here supplies a master
     * color.
     */
    public LuckyLaunchManager() {
    }

    public LuckyLaunchManager(String nickName, String marker, String masterColor, boolean isDebug) {
        this.nickName = nickName;
        this.marker = marker;
        this.masterColor = masterColor;
        this.isDebug = isDebug;
    }

    /**
     * A null context, or an empty id or secret, logs and returns before any shared config or
     * storage changes.
     */
    public void launch(Context context, final String appId, final String appSecrte) {
        if (context == null) {
            com.yd.base.util.log.LogUtil.e("请传入正确的 Activity");
            return;
        }

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecrte)) {
            LogUtil.e("请传入正确的 ID");
            return;
        }

        LuckyConfig.getInstance()
                .setMasterColor(this.masterColor)
                .setImmersion()
                .setStatusBarColor(null)
                .setDebug(this.isDebug)
                .setMarker(this.marker)
                .build(context.getApplicationContext(), appId, appSecrte);

        // Stored as given, which is null when the builder never set a nickname.
        LuckyDataStorage.getInstance().putNickName(this.nickName);

        Navigator.getInstance().navigateToTaskActivity(context);
    }

    public static class Builder {
        private String nickName;
        private String marker;
        private String masterColor;
        private boolean isDebug;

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

        public LuckyLaunchManager build() {
            // An unset master color falls back to the default red
            if (TextUtils.isEmpty(this.masterColor)) {
                this.masterColor = "#FF3C2F";
            }
            return new LuckyLaunchManager(this.nickName, this.marker, this.masterColor, this.isDebug);
        }
    }
}
