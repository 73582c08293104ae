package com.yd.ydsdk.manager;

import android.app.Application;

/**
 * 广告 SDK 的初始化入口，实现为 YdConfigImpl
 */
public interface YdConfig {

    static YdConfig getInstance() {
        return YdConfigImpl.getInstance();
    }

    void init(Application application, String channelId);

    void init(Application application, String channelId, boolean isDebug);
}
