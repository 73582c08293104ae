package com.yd.task.lucky.newyear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.Screens;
import com.yd.base.helper.HDBaseDataStorage;
import com.yd.base.third.YdRewardVideoActivity;
import com.yd.task.lucky.newyear.module.dialog.LuckyDialogFragment;
import com.yd.task.lucky.newyear.module.main.activity.MainActivity;
import com.yd.task.lucky.newyear.module.notice.activity.NoticeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * The YD lucky draw as the app opens it: route native/open to the task hall, then its draw task. The
 * ad hosts are the stand-in server's (an empty offer), the task server (https://sdk.example) is
 * its YdTaskApi over the wheel given here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class LuckyNewYearLaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer standIn;

    @Before
    public void setUp() throws Exception {
        // The lucky home runs endless view animations: frames are paused and time is stepped.
        ShadowChoreographer.setPaused(true);
        standIn = StandInServer.start(new JSONObject().fluentPut("yd", yd()));
    }

    /** The task server's data: eight prizes, the draw task, five draws a day, an empty ad offer. */
    private static JSONObject yd() {
        JSONArray products = new JSONArray();
        for (int i = 0; i < 8; i++) {
            products.add(new JSONObject().fluentPut("product_id", "p" + i).fluentPut("name", "奖品" + i)
                    .fluentPut("type", 1).fluentPut("value", 10 * (i + 1)));
        }
        JSONArray tasks = new JSONArray().fluentAdd(new JSONObject().fluentPut("id", "t1").fluentPut("name", "幸运大转盘").fluentPut("execute_way", 5));
        return new JSONObject().fluentPut("products", products).fluentPut("tasks", tasks)
                .fluentPut("draws", 5).fluentPut("ad", new JSONObject().fluentPut("video_media", "v1"));
    }

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aSoleFragmentBeingCollectedIsShownOnTheHome() throws Exception {
        standIn = StandInServer.start(new JSONObject().fluentPut("yd", yd().fluentPut("fragments", new JSONArray().fluentAdd(
                new JSONObject().fluentPut("product_id", "f1").fluentPut("name", "手机碎片").fluentPut("total_num", 10).fluentPut("get_num", 3)))));
        FragmentActivity home = (FragmentActivity) Screens.openLuckyDraw("u43", "幸运大转盘");
        Screens.pump(1500);
        RecyclerView list = home.findViewById(R.id.reward_list_rv);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("手机碎片", ((TextView) item.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("3/10", ((TextView) item.findViewById(R.id.progress_tv)).getText().toString());
    }

    @Test
    public void luckyDrawWithNoAdOfferFallsBackToTheRewardVideoThenRotatesAndTheWinIsNoticed() throws Exception {
        FragmentActivity home = (FragmentActivity) Screens.openLuckyDraw("u42", "幸运大转盘");
        assertEquals(MainActivity.class, home.getClass());
        Screens.pump(1500);
        assertTrue(standIn.yd.calls().contains("turntable/new/getHomePageData"));

        // Each tap asks the ad host for a reward video; the empty offer fails it. Past the allowed
        // failures (3) the fallback video page opens instead.
        Intent fallback = null;
        for (int i = 0; i < 5 && fallback == null; i++) {
            home.findViewById(R.id.lucky_btn_rl).performClick();
            Screens.pump(1500);
            fallback = next();
        }
        assertNotNull("fallback video page", fallback);
        assertEquals(YdRewardVideoActivity.class.getName(), fallback.getComponent().getClassName());
        assertTrue(standIn.ads.calls().toString(), standIn.ads.calls().toString().contains("www.adserver.example"));
        assertFalse(standIn.yd.calls().contains("turntable/new/rotate"));

        ActivityController<YdRewardVideoActivity> video = Robolectric.buildActivity(YdRewardVideoActivity.class, fallback).setup();
        for (int i = 0; i <= HDBaseDataStorage.getInstance().getAdVideoTimeout(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        TextView countdown = (TextView) ((ViewGroup) ((ViewGroup) video.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("奖励已发放，点击关闭", countdown.getText().toString());
        video.pause().stop().destroy();

        // The watched video earns the draw: the wheel is rotated on the server and the prize shown.
        // The rotate answers on another thread, so the wait is bounded in real time, not in steps.
        boolean shown = false;
        for (long end = System.currentTimeMillis() + 30000; !shown && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Screens.pump(50);
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                shown |= f instanceof LuckyDialogFragment;
            }
        }
        assertTrue(standIn.yd.calls().contains("turntable/new/rotate"));
        assertTrue("prize dialog", shown);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof LuckyDialogFragment) ((LuckyDialogFragment) f).dismiss();
        }
        Screens.pump(500);

        // Notices: the home's notice bar lists the channel's prizes, this draw among them.
        home.findViewById(R.id.notice_rl).performClick();
        Intent notices = next();
        assertEquals(NoticeActivity.class.getName(), notices.getComponent().getClassName());
        FragmentActivity notice = Robolectric.buildActivity(NoticeActivity.class, notices).setup().get();
        Screens.pump(1000);
        RecyclerView list = notice.findViewById(R.id.rv);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView desc = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.desc_tv);
        assertEquals("用户***_u42抽中了奖品0", desc.getText().toString());
    }
}
