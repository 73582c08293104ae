package com.sohu.quicknews.newTaskModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;

import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.articleModel.bean.request.CommonRedPacketBean;
import com.sohu.quicknews.newTaskModel.redpacket.NewUserRedPacketDialog;
import com.sohu.quicknews.routeModel.RouterInit;
import com.sohu.quicknews.taskCenterModel.dialog.RedPacketTaskUtil;
import com.sohu.quicknews.userModel.bean.RedPacketTaskBean;
import com.sohu.uilib.bean.RedPacketBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The reward dialogs the app raises: a time-limited rush (route native/dialog, type 3), the new user's red packet and an activity red packet. */
@RunWith(RobolectricTestRunner.class)
public class RewardDialogsTest {
    private StandInServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = Screens.startStandIns();
        Screens.login(server, "13800000001");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void rushPaysOncePerSessionThenNamesTheNextSession() throws Exception {
        // the data file's rush "午间红包" runs 12:00-13:00 and 20:00-21:00 (100 coins)
        long noon = LocalDate.now().atTime(LocalTime.of(12, 30)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        server.backend.setClockOffset(noon - System.currentTimeMillis());
        String rush = RouterInit.INFO_NEWS_ROUTE_BASE + "/native/dialog?type=3&taskId=1&subTaskId=1&title="
                + Uri.encode("午间红包") + "&subTitle=" + Uri.encode("整点开抢");

        assertTrue(ActionRouter.route(activity, rush));
        Screens.waitForDialog("午间红包").findViewById(R.id.mLimitOpenBtn).performClick();
        List<String> won = shown(Screens.waitForDialog("100"));
        assertTrue(won.toString(), won.contains(activity.getString(R.string.congratulation)));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the open button takes one tap a second

        assertTrue(ActionRouter.route(activity, rush));
        Screens.waitForDialog("午间红包").findViewById(R.id.mLimitOpenBtn).performClick();
        List<String> missed = shown(Screens.waitForDialog("20:00"));
        assertTrue(missed.contains(activity.getString(R.string.redbag_fail_to_get)));
    }

    @Test
    public void newUserRedPacketOpensOnceIntoTheWallet() throws Exception {
        // what the home screen's dialog queue calls
        NewUserRedPacketDialog.show(activity);
        Dialog packet = Screens.waitForDialog("1.00");
        packet.findViewById(R.id.mRedPacketOpenBtn).performClick();
        List<String> opened = shown(Screens.waitForDialog("红包已存入钱包"));
        assertTrue(opened.contains("1.00"));

        ShadowDialog.reset();
        NewUserRedPacketDialog.show(activity);
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backOnAnActivityRedPacketReportsItsCloseOnce() {
        List<RedPacketBean> closed = new ArrayList<>();
        RedPacketTaskUtil.addListener(new RedPacketTaskUtil.TaskStateListener() {
            public void onTaskInProgress(RedPacketTaskBean task, int subTaskId) {}
            public void onTaskEnded(RedPacketTaskBean task, int subTaskId) {}
            public void onTaskPending(RedPacketTaskBean task, int subTaskId) {}
            public void onFetchFailed() {}
            public void onRewardDismissed(RedPacketBean bean) { closed.add(bean); }
        });
        try {
            // what the feed's red packet calls for an activity red packet, closed unopened by back
            RedPacketTaskUtil.showActivityRedBagDialog(activity, new CommonRedPacketBean());
            ShadowDialog.getLatestDialog().onBackPressed();
            assertEquals(1, closed.size());
        } finally {
            RedPacketTaskUtil.clearListeners();
        }
    }

    private static List<String> shown(Dialog dialog) {
        return Screens.texts(dialog.getWindow().getDecorView());
    }
}
