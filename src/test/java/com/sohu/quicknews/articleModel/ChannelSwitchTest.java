package com.sohu.quicknews.articleModel;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.articleModel.widget.ViewPagerSlide;
import com.sohu.quicknews.homeModel.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Another channel's tab on the home screen: its page slides in with that channel's feed. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSwitchTest {

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void tappingAChannelTabShowsThatChannelsFeed() throws Exception {
        Screens.startStandIns();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPagerSlide pager = home.findViewById(R.id.article_viewpager);
        Screens.waitFor("the first channel's feed", () -> Screens.withText(Screens.currentPage(pager), "新一代折叠屏手机发布") != null);

        Screens.touch(Screens.withText(home.findViewById(R.id.article_tabs), "体育"));
        // the page slides while the screen is drawn, frame by frame as on a device
        View screen = home.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        Screens.waitFor("the 体育 page", () -> {
            screen.draw(frame);
            return Screens.withText(Screens.currentPage(pager), "马拉松赛事报名人数创新高") != null;
        });
        assertTrue(Screens.withText(Screens.currentPage(pager), "新一代折叠屏手机发布") == null);
    }
}
