package com.sohu.quicknews.newTaskModel.pushTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.newTaskModel.NewTaskPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The task page's push task: its row opens the push task dialog (route native/dialog, type 1), whose button opens the app's system settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class PushTaskDialogTest {

    @Before
    public void setUp() throws Exception {
        Screens.login(Screens.startStandIns(), "13800000001");
    }

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void pushTaskRowShowsTheTaskAndItsButtonOpensTheSettings() throws Exception {
        NewTaskPageActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        View page = Screens.launchNext().getWindow().getDecorView();
        Screens.waitForText(page, "开启推送");
        View row = (View) Screens.withText(page, "开启推送").getParent();
        Screens.tap(row.findViewById(R.id.mTaskBtn));

        List<String> texts = Screens.texts(Screens.waitForDialog("开启后第一时间收到热点新闻").getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("开启推送", "任务规则", "每天首次打开推送得20金币", "去开启")));

        Screens.answerDialogText("去开启");
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), settings.getData().getSchemeSpecificPart());
    }
}
