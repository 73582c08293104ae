package com.sohu.quicknews.newTaskModel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sohu.infonews.standin.StandInServer;
import com.sohu.infonews.standin.StatsCollector;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.articleDetailModel.ArticleDetailActivity;
import com.sohu.quicknews.homeModel.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * An article opened from the feed and read to its end: what the app reports of it (its analytics'
 * read event) counts for the read task of the task page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadTaskTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startStandIns();
        Screens.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void anArticleReadToItsEndCountsForTheReadTask() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View screen = home.getWindow().getDecorView();
        Screens.waitFor("the feed row", () -> Screens.withText(screen, "新一代折叠屏手机发布") != null);
        Screens.click(screen, "新一代折叠屏手机发布");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, next).setup().get();
        View page = detail.getWindow().getDecorView();
        Screens.waitFor("the article", () -> Screens.withText(page, "科技日报") != null);
        Screens.pump(500);

        // the reader scrolls down to the article's end
        RecyclerView list = Screens.find(page, RecyclerView.class);
        list.scrollBy(0, 20);
        Screens.pump(500);
        // the app's analytics send what was read on their own timer
        Screens.waitFor("the read reported", () -> texts(server).contains("\"9051\""));

        NewTaskPageActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        Activity tasks = Screens.launchNext();
        View taskPage = tasks.getWindow().getDecorView();
        RecyclerView taskList = tasks.findViewById(R.id.mTaskRv);
        Screens.waitFor("the read task", () -> {
            taskList.scrollBy(0, 100);
            return Screens.withText(taskPage, "阅读3篇文章") != null;
        });
        List<String> shown = Screens.texts(taskPage);
        assertEquals("+30金币(1/3)", shown.get(shown.indexOf("阅读3篇文章") + 1));
    }

    private static String texts(StandInServer server) {
        StringBuilder all = new StringBuilder();
        for (StatsCollector.Upload upload : server.stats.uploads("sa")) {
            all.append(upload.text());
        }
        return all.toString();
    }
}
