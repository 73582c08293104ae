/*
 * Starts the crash reporting SDK when its configuration switch is on and tags its reports with the
 * device id and channel. onExit forwards the exit call only after initialization has finished.
 */
package com.sohu.quicknews.commonLib.switchproxy;

import android.app.Application;

import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.uc.crashsdk.export.CrashApi;

public class WpkSwitchProxy extends BaseSwitchProxy<Application> {
    private static final String WPK_DEBUG_APP_ID = "YOUR_WPK_DEBUG_APP_ID";
    private static final String WPK_RELEASE_APP_ID = "YOUR_WPK_RELEASE_APP_ID";

    private CrashApi crashApi;

    @Override
    protected void init(Application application) {
        // The release app id is used, with false as the third argument; if this call or the header
        // calls throw, initialize leaves mInitialized false.
        crashApi = CrashApi.createInstanceEx(application, WPK_RELEASE_APP_ID, false);
        crashApi.addHeaderInfo("appUserId", DeviceUtil.getInstance().getDid());
        crashApi.addHeaderInfo("appChannel", DeviceUtil.getInstance().getChannel(MApplication.mContext));
    }

    @Override
    public boolean getConfigurationSwitch() {
        return ConfigurationUtil.getInstance().isWpkSdkNeedInit();
    }

    public void onExit() {
        if (!mInitialized) {
            return;
        }
        if (crashApi != null) {
            crashApi.onExit();
        }
    }

    public static WpkSwitchProxy getInstance() {
        return WpkSwitchProxy.Singleton.wpkSwitchProxy;
    }

    private static class Singleton {
        private static volatile WpkSwitchProxy wpkSwitchProxy = new WpkSwitchProxy();

    }
}
