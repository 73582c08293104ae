package com.sohu.quicknews.articleDetailModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.commonLib.widget.commentX.InputCommentDialog;
import com.sohu.quicknews.homeModel.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An article opened from the feed: its detail and related articles from the backend. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {
    @Before
    public void start() throws Exception {
        Screens.startStandIns();
    }

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void tappingAFeedItemOpensTheArticle() throws Exception {
        View page = openArticle();
        assertTrue(Screens.withText(page, "新一代折叠屏手机发布") != null);
        assertTrue(Screens.withText(page, "科技日报") != null);
    }

    @Test
    public void theCommentBarUnderTheArticleTakesAFinger() throws Exception {
        View page = openArticle();
        Screens.touch(Screens.withText(page, RuntimeEnvironment.getApplication().getString(R.string.comment_bar_add)));
        assertTrue(ShadowDialog.getLatestDialog() instanceof InputCommentDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The feed's first row tapped; the article page it opens, once its related reading shows. */
    private static View openArticle() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View screen = home.getWindow().getDecorView();
        Screens.waitFor("the feed row", () -> Screens.withText(screen, "新一代折叠屏手机发布") != null);
        View row = Screens.withText(screen, "新一代折叠屏手机发布");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(ArticleDetailActivity.class, next).setup().get();
        View page = detail.getWindow().getDecorView();
        // the body from the backend, then the other article of its channel as related reading
        Screens.waitFor("the related article", () -> Screens.withText(page, "城市无人驾驶公交开始试运行") != null);
        return page;
    }
}
