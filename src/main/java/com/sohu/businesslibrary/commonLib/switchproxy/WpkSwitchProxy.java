/*
 * Wraps the crash-reporting SDK as a singleton controlled by the WPK switch. When the switch is
 * on, initSdk creates the CrashApi with the debug or release key, chosen by the library's debug
 * flag, and adds the device id and channel as header info. exit forwards onExit only when
 * initialization succeeded and an API instance exists.
 */
package com.sohu.businesslibrary.commonLib.switchproxy;

import android.app.Application;

import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.ConfigurationUtil;
import com.sohu.commonLib.utils.DeviceUtil;
import com.uc.crashsdk.export.CrashApi;

public class WpkSwitchProxy extends BaseSwitchProxy<Application> {
    private static final String appKey = "YOUR_WPK_APP_KEY";
    private static final String debugAppKey = "YOUR_WPK_DEBUG_APP_KEY";

    public static WpkSwitchProxy getInstance() {
        return Singleton.instance;
    }

    private CrashApi crashApi;

    @Override
    public boolean isEnabled() {
        return ConfigurationUtil.getInstance().isWpkSdkNeedInit();
    }

    @Override
    protected void initSdk(Application context) {
        if (CommonLibrary.getInstance().isDebug()) {
            crashApi = CrashApi.createInstanceEx(context, debugAppKey, true);
        } else {
            crashApi = CrashApi.createInstanceEx(context, appKey, false);
        }
        // Header values are read once at init, so a later change to the device id or channel is
        // not reflected.
        crashApi.addHeaderInfo("appUserId", DeviceUtil.getInstance().getCid2());
        crashApi.addHeaderInfo("appChannel", DeviceUtil.getInstance().getChannel(CommonLibrary.getInstance().getApplication()));
    }

    public void exit() {
        // Both conditions are checked because crashApi can be set while initialized is false, when
        // addHeaderInfo throws after the instance was created.
        if(initialized && crashApi != null){
            crashApi.onExit();
        }
    }

    /**
     * Holder class: the instance is created on the first getInstance call.
     */
    private static class Singleton {

        private static volatile WpkSwitchProxy instance = new WpkSwitchProxy();
    }
}
