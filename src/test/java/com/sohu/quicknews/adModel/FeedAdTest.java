package com.sohu.quicknews.adModel;

import android.view.View;

import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.homeModel.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The feed's ad slot of the start command's data (an empty ad: nothing to show) goes through the
 * app's ad step to the ad SDK, which takes it into the feed and, when it is shown, sends its show
 * monitor to the ad tracker; the feed's articles show around it.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void theFeedsAdSlotReachesTheAdSdk() throws Exception {
        StandInServer server = Screens.startStandIns();
        View screen = Robolectric.buildActivity(HomeActivity.class).setup().get().getWindow().getDecorView();
        Screens.waitForText(screen, "新一代折叠屏手机发布");
        Screens.waitFor("the slot's show monitor", () -> server.ads.calls().contains("tracker.example/av?impid=feed-1"));
    }
}
