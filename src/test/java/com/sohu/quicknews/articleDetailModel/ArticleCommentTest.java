package com.sohu.quicknews.articleDetailModel;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.commonLib.widget.commentX.CommentMenuDialog;
import com.sohu.quicknews.homeModel.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Comments on an opened article: one posted from the comment bar, a reply to it and a like. */
@RunWith(RobolectricTestRunner.class)
public class ArticleCommentTest {
    private static final String TITLE = "新一代折叠屏手机发布";

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    /** Types into the latest input dialog and taps its send button. */
    private static void send(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.edit(dialog.getWindow().getDecorView()).setText(text);
        Screens.tap(dialog.findViewById(R.id.dialog_tv_send_comment));
    }

    /** The detail list's row that shows the text, scrolling down to it as a user does. */
    private static View row(Activity detail, String text) {
        RecyclerView list = detail.findViewById(R.id.mArticleDetailRv);
        View[] row = new View[1];
        Screens.waitFor("a row showing " + text, () -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            list.scrollBy(0, 100);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Screens.texts(list.getChildAt(i)).contains(text)) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }

    private static Activity openArticle(View feed) throws Exception {
        Screens.click(feed, TITLE);
        Activity detail = Screens.launchNext();
        Screens.waitForText(detail.getWindow().getDecorView(), "科技日报");
        return detail;
    }

    @Test
    public void commentThenReplyAndLikeShowOnTheArticle() throws Exception {
        StandInServer server = Screens.startStandIns();
        Screens.login(server, "13800000001");
        HomeActivity home = Screens.launch(HomeActivity.class, new Intent());
        View feed = home.getWindow().getDecorView();
        Screens.waitForText(feed, TITLE);
        Activity detail = openArticle(feed);

        Screens.tap(detail.findViewById(R.id.btn_comment_add));
        send("屏幕折痕还看得见吗");
        Screens.waitFor("the comment toast", () -> Screens.toasted(detail.getString(R.string.comment_success)));
        View comment = row(detail, "屏幕折痕还看得见吗");
        Screens.waitForText(detail.findViewById(R.id.mArticleDetailRv), detail.getString(R.string.comment_num, 1));

        // a reply in the comment's row, then a like on the comment
        Screens.click(comment, "屏幕折痕还看得见吗");
        send("几乎看不见");
        Screens.waitForText(comment, "几乎看不见");
        Screens.tap(comment.findViewById(R.id.item_comment_ll_like));
        Screens.waitForText(comment.findViewById(R.id.item_comment_tv_like), "1");

        // a second visit reads all of it back from the backend
        detail.finish();
        Activity again = openArticle(feed);
        View kept = row(again, "屏幕折痕还看得见吗");
        assertTrue(Screens.texts(kept).contains("几乎看不见"));
        assertTrue("1".contentEquals(((TextView) kept.findViewById(R.id.item_comment_tv_like)).getText()));
    }

    @Test
    public void aLongPressOnACommentOpensItsMenuAndNoReplyBox() throws Exception {
        Screens.login(Screens.startStandIns(), "13800000001");
        HomeActivity home = Screens.launch(HomeActivity.class, new Intent());
        View feed = home.getWindow().getDecorView();
        Screens.waitForText(feed, TITLE);
        Activity detail = openArticle(feed);
        Screens.tap(detail.findViewById(R.id.btn_comment_add));
        send("屏幕折痕还看得见吗");
        View comment = row(detail, "屏幕折痕还看得见吗").findViewById(R.id.item_rl_comment);

        // a finger held on the comment past the long-press time, then lifted
        int[] at = new int[2];
        comment.getLocationInWindow(at);
        float x = at[0] + comment.getWidth() / 2f;
        float y = at[1] + comment.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        comment.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        comment.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommentMenuDialog);
    }
}
