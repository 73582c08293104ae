package com.sohu.quicknews.commonLib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.commonLib.switchproxy.AllGraySwitchProxy;
import com.sohu.quicknews.homeModel.presenter.HomePresenter;
import com.sohu.quicknews.userModel.bean.ConfigurationResponseBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's configuration (config/getConfigByVer) as the home screen loads it: the stand-in's
 * settings become the switches the app reads, are kept for the next start, and the site-wide gray
 * mode is on at the next start when the configuration says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationUtilTest {

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void homeLoadsTheConfigurationAndGrayModeFollowsItAtTheNextStart() throws Exception {
        JSONObject data = JSONObject.parseObject("{settings: {'config/getConfigByVer':"
                + " {allGray: 1, adSwitch: 0, showHoverInterval: 1800}}}");
        StandInServer.start(data);
        Application app = RuntimeEnvironment.getApplication();
        AllGraySwitchProxy.getInstance().initialize(app);
        assertFalse("gray is off until the configuration says so", AllGraySwitchProxy.getInstance().initialized());

        new HomePresenter(null, app).loadConfiguration();
        // the answer is applied, then kept for the next start
        ConfigurationResponseBean kept = new ConfigurationResponseBean();
        for (int i = 0; i < 200 && (!ConfigurationUtil.getInstance().allGray() || kept.allGray != 1); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            kept = SPUtil.INSTANCE.getParcelable("configuration",
                    ConfigurationResponseBean.class, new ConfigurationResponseBean());
        }

        ConfigurationUtil config = ConfigurationUtil.getInstance();
        assertTrue(config.allGray());
        assertFalse(config.isAdOpen());
        assertEquals(1800, config.getShowHoverInterval());
        assertEquals(1, kept.allGray);
        assertEquals(0, kept.adSwitch);

        AllGraySwitchProxy.getInstance().initialize(app);
        assertTrue(AllGraySwitchProxy.getInstance().initialized());
    }

    @Test
    public void theLocationSdkSwitchIsKeptForTheNextStart() {
        ConfigurationResponseBean answer = new ConfigurationResponseBean();
        answer.isAmapSdkNeedInit = 0;
        ConfigurationUtil.getInstance().setConfigurationResponseBean(answer);

        ConfigurationResponseBean kept = SPUtil.INSTANCE.getParcelable("configuration",
                ConfigurationResponseBean.class, new ConfigurationResponseBean());
        assertEquals(0, kept.isAmapSdkNeedInit);
    }
}
