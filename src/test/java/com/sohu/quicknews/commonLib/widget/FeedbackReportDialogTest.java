package com.sohu.quicknews.commonLib.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.homeModel.activity.HomeActivity;
import com.sohu.uilib.widget.UINavigation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** An article reported from its detail page's menu with a reason: the backend gets the report of that article. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackReportDialogTest {
    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void reportFromTheArticleMenuReachesTheBackend() throws Exception {
        StandInServer server = Screens.startStandIns();
        HomeActivity home = Screens.launch(HomeActivity.class, new Intent());
        View feed = home.getWindow().getDecorView();
        Screens.waitForText(feed, "新一代折叠屏手机发布");
        Screens.click(feed, "新一代折叠屏手机发布");
        Activity detail = Screens.launchNext();
        Screens.waitForText(detail.getWindow().getDecorView(), "科技日报");

        // the feed row's tap holds the app's click guard for a second
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.tap(((UINavigation) detail.findViewById(R.id.navigationBar)).getRightViews().get(0));
        Screens.answerDialog(R.string.report_title);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_incomplete));
        Screens.waitFor("the report toast", () -> Screens.toasted(detail.getString(R.string.report_success)));
        List<JSONObject> reports = server.backend.reports("feedback/report");
        assertEquals(1, reports.size());
        assertEquals("a1001", reports.get(0).getString("articleCode"));
    }
}
