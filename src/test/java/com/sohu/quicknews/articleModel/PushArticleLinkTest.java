package com.sohu.quicknews.articleModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.articleModel.activity.PictureGroupActivity;
import com.sohu.quicknews.articleModel.activity.SummaryDetailActivity;
import com.sohu.quicknews.articleModel.activity.UrlDetailActivity;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.homeModel.activity.HomeActivity;
import com.sohu.quicknews.videoModel.VideoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push's article link opens the picture-group, summary, web article and video pages, which stay open on the article; a failed web page offers a retry, and the summary page without an article closes. */
@RunWith(RobolectricTestRunner.class)
public class PushArticleLinkTest {
    private static final String PUSH = "infonews://sohu.com/push?action=";

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    /** Routes the push, opens the page it starts and lets it load; the page must not close itself. */
    private Activity openPush(HomeActivity home, String link, Class<?> page) throws Exception {
        assertTrue(ActionRouter.route(home, PUSH + Uri.encode(link)));
        Activity opened = Screens.launchNext();
        assertEquals(page, opened.getClass());
        Screens.pump(500);
        assertFalse(page.getSimpleName() + " closed", opened.isFinishing());
        return opened;
    }

    @Test
    public void pushLinksOpenEachArticleKind() throws Exception {
        Screens.startStandIns();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        openPush(home, "infonews://sohu.com/pushnews?contenttype=2&newsid=a1002&title=" + Uri.encode("城市无人驾驶公交开始试运行"),
                PictureGroupActivity.class);
        openPush(home, "infonews://sohu.com/pushnews?contenttype=5&newsid=a1003&title=" + Uri.encode("马拉松赛事报名人数创新高"),
                SummaryDetailActivity.class);
        Activity web = openPush(home, "infonews://sohu.com/pushnews?contenttype=14&newsid=a1005&url="
                + Uri.encode("http://dev-portal.example/a/a1005"), UrlDetailActivity.class);
        openPush(home, "infonews://sohu.com/pushnews?contenttype=3&newsid=a1004", VideoActivity.class);
        // the web page fails to load: the page offers a retry, not an endless loading
        WebView view = web.findViewById(R.id.webview_content);
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "net::ERR_INTERNET_DISCONNECTED", "http://dev-portal.example/a/a1005");
        assertNotNull(Screens.withText(web.getWindow().getDecorView(), web.getString(R.string.blank_refresh)));
        // the summary page opened by its page number, with no article, closes instead of crashing
        UriRouter.openPage(home, 32);
        assertTrue(Screens.launchNext().isFinishing());
    }
}
