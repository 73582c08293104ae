package com.sohu.quicknews.articleModel;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.articleModel.activity.ChannelManagerActivity;
import com.sohu.quicknews.homeModel.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The channel manager opened from the home screen: a channel added there becomes a home tab. */
@RunWith(RobolectricTestRunner.class)
public class ChannelManagerTest {

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void aChannelAddedInTheManagerBecomesAHomeTab() throws Exception {
        Screens.startStandIns();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tabs = home.findViewById(R.id.article_tabs);
        Screens.waitFor("the channel tabs", () -> Screens.withText(tabs, "体育") != null);
        assertTrue(Screens.withText(tabs, "生活") == null);

        Screens.touch(home.findViewById(R.id.channel_more));
        Activity manager = Screens.launchNext();
        assertTrue(manager instanceof ChannelManagerActivity);
        View page = manager.getWindow().getDecorView();
        Screens.waitFor("the channels to add", () -> Screens.withText(page, "生活") != null);
        Screens.touch(Screens.withText(page, "生活"));
        // closed by its close icon
        Screens.touch(Screens.find(manager.findViewById(R.id.navigation_bar), ImageView.class));
        Screens.waitFor("the new home tab", () -> Screens.withText(tabs, "生活") != null);
    }
}
