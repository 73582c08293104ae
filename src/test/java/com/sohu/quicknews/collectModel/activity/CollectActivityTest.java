package com.sohu.quicknews.collectModel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.homeModel.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An article collected on its detail page is listed under the user's favourites, and uncollected leaves them. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {
    private static final String TITLE = "新一代折叠屏手机发布";

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void collectedArticleIsListedUntilUncollected() throws Exception {
        StandInServer server = Screens.startStandIns();
        Screens.login(server, "13800000001");
        HomeActivity home = Screens.launch(HomeActivity.class, new Intent());
        View feed = home.getWindow().getDecorView();
        Screens.waitForText(feed, TITLE);
        Screens.click(feed, TITLE);
        Activity detail = Screens.launchNext();
        Screens.waitForText(detail.getWindow().getDecorView(), "科技日报");
        Screens.tap(detail.findViewById(R.id.iv_collect));
        Screens.waitFor("the collect toast", () -> Screens.toasted(detail.getString(R.string.collect_suc)));

        // the user's page from the head on the home screen, then its favourites entry
        Screens.tap(home.findViewById(R.id.img_user_head));
        Activity user = Screens.launchNext();
        Screens.click(user.getWindow().getDecorView(), user.getString(R.string.collect));
        Activity list = Screens.launchNext();
        assertEquals(CollectActivity.class, list.getClass());
        Screens.waitForText(list.getWindow().getDecorView(), TITLE);

        Screens.tap(detail.findViewById(R.id.iv_collect));
        Screens.waitFor("the uncollect toast", () -> Screens.toasted(detail.getString(R.string.collect_fail)));
        CollectActivity.start(user);
        View empty = Screens.launchNext().getWindow().getDecorView();
        Screens.waitForText(empty, user.getString(R.string.collect_empty_tips));
        assertTrue(Screens.withText(empty, TITLE) == null);
    }
}
