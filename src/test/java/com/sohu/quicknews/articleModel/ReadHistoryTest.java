package com.sohu.quicknews.articleModel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.articleModel.activity.ReadHistoryActivity;
import com.sohu.quicknews.articleModel.activity.SearchActivity;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.homeModel.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Two articles read from the search page are listed on the reading-history page. */
@RunWith(RobolectricTestRunner.class)
public class ReadHistoryTest {

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void theHistoryPageListsTheArticlesRead() throws Exception {
        StandInServer.start(JSON.parseObject("{channels: [{spm: 'smzx.home.fd-life', name: '生活', all: true}], articles: ["
                + "{code: 'h1', channel: 'smzx.home.fd-life', title: '河边的早晨', content: '<p>散步</p>', publishTime: 1733900000000},"
                + "{code: 'h2', channel: 'smzx.home.fd-life', title: '山里的傍晚', content: '<p>散步</p>', publishTime: 1733800000000},"
                + "{code: 'h3', channel: 'smzx.home.fd-life', title: '城里的夜市', content: '<p>小吃</p>', publishTime: 1733700000000}]}"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SearchActivity.start(home, "散步");
        View page = Screens.launchNext().getWindow().getDecorView();
        Screens.waitFor("the results", () -> Screens.withText(page, "山里的傍晚") != null);
        Screens.click(page, "河边的早晨");
        Screens.launchNext();
        Screens.pump(1100); // the rows' click guard
        Screens.click(page, "山里的傍晚");
        Screens.launchNext();

        UriRouter.openPage(home, 21);
        Activity history = Screens.launchNext();
        assertEquals(ReadHistoryActivity.class, history.getClass());
        View list = history.findViewById(R.id.sohuRecyclerView);
        Screens.waitFor("both articles read", () -> Screens.withText(list, "河边的早晨") != null
                && Screens.withText(list, "山里的傍晚") != null);
        assertEquals(null, Screens.withText(list, "城里的夜市"));
    }
}
