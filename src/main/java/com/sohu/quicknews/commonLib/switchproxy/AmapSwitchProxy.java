/*
 * Gates the map location feature behind the map SDK configuration switch. One shared instance is
 * reached through getInstance. startLocation starts a location report only when initialized() from
 * the base proxy returns true.
 */
package com.sohu.quicknews.commonLib.switchproxy;

import android.app.Application;

import com.sohu.quicknews.commonLib.service.ReportLocationHelper;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;

public class AmapSwitchProxy extends BaseSwitchProxy<Application> {

    @Override
    protected void init(Application application) {
    }

    @Override
    public boolean getConfigurationSwitch() {
        return ConfigurationUtil.getInstance().isAmapSdkNeedInit();
    }

    public static AmapSwitchProxy getInstance() {
        return AmapSwitchProxy.Singleton.amapSwitchProxy;
    }

    /**
     * Holder class, so the shared instance is created the first time getInstance touches this
     * class.
     */
    private static class Singleton {
        private static volatile AmapSwitchProxy amapSwitchProxy = new AmapSwitchProxy();
    }

    public void startLocation() {
        if (initialized()) {
            new ReportLocationHelper().startLocation();
        }
    }
}
