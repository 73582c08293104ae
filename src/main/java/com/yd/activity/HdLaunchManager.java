package com.yd.activity;

import android.content.Context;
import android.text.TextUtils;

import com.yd.base.util.YdConfig;
import com.yd.base.util.log.LogUtil;

/**
 * 拉起任务首页：先按渠道与虚拟用户 ID 完成配置
 */
public class HdLaunchManager {
    private final String marker;
    private final String masterColor;
    private final boolean isDebug;

    private HdLaunchManager(String marker, String masterColor, boolean isDebug) {
        this.marker = marker;
        this.masterColor = masterColor;
        this.isDebug = isDebug;
    }

    public void launch(Context context, String channel, String virtualUserId) {
        if (context == null) {
            LogUtil.e("请传入正确的 Activity");
            return;
        }
        if (TextUtils.isEmpty(channel)) {
            LogUtil.e("请传入正确的 ID");
            return;
        }
        YdConfig.getInstance()
                .setMasterColor(masterColor)
                .setMarker(marker)
                .setImmersion()
                .setStatusBarColor(null)
                .setDebug(isDebug)
                .build(context.getApplicationContext(), channel, virtualUserId);
        Navigator.getInstance().navigateToTaskActivity(context);
    }

    public static class Builder {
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

        public HdLaunchManager build() {
            return new HdLaunchManager(marker, masterColor, isDebug);
        }
    }
}
