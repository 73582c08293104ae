/*
 * Exposes the all-gray configuration flag as a singleton switch proxy; init does nothing, so after
 * initialize the initialized state simply matches the flag.
 */
package com.sohu.quicknews.commonLib.switchproxy;

import android.app.Application;

import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;

public class AllGraySwitchProxy extends BaseSwitchProxy<Application> {

    @Override
    protected void init(Application application) {
    }

    @Override
    public boolean getConfigurationSwitch() {
        // Read once per initialize call and stored in mConfigurationSwitch.
        return ConfigurationUtil.getInstance().allGray();
    }

    public static AllGraySwitchProxy getInstance() {
        return AllGraySwitchProxy.Singleton.allGraySwitchProxy;
    }

    private static class Singleton {
        private static volatile AllGraySwitchProxy allGraySwitchProxy = new AllGraySwitchProxy();

    }
}
