package analytics.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.infonews.standin.StatsCollector;
import com.sohu.quicknews.commonLib.utils.GuideUtil;
import com.sohu.quicknews.homeModel.activity.HomeActivity;
import com.sohu.quicknews.splashModel.activity.SplashActivity;

import app.net.service.VolleyServiceHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The ad SDK's own event upload: the app's start sets up the SDK, the splash screen asks the ad
 * host for its ad (the stand-in has none), the SDK logs that request, and the startup trigger sends
 * the log file to the analytics host.
 */
@RunWith(RobolectricTestRunner.class)
public class AdEventUploadTest {

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void splashRequestEventsAreUploadedAfterTheStartupDelay() throws Exception {
        StandInServer standIn = StandInServer.start(new JSONObject());
        // A later launch: the guide has been seen, so the splash screen asks for its ad.
        GuideUtil.saveGuide(0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        long end = System.currentTimeMillis() + 20000;
        while (!splash.isFinishing() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // No ad: the splash screen has gone on to the app, and the request is in the SDK's log.
        assertTrue(splash.isFinishing());

        List<StatsCollector.Upload> uploads = standIn.stats.uploads("action");
        while (uploads.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(50);
            uploads = standIn.stats.uploads("action");
        }

        assertEquals(1, uploads.size());
        assertEquals("analytics.example", uploads.get(0).host);
        String body = uploads.get(0).text();
        // The request's start (1010) and the empty answer's state (1013) are in the file.
        assertTrue(body, body.contains("\"aid\":\"1010\""));
        assertTrue(body, body.contains("\"aid\":\"1013\""));
        assertTrue(body, body.contains("\"type\":\"empty\""));
    }

    @Test
    public void formPostOfTheSdkVolleyServiceCarriesItsParamsInTheBody() throws Exception {
        StandInServer standIn = StandInServer.start(new JSONObject());
        VolleyServiceHolder.getInstance().postStringWithParams("http://analytics.example/form",
                Collections.singletonMap("aid", "1010"), null);
        long end = System.currentTimeMillis() + 10000;
        while (standIn.stats.uploads("form").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals("aid=1010", standIn.stats.uploads("form").get(0).text());
    }

    @Test
    public void splashWithALinkToTheTaskTabOpensHomeOnThatTab() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("url", "infonews://sohu.com/channel.goto?tab=2");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).create().get();
        splash.jumpSplashAndFinish();

        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("task", home.getStringExtra("articleTabTo"));
        assertTrue(splash.isFinishing());
    }
}
