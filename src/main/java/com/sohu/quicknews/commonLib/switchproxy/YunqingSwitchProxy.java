/*
 * Initializes the SDK with a fixed channel id when its switch is on. start then builds an
 * HdLaunchManager and launches it for the current user from an Activity.
 */
package com.sohu.quicknews.commonLib.switchproxy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.yd.activity.HdLaunchManager;
import com.yd.ydsdk.manager.YdConfig;

public class YunqingSwitchProxy extends BaseSwitchProxy<Application> {
    public static final String CHANNEL_ID = "shzx-android";

    @Override
    protected void init(Application application) {
        YdConfig ydConfig = YdConfig.getInstance();
        ydConfig.init(application, CHANNEL_ID, false);
    }

    @Override
    public boolean getConfigurationSwitch() {
        return ConfigurationUtil.getInstance().yunqing();
    }

    public static YunqingSwitchProxy getInstance() {
        return Singleton.switchProxy;
    }

    public void start(Context context) {
        if (!mInitialized) return;
        // launch needs an Activity, so any other kind of context is ignored silently, as is any
        // call made before initialization.
        if (!(context instanceof Activity)) return;
        HdLaunchManager taskLaunchManager = new HdLaunchManager.Builder()
                .setDebug(false)
                .build();
        // The user id gets a shzx_ prefix; for example, user 1024 is sent as shzx_1024.
        String userId = "shzx_" + UserInfoManager.getUserInfo().getUserId();
        taskLaunchManager.launch((Activity) context, CHANNEL_ID, userId);
    }

    private static class Singleton {
        private static volatile YunqingSwitchProxy switchProxy = new YunqingSwitchProxy();
    }
}
