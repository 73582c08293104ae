package com.yd.task.lucky.newyear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.init.AppLibraryInfo;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.commonLib.switchproxy.YunqingSwitchProxy;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.routeModel.routes.OpenRoute;
import com.sohu.quicknews.userModel.bean.ConfigurationResponseBean;
import com.sun.net.httpserver.HttpServer;
import com.yd.base.helper.HDBaseDataStorage;
import com.yd.base.third.YdRewardVideoActivity;
import com.yd.task.lucky.newyear.module.dialog.LuckyDialogFragment;
import com.yd.task.lucky.newyear.module.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The YD lucky draw as the app opens it: route native/open?type=1 through YunqingSwitchProxy. The
 * ad hosts are the stand-in server's (an empty offer); the task API host (HDBaseDataStorage's
 * domain, https://sdk.example) has no stand-in, so the domain setting points at a test-local
 * server that answers the lucky draw's calls.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyNewYearLaunchTest {
    private static final String OPEN = "infonews://sohu.com/native/open?type=1";
    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<String, String> answers = new HashMap<>();
    private final List<String> paths = new ArrayList<>();
    private HttpServer taskApi;
    private StandInServer standIn;

    @Before
    public void setUp() throws Exception {
        // The lucky home runs endless view animations: frames are paused and time is stepped.
        ShadowChoreographer.setPaused(true);
        standIn = StandInServer.start(new JSONObject());
        taskApi = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        taskApi.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            synchronized (paths) {
                paths.add(path);
            }
            byte[] body = answers.getOrDefault(path, "{\"code\":200,\"msg\":\"\",\"data\":{}}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        taskApi.start();
        AppLibraryInfo.init();
        UserEntity user = new UserEntity();
        user.setUserId("u42");
        user.setAppSessionToken("token");
        UserInfoManager.saveUserInfo(user);
    }

    @After
    public void tearDown() {
        if (taskApi != null) taskApi.stop(0);
        StandInServer.stopRunning();
    }

    private void switchYunqing(boolean on) {
        ConfigurationResponseBean bean = new ConfigurationResponseBean();
        bean.yunqing = (on ? ConfigurationUtil.Switch.ON : ConfigurationUtil.Switch.OFF).getValue();
        ConfigurationUtil.getInstance().setConfigurationResponseBean(bean);
        YunqingSwitchProxy.getInstance().initialize(app);
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static void pump(int ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    @Test
    public void openRouteStartsLuckyHomeOnlyWhenSwitchedOnAndFromAnActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        switchYunqing(false);
        assertTrue(new OpenRoute().route(activity, OPEN));
        assertNull(next());

        switchYunqing(true);
        new OpenRoute().route(app, OPEN);
        assertNull(next());
        assertTrue(new OpenRoute().route(activity, OPEN));
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(YunqingSwitchProxy.CHANNEL_ID, HDBaseDataStorage.getInstance().getChannel());
        assertEquals("shzx_u42", HDBaseDataStorage.getInstance().getVirtualUserId());
    }

    @Test
    public void luckyDrawWithNoAdOfferFallsBackToTheRewardVideoThenRotates() throws Exception {
        StringBuilder products = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            products.append(i > 0 ? "," : "").append("{\"product_id\":\"p").append(i).append("\",\"name\":\"奖品").append(i).append("\",\"type\":1,\"icon\":\"\"}");
        }
        answers.put("/turntable/new/getHomePageData", "{\"code\":200,\"data\":{\"product_data\":[" + products
                + "],\"total_num\":5,\"remain_num\":5,\"turntable_value\":\"抽奖\",\"ad\":{\"video_media\":\"v1\"}}}");
        answers.put("/turntable/new/rotate", "{\"code\":200,\"data\":{\"product_id\":\"p3\",\"name\":\"奖品3\",\"type\":1,\"title\":\"恭喜\",\"tip\":\"获得积分\"}}");
        switchYunqing(true);
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        new OpenRoute().route(launcher, OPEN);
        Intent main = next();
        HDBaseDataStorage.getInstance().putDomain("http://127.0.0.1:" + taskApi.getAddress().getPort());
        FragmentActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        pump(1500);
        assertTrue(paths.contains("/turntable/new/getHomePageData"));

        // Each tap asks the ad host for a reward video; the empty offer fails it. Past the allowed
        // failures (3) the fallback video page opens instead.
        Intent fallback = null;
        for (int i = 0; i < 5 && fallback == null; i++) {
            home.findViewById(R.id.lucky_btn_rl).performClick();
            pump(1500);
            fallback = next();
        }
        assertNotNull("fallback video page", fallback);
        assertEquals(YdRewardVideoActivity.class.getName(), fallback.getComponent().getClassName());
        assertTrue(standIn.ads.calls().toString(), standIn.ads.calls().toString().contains("www.adserver.example"));
        assertFalse(paths.contains("/turntable/new/rotate"));

        ActivityController<YdRewardVideoActivity> video = Robolectric.buildActivity(YdRewardVideoActivity.class, fallback).setup();
        for (int i = 0; i <= HDBaseDataStorage.getInstance().getAdVideoTimeout(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        TextView countdown = (TextView) ((ViewGroup) ((ViewGroup) video.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("奖励已发放，点击关闭", countdown.getText().toString());
        video.pause().stop().destroy();

        // The watched video earns the draw: the wheel is rotated on the server and the prize shown.
        boolean shown = false;
        for (int i = 0; i < 30 && !shown; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            pump(50);
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                shown |= f instanceof LuckyDialogFragment;
            }
        }
        assertTrue(paths.contains("/turntable/new/rotate"));
        assertTrue("prize dialog", shown);
    }
}
