package com.sohu.quicknews.articleModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.articleDetailModel.ArticleDetailActivity;
import com.sohu.quicknews.articleModel.activity.SearchActivity;
import com.sohu.quicknews.homeModel.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A word typed in the feed's search box opens the search page with its results; a tapped result opens its article. */
@RunWith(RobolectricTestRunner.class)
public class SearchFromFeedTest {

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void theFeedBoxSearchesAndATappedResultOpens() throws Exception {
        Screens.startStandIns();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.waitFor("the feed", () -> Screens.withText(home.getWindow().getDecorView(), "新一代折叠屏手机发布") != null);

        EditText box = Screens.edit(home.findViewById(R.id.search_toolbar));
        box.setText("马拉松");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Activity search = Screens.launchNext();
        assertEquals(SearchActivity.class, search.getClass());
        View page = search.getWindow().getDecorView();
        Screens.waitFor("the found article", () -> Screens.withText(page, "马拉松赛事报名人数创新高") != null);
        assertNull("the result's date", Screens.withText(page, "01-01"));

        Screens.click(page, "马拉松赛事报名人数创新高");
        Activity article = Screens.launchNext();
        assertEquals(ArticleDetailActivity.class, article.getClass());
        Screens.waitForText(article.getWindow().getDecorView(), "体育前线");
    }
}
