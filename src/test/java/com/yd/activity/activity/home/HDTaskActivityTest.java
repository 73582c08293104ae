package com.yd.activity.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.commonLib.switchproxy.YunqingSwitchProxy;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.userModel.bean.ConfigurationResponseBean;
import com.yd.base.helper.HDBaseDataStorage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The task hall as the app opens it (route native/open through YunqingSwitchProxy and the task
 * launch manager), against the stand-in task server's tasks, carousel, sign-in and recent rewards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class HDTaskActivityTest {
    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void openRouteShowsTheHallWhoseSignInPaysAndIsAnnounced() throws Exception {
        JSONArray tasks = new JSONArray()
                .fluentAdd(new JSONObject().fluentPut("id", "t1").fluentPut("name", "浏览网页").fluentPut("execute_way", 1)
                        .fluentPut("reward", 30).fluentPut("url", "https://www.example.com/page").fluentPut("banner_url", "https://static.example/b.png"))
                .fluentAdd(new JSONObject().fluentPut("id", "t2").fluentPut("name", "阅读资讯").fluentPut("execute_way", 3).fluentPut("reward", 50));
        StandInServer server = StandInServer.start(new JSONObject().fluentPut("yd", new JSONObject().fluentPut("tasks", tasks)
                .fluentPut("task_title", "做任务 赚金币")));
        Activity hall = Screens.openYdTasks("u42");
        assertEquals(HDTaskActivity.class, hall.getClass());
        assertEquals("shzx_u42", HDBaseDataStorage.getInstance().getVirtualUserId());
        View root = hall.getWindow().getDecorView();
        List<String> shown = Screens.waitForText(root, "阅读资讯");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("做任务 赚金币", "日常任务", "浏览网页", "+30", "+50", "今日签到 +10 金币", "0/7")));

        Screens.click(root, "签到");
        Screens.waitForDialog("签到获得10金币");
        Screens.waitForText(root, "明日签到 +20 金币");
        // Back on the hall from another page, it asks the balance and the recent rewards again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(hall);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(hall);
        shown = Screens.waitForText(root, "用户***_u42签到获得10金币");
        assertTrue(shown.toString(), shown.contains("10"));
        assertTrue(server.yd.calls().contains("task/getUserBalance"));
    }

    @Test
    public void hallOfTaskTypeZeroShowsItsTaskTeam() throws Exception {
        JSONArray tasks = new JSONArray().fluentAdd(new JSONObject().fluentPut("id", "t1").fluentPut("name", "浏览网页")
                .fluentPut("execute_way", 1).fluentPut("reward", 30).fluentPut("url", "https://www.example.com/page"));
        StandInServer.start(new JSONObject().fluentPut("yd", new JSONObject().fluentPut("tasks", tasks).fluentPut("type", 0)));
        View root = Screens.openYdTasks("u42").getWindow().getDecorView();
        List<String> shown = Screens.waitForText(root, "浏览网页");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("日常任务", "+30")));
    }

    @Test
    public void openRouteOpensTheHallOnlyWhenSwitchedOnAndFromAnActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String open = "infonews://sohu.com/native/open?type=1";
        Activity page = Screens.launch(Activity.class, new android.content.Intent());
        ConfigurationResponseBean off = new ConfigurationResponseBean();
        off.yunqing = ConfigurationUtil.Switch.OFF.getValue();
        ConfigurationUtil.getInstance().setConfigurationResponseBean(off);
        YunqingSwitchProxy.getInstance().initialize(app);
        assertTrue(ActionRouter.route(page, open));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Switched on: not from the application context, only from a page.
        assertEquals(HDTaskActivity.class, Screens.openYdTasks("u42").getClass());
        ActionRouter.route(app, open);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
