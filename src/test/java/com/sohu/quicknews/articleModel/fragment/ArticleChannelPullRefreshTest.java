package com.sohu.quicknews.articleModel.fragment;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The news feed: a finger pulling the list down past the header's height and letting go refreshes it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleChannelPullRefreshTest {

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void pullingTheFeedDownRefreshesIt() throws Exception {
        JSONArray articles = new JSONArray();
        for (int i = 1; i <= 12; i++) {
            articles.add(new JSONObject().fluentPut("code", "n" + i).fluentPut("title", "生活新闻 " + i)
                    .fluentPut("content", "<p>x</p>").fluentPut("publishTime", 1733900000000L - i * 1000L));
        }
        StandInServer.start(JSON.parseObject("{channels: [{spm: 'smzx.home.fd-tjtd', name: '推荐', all: true}]}").fluentPut("articles", articles));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPagerSlide pager = home.findViewById(R.id.article_viewpager);
        Screens.waitFor("the feed", () -> Screens.withText(Screens.currentPage(pager), "生活新闻 1") != null);
        View feed = Screens.currentPage(pager);
        TextView refreshToast = feed.findViewById(R.id.refresh_toast);
        Screens.waitFor("the first load's message to go", () -> refreshToast.getVisibility() != View.VISIBLE);

        // a finger on the list pulls 300 dp down in steps, the screen drawn between them, and lets go
        View list = feed.findViewById(R.id.mRecyclerView);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + 10;
        float step = 30 * home.getResources().getDisplayMetrics().density;
        View window = list.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x, y + 10 * step, 0));

        Screens.waitFor("the refresh's message", () -> refreshToast.getVisibility() == View.VISIBLE);
        // the backend's next two articles come on top
        assertEquals(home.getString(R.string.receive_articlelist_msg, 2), refreshToast.getText().toString());
        Screens.waitForText(feed, "生活新闻 11");
    }
}
