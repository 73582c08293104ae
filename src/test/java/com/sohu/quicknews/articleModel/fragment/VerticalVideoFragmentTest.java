package com.sohu.quicknews.articleModel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.commonLib.utils.VideoCacheProxy;
import com.sohu.quicknews.homeModel.activity.HomeActivity;
import com.sohu.quicknews.videoModel.VideoActivity;

import java.util.Arrays;
import java.util.LinkedList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Short videos: a video of the news feed opens the video page, the video tab pages through the videos. */
@RunWith(RobolectricTestRunner.class)
public class VerticalVideoFragmentTest {

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void videosOpenFromTheFeedAndShowOnTheVideoTab() throws Exception {
        StandInServer.start(JSON.parseObject("{channels: [{spm: 'smzx.home.fd-tjtd', name: '推荐', all: true}], articles: ["
                + "{code: 'v1', title: '一分钟看懂越位规则', author: '体育前线', publishTime: 1733600000000,"
                + " video: {url: 'http://images.example/v1.mp4', duration: 60, width: 720, height: 1280}},"
                + "{code: 'v2', title: '三分球的出手角度', author: '篮球课堂', publishTime: 1733500000000,"
                + " video: {url: 'http://images.example/v2.mp4', duration: 45, width: 1280, height: 720}},"
                + "{code: 'a1', title: '冬季养生的五个小习惯', content: '<p>早睡</p>', publishTime: 1733400000000}]}"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View screen = home.getWindow().getDecorView();

        // a video of the feed opens the video page with it first, its related videos after it
        Screens.waitForText(screen, "一分钟看懂越位规则");
        Screens.click(screen, "一分钟看懂越位规则");
        Activity page = Screens.launchNext();
        assertEquals(VideoActivity.class, page.getClass());
        View video = page.getWindow().getDecorView();
        Screens.waitForText(video, "一分钟看懂越位规则");
        Screens.waitFor("the related video", () -> ((VideoActivity) page).ui.rv.getAdapter().getItemCount() == 2 + 1);
        ((VideoActivity) page).ui.rv.scrollToPosition(1);
        Screens.waitForText(video, "三分球的出手角度");

        // the video tab lists the videos only, one a page
        Screens.click(screen, home.getString(R.string.home_tab_video));
        Screens.waitForText(screen, "体育前线");
        assertTrue(Screens.texts(screen).contains("一分钟看懂越位规则"));
        assertTrue(Screens.withText(screen, "三分球的出手角度") == null);
    }

    @Test
    public void precachingGoesOnPastAVideoThatIsGone() throws Exception {
        // the tab hands the precache a batch last video first: here gone.mp4, which the server no longer has, then next.mp4
        StandInServer.start(JSON.parseObject("{pages: {'next.mp4': 'next'}}"));
        VideoCacheProxy.getInstance().startPreCache(new LinkedList<>(Arrays.asList(
                "http://dev-portal.example/gone.mp4", "http://dev-portal.example/next.mp4")));

        Screens.waitFor("next.mp4 precached", () -> VideoCacheProxy.getInstance().isCached("http://dev-portal.example/next.mp4"));
    }

    @Test
    public void precachingGoesOnPastAVideoThatDoesNotLoad() throws Exception {
        // the first video's host is not reached (no network for it), the next one is
        StandInServer.start(JSON.parseObject("{pages: {'after.mp4': 'after'}}"));
        VideoCacheProxy.getInstance().startPreCache(new LinkedList<>(Arrays.asList(
                "http://offline-cdn.example/first.mp4", "http://dev-portal.example/after.mp4")));

        Screens.waitFor("after.mp4 precached", () -> VideoCacheProxy.getInstance().isCached("http://dev-portal.example/after.mp4"));
    }
}
