package com.sohu.quicknews.articleModel;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.articleModel.widget.ViewPagerSlide;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.quicknews.homeModel.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The news tab of the home screen: the backend's channels, a channel's feed, its next page. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void homeShowsTheChannelsAndPagesThroughAFeed() throws Exception {
        JSONObject data = JSON.parseObject("{channels: [{spm: 'smzx.home.fd-tjtd', name: '推荐', all: true},"
                + " {spm: 'smzx.home.fd-tech', name: '科技'}, {spm: 'smzx.home.fd-life', name: '生活', mine: false}]}");
        JSONArray articles = new JSONArray();
        for (int i = 1; i <= 12; i++) {
            articles.add(JSON.parseObject("{channel: 'smzx.home.fd-life', content: '<p>x</p>'}")
                    .fluentPut("code", "n" + i).fluentPut("title", "生活新闻 " + i).fluentPut("publishTime", 1733900000000L - i * 1000L));
        }
        articles.add(JSON.parseObject("{code: 't1', channel: 'smzx.home.fd-tech', title: '科技新闻', publishTime: 1733990000000}"));
        StandInServer.start(data.fluentPut("articles", articles));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View screen = home.getWindow().getDecorView();
        ViewPagerSlide pager = home.findViewById(com.sohu.quicknews.R.id.article_viewpager);
        Screens.waitFor("the first channel's feed", () -> Screens.withText(Screens.currentPage(pager), "科技新闻") != null);
        assertTrue(Screens.withText(screen, "科技") != null);
        assertTrue(Screens.withText(screen, "生活") == null);

        // the first page holds ten, the eleventh comes with the next page at the bottom
        SohuRecyclerView list = Screens.find(Screens.currentPage(pager), SohuRecyclerView.class);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        list.scrollToPosition(adapter.getItemCount() - 1);
        Screens.waitFor("the first page's last row", () -> Screens.withText(list, "生活新闻 9") != null);
        assertTrue(Screens.withText(list, "生活新闻 9") != null);
        assertTrue(Screens.withText(list, "生活新闻 12") == null);
        int before = adapter.getItemCount();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Screens.waitFor("the next page", () -> adapter.getItemCount() == before + 3);
        list.scrollToPosition(adapter.getItemCount() - 1);
        Screens.waitFor("the next page's last row", () -> Screens.withText(list, "生活新闻 12") != null);

    }
}
