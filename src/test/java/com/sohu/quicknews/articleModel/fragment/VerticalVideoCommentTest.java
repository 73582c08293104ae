package com.sohu.quicknews.articleModel.fragment;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.commonLib.widget.commentX.VideoCommentDialog;
import com.sohu.quicknews.homeModel.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The video tab: the video's comment button, at the right of the video, takes a finger and opens its comments. */
@RunWith(RobolectricTestRunner.class)
public class VerticalVideoCommentTest {

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void theCommentButtonOpensTheComments() throws Exception {
        StandInServer.start(JSON.parseObject("{channels: [{spm: 'smzx.home.fd-tjtd', name: '推荐', all: true}], articles: ["
                + "{code: 'v1', title: '一分钟看懂越位规则', author: '体育前线', publishTime: 1733600000000,"
                + " video: {url: 'http://images.example/v1.mp4', duration: 60, width: 720, height: 1280}}]}"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View screen = home.getWindow().getDecorView();
        Screens.waitForText(screen, home.getString(R.string.home_tab_video));
        Screens.click(screen, home.getString(R.string.home_tab_video));
        Screens.waitForText(screen, "评论");

        Screens.touch(Screens.withText(screen, "评论"));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof VideoCommentDialog && d.isShowing()));
    }
}
