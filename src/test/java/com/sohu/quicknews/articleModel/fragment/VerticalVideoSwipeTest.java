package com.sohu.quicknews.articleModel.fragment;

import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.homeModel.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The video tab: a finger's swipe up over the video, as the window gets it, brings the next video. */
@RunWith(RobolectricTestRunner.class)
public class VerticalVideoSwipeTest {

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void aSwipeUpShowsTheNextVideo() throws Exception {
        StandInServer.start(JSON.parseObject("{channels: [{spm: 'smzx.home.fd-tjtd', name: '推荐', all: true}], articles: ["
                + "{code: 'v1', title: '一分钟看懂越位规则', author: '体育前线', publishTime: 1733600000000,"
                + " video: {url: 'http://images.example/v1.mp4', duration: 60, width: 720, height: 1280}},"
                + "{code: 'v2', title: '三分球的出手角度', author: '篮球课堂', publishTime: 1733500000000,"
                + " video: {url: 'http://images.example/v2.mp4', duration: 45, width: 1280, height: 720}}]}"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View screen = home.getWindow().getDecorView();
        Screens.waitForText(screen, home.getString(R.string.home_tab_video));
        Screens.click(screen, home.getString(R.string.home_tab_video));
        Screens.waitForText(screen, "体育前线");

        // the finger goes up the middle of the screen, where the floating red packet does not lie
        int x = screen.getWidth() / 2;
        int from = screen.getHeight() * 3 / 4;
        int to = screen.getHeight() / 4;
        long down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int step = 1; step <= 10; step++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10f, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, to, 0));

        Screens.waitForText(screen, "篮球课堂");
        Screens.pump(1000);
        assertNull(Screens.withText(screen, "体育前线"));
    }
}
