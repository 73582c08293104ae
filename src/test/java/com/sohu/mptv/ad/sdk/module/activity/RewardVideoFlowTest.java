package com.sohu.mptv.ad.sdk.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.sohu.mptv.ad.sdk.module.api.SohuAdConfig;
import com.sohu.mptv.ad.sdk.module.api.SohuAdSdkFactory;
import com.sohu.mptv.ad.sdk.module.api.loader.ISohuRewardVideoAdLoader;
import com.sohu.mptv.ad.sdk.R;
import com.sohu.quicknews.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The reward ad as the app shows it: with no ad network ready, the fallback screen counts down,
 * reports the reward to the caller's listener, and its close button (tapped) closes it and reports the close.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoFlowTest {

    @Test
    public void fallbackRewardCountsDownThenRewardsAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SohuAdConfig.sohuAdConfig = null;
        SohuAdSdkFactory.instacne = null;
        new SohuAdConfig.Builder().setAdFlow("news").setDid("test-did").setContext(app).build();

        final List<String> events = new ArrayList<>();
        ISohuRewardVideoAdLoader loader = SohuAdSdkFactory.getInstance().createSohuRewardVideoAdLoader();
        loader.prepareRewardVideoAd();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        loader.showRewardVideoAd(caller, new ISohuRewardVideoAdLoader.RewardVideoAdListener() {
            @Override
            public void onShow() {
                events.add("show");
            }

            @Override
            public void onClose() {
                events.add("close");
            }

            @Override
            public void onVideoPlayedComplete(int type) {
                events.add("complete:" + type);
            }

            @Override
            public void onVideoPlayedError() {
                events.add("error");
            }
        }, null);

        Intent splashIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(ToutiaoSplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        ToutiaoSplashActivity splash = Robolectric.buildActivity(ToutiaoSplashActivity.class, splashIntent).create().get();
        Intent rewardIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), rewardIntent.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        RewardVideoActivity reward = Robolectric.buildActivity(RewardVideoActivity.class, rewardIntent).setup().get();
        View close = reward.findViewById(R.id.close);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(events.isEmpty());
        assertEquals(View.INVISIBLE, close.getVisibility());

        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(1, events.size());
        assertEquals("complete:3", events.get(0));

        // a finger's tap on it, as the window gets it
        Screens.touch(close);
        ShadowLooper.idleMainLooper();
        assertEquals("close", events.get(1));
        assertTrue(reward.isFinishing());
    }
}
