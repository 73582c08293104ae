package com.sohu.quicknews.articleModel.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.homeModel.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search page: searching with an empty box searches the hint word the box shows, and finds nothing for it. */
@RunWith(RobolectricTestRunner.class)
public class SearchEmptyTest {

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void anEmptySearchSearchesTheHint() throws Exception {
        Screens.startStandIns();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SearchActivity.start(home);
        Activity search = Screens.launchNext();
        Screens.waitFor("the search box", () -> search.findViewById(R.id.search_toolbar) != null);
        assertEquals(search.getString(R.string.search_hint), Screens.edit(search.findViewById(R.id.search_toolbar)).getHint().toString());

        Screens.tap(search.findViewById(R.id.search_text_btn));
        Screens.waitFor("the empty result", () -> search.findViewById(R.id.layout_no_result).isShown());
    }
}
