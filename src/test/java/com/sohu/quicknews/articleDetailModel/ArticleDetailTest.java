package com.sohu.quicknews.articleDetailModel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.proto.rawlog.nano.Log;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An article opened from the feed: its detail and related articles from the backend; its report page. */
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

    @Test
    public void aReportWithAReasonIsSentAndThePageCloses() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle article = new Bundle(); // what an article page's report entry gives
        article.putString("topicId", "1001");
        article.putInt("articleRecReason", 0);
        article.putInt("articleType", 0);
        UriRouter.openPageWithBundle(from, 8, article);
        Activity report = Screens.launchNext();
        View page = report.getWindow().getDecorView();
        Screens.waitForText(page, report.getString(R.string.reason_1));
        Screens.click(page, report.getString(R.string.reason_1));
        Screens.tap(report.findViewById(R.id.submit));

        List<Log> sent = new ArrayList<>();
        Screens.waitFor("the report log", () -> {
            sent.clear();
            for (JSONObject upload : StandInServer.get().backend.reports("log/report")) {
                sent.add(readLog(upload.getObject("message", byte[].class)));
            }
            return sent.stream().anyMatch(log -> log.event == 6);
        });
        Log log = sent.stream().filter(l -> l.event == 6).findFirst().get();
        assertEquals("1001", log.entityDetail.contentId[0]);
        assertArrayEquals(new int[]{1}, log.reportReason.predefineReason);
        Screens.pump(1500);
        assertTrue(report.isFinishing());
    }

    /** A length-delimited raw log as the log service gets it. */
    private static Log readLog(byte[] message) {
        try {
            CodedInputByteBufferNano in = CodedInputByteBufferNano.newInstance(message);
            int length = in.readRawVarint32();
            return Log.parseFrom(Arrays.copyOfRange(message, in.getPosition(), in.getPosition() + length));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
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
