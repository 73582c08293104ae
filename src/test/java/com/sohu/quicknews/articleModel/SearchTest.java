package com.sohu.quicknews.articleModel;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.articleModel.activity.SearchActivity;
import com.sohu.quicknews.homeModel.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search page: the hot words, and a word typed and searched lists the backend's articles that hold it. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void aSearchedWordListsTheArticlesHoldingIt() throws Exception {
        Screens.startStandIns();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SearchActivity.start(home);
        Activity search = Screens.launchNext();
        View page = search.getWindow().getDecorView();
        Screens.waitFor("the search box", () -> search.findViewById(R.id.search_toolbar) != null);
        Screens.waitFor("the hot words", () -> Screens.withText(page, "折叠屏") != null);

        Screens.edit(search.findViewById(R.id.search_toolbar)).setText("马拉松");
        Screens.tap(search.findViewById(R.id.search_text_btn));
        Screens.waitFor("the found article", () -> Screens.withText(page, "马拉松赛事报名人数创新高") != null);
        assertTrue(Screens.withText(page, "新一代折叠屏手机发布") == null);
    }

    @Test
    public void aGuessHoldingTheWordIsListedToo() throws Exception {
        StandInServer.start(JSON.parseObject("{channels: [{spm: 'smzx.home.fd-life', name: '生活', all: true}], articles: ["
                + "{code: 'g1', channel: 'smzx.home.fd-life', title: '足球场边的咖啡馆', content: '<p>足球</p>', publishTime: 1733900000000},"
                + "{code: 'g2', channel: 'smzx.home.fd-life', kind: 'guess', title: '周末的足球赛谁能赢', content: '<p>足球</p>', publishTime: 1733800000000}]}"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SearchActivity.start(home, "足球");
        View page = Screens.launchNext().getWindow().getDecorView();
        Screens.waitFor("the results", () -> Screens.withText(page, "足球场边的咖啡馆") != null);
        assertTrue(Screens.withText(page, "周末的足球赛谁能赢") != null);
    }
}
