package com.sohu.quicknews.shareModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.homeModel.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An article shared from its page: the share sheet of the ShareSDK platforms, by text message. */
@RunWith(RobolectricTestRunner.class)
public class ShareArticleTest {
    @Before
    public void start() throws Exception {
        Screens.startStandIns();
    }

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void anArticleIsSharedByTextMessage() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View screen = home.getWindow().getDecorView();
        Screens.waitForText(screen, "新一代折叠屏手机发布");
        Screens.click(screen, "新一代折叠屏手机发布");
        Activity detail = Screens.launchNext();
        Screens.waitForText(detail.getWindow().getDecorView(), "科技日报");

        Screens.tap(detail.findViewById(R.id.iv_comment_share));
        Dialog sheet = Screens.waitForDialog("短信");
        Screens.click(sheet.getWindow().getDecorView(), "短信");
        // the text message app opens with the article's title, brief and link
        Screens.waitFor("the text message", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        String body = sms.getStringExtra("sms_body");
        assertTrue(body, body.startsWith("《新一代折叠屏手机发布》更轻更薄，续航提升http://") && body.contains("/a/a1001?"));
    }
}
