package com.sohu.quicknews.articleModel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.commonLib.activity.ActionActivity;
import com.sohu.quicknews.homeModel.activity.HomeActivity;
import com.sohu.quicknews.routeModel.RouterInit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** A push link to a comment opens the comment's own page, which shows the comment and its like button. */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailActivityTest {

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void aLinkToACommentShowsTheComment() throws Exception {
        Screens.login(Screens.startStandIns(), "13800000001");
        // the first comment on the article, posted from its comment bar
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ActionRouter.route(start, RouterInit.INFO_NEWS_ROUTE_BASE + "/native/article_detail?code=a1001"));
        Activity article = Screens.launchNext();
        Screens.tap(article.findViewById(R.id.btn_comment_add));
        Dialog input = ShadowDialog.getLatestDialog();
        Screens.edit(input.getWindow().getDecorView()).setText("这条新闻写得很清楚");
        Screens.tap(input.findViewById(R.id.dialog_tv_send_comment));
        Screens.waitFor("the comment toast", () -> Screens.toasted(article.getString(R.string.comment_success)));

        // the link's landing page starts the home screen, then the comment's page
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("infonews://sohu.com/native.open?pagetype=5&commentId=1&newsId=a1001"));
        Robolectric.buildActivity(ActionActivity.class, link).create();
        assertEquals(HomeActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        Screens.waitFor("the comment's page", () -> app.peekNextStartedActivity() != null);
        Activity page = Screens.launchNext();
        assertEquals(CommentDetailActivity.class, page.getClass());

        View screen = page.getWindow().getDecorView();
        Screens.waitForText(screen, "这条新闻写得很清楚");
        View like = page.findViewById(R.id.c_like);
        assertTrue(like.isShown() && like.getWidth() > 0 && like.getHeight() > 0);
    }
}
