package com.sohu.quicknews.articleModel.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.quicknews.homeModel.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A web item of the feed opens its page in the app's web view. */
@RunWith(RobolectricTestRunner.class)
public class ArticleChannelFragmentTest {
    private static final String PAGE = "https://share.example/special/winter.html";

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void aWebItemOpensItsPage() throws Exception {
        StandInServer.start(JSON.parseObject("{channels: [{spm: 'smzx.home.fd-tjtd', name: '推荐', all: true}], articles: ["
                + "{code: 'h1', title: '冬季出行专题', url: '" + PAGE + "', publishTime: 1733600000000}]}"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View screen = home.getWindow().getDecorView();
        Screens.waitForText(screen, "冬季出行专题");
        Screens.click(screen, "冬季出行专题");
        Activity page = Screens.launchNext();
        assertEquals(CommonWebViewActivity.class, page.getClass());
        assertEquals(PAGE, shadowOf((WebView) page.findViewById(R.id.common_webview)).getLastLoadedUrl());
    }
}
