package com.sohu.quicknews.articleModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.articleModel.widget.ViewPagerSlide;
import com.sohu.quicknews.homeModel.activity.HomeActivity;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tapping 首页 again while the news tab shows pulls the feed's next articles in. */
@RunWith(RobolectricTestRunner.class)
public class HomeRetapTest {

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void retappingHomeRefreshesTheFeed() throws Exception {
        JSONObject data = JSON.parseObject("{channels: [{spm: 'smzx.home.fd-life', name: '生活', all: true}]}");
        JSONArray articles = new JSONArray();
        for (int i = 1; i <= 12; i++) {
            articles.add(JSON.parseObject("{channel: 'smzx.home.fd-life', content: '<p>x</p>'}")
                    .fluentPut("code", "n" + i).fluentPut("title", "生活新闻 " + i).fluentPut("publishTime", 1733900000000L - i * 1000L));
        }
        StandInServer.start(data.fluentPut("articles", articles));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View screen = home.getWindow().getDecorView();
        ViewPagerSlide pager = home.findViewById(R.id.article_viewpager);
        Screens.waitFor("the feed", () -> Screens.withText(Screens.currentPage(pager), "生活新闻 1") != null);
        Screens.waitFor("the footer", () -> Screens.withText(screen, "首页") != null);

        Screens.click(screen, "首页");
        Screens.waitFor("the refreshed feed", () -> Screens.withText(Screens.currentPage(pager), "生活新闻 11") != null);
    }
}
