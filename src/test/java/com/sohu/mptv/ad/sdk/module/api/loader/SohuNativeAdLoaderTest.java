package com.sohu.mptv.ad.sdk.module.api.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sohu.mptv.ad.sdk.module.activity.LandingActivity;
import com.sohu.mptv.ad.sdk.module.api.SohuAdConfig;
import com.sohu.mptv.ad.sdk.module.api.SohuAdSdkFactory;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.SohuNativePicAd;
import com.sohu.mptv.ad.sdk.module.api.slot.SohuNativeAdJsonSlot;
import com.sohu.mptv.ad.sdk.module.model.entity.MonitorEntity;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.ad.player.tracker.callback.ExposeTracker;
import app.ad.util.ExposeReporter;

/**
 * In-feed ads as the feed hands them over (the ad JSON of its own reply): parsed into a native ad,
 * its load, show and click monitors sent to the tracking hosts, and a click opening the landing
 * page. A tracking call the host refuses is kept and sent again when the tracker starts.
 */
@RunWith(RobolectricTestRunner.class)
public class SohuNativeAdLoaderTest {

    private HttpServer server;
    private String base;
    private final List<String> hits = new CopyOnWriteArrayList<>();
    private volatile int refusals;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/monitor/", exchange -> {
            hits.add(exchange.getRequestURI().getPath());
            boolean refuse = refusals > 0;
            if (refuse) {
                refusals--;
            }
            exchange.sendResponseHeaders(refuse ? 500 : 200, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();

        Application app = RuntimeEnvironment.getApplication();
        SohuAdConfig.sohuAdConfig = null;
        SohuAdSdkFactory.instacne = null;
        new SohuAdConfig.Builder().setAdFlow("news").setDid("test-did").setContext(app).build();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private int count(String path) {
        return Collections.frequency(hits, path);
    }

    @Test
    public void feedAdIsParsedTrackedAndOpensItsLandingPage() throws Exception {
        String adJson = "{\"version\":3,\"ads\":[{\"pt\":\"info\",\"ad\":[{\"template\":\"bigpicturetxt\","
                + "\"landing_url\":\"http://media.example/landing.html\","
                + "\"creatives\":{\"title\":{\"content\":\"Ad title\"},"
                + "\"picture\":{\"content\":\"http://media.example/p.jpg\",\"width\":640,\"height\":360}},"
                + "\"monitor\":[{\"event\":0,\"url\":\"" + base + "/monitor/load\"},"
                + "{\"event\":1,\"url\":\"" + base + "/monitor/show\"},"
                + "{\"event\":5,\"url\":\"" + base + "/monitor/click\"}]}]}]}";
        final List<List<ISohuNativeAd>> loaded = new CopyOnWriteArrayList<>();
        ISohuNativeAdLoader loader = SohuAdSdkFactory.getInstance().createSohuNativeAdLoader();
        loader.loadNativeAd(Collections.singletonList(new SohuNativeAdJsonSlot.Builder()
                .spm("smzx.info.1").adJson(adJson).build()), new ISohuNativeAdLoader.INativeAdListener() {
            @Override
            public void onNativeAdLoad(List<ISohuNativeAd> list) {
                loaded.add(list);
            }

            @Override
            public void onError() {
            }
        });
        waitFor(() -> !loaded.isEmpty() && count("/monitor/load") > 0);

        assertEquals(1, loaded.get(0).size());
        SohuNativePicAd ad = (SohuNativePicAd) loaded.get(0).get(0);
        assertEquals("Ad title", ad.getTitle());
        assertEquals(Collections.singletonList("http://media.example/p.jpg"), ad.getImageUrls());
        assertEquals(1, count("/monitor/load"));

        ad.onShow();
        ad.onShow();
        ad.onClick(null, 10, 20, 10, 20);
        waitFor(() -> count("/monitor/click") > 0);
        Thread.sleep(200);

        assertEquals(1, count("/monitor/show"));
        assertEquals(1, count("/monitor/click"));
        Intent landing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals("http://media.example/landing.html", landing.getStringExtra(LandingActivity.PARAM_URL));
    }

    @Test
    public void feedAdWithoutTemplateIsShownAsPictureAd() throws Exception {
        String adJson = "{\"version\":3,\"ads\":[{\"pt\":\"info\",\"ad\":[{"
                + "\"landing_url\":\"http://media.example/landing.html\","
                + "\"creatives\":{\"title\":{\"content\":\"Ad title\"},"
                + "\"picture\":{\"content\":\"http://media.example/p.jpg\",\"width\":640,\"height\":360}},"
                + "\"monitor\":[{\"event\":0,\"url\":\"" + base + "/monitor/load\"}]}]}]}";
        final List<List<ISohuNativeAd>> loaded = new CopyOnWriteArrayList<>();
        ISohuNativeAdLoader loader = SohuAdSdkFactory.getInstance().createSohuNativeAdLoader();
        loader.loadNativeAd(Collections.singletonList(new SohuNativeAdJsonSlot.Builder()
                .spm("smzx.info.1").adJson(adJson).build()), new ISohuNativeAdLoader.INativeAdListener() {
            @Override
            public void onNativeAdLoad(List<ISohuNativeAd> list) {
                loaded.add(list);
            }

            @Override
            public void onError() {
            }
        });
        waitFor(() -> !loaded.isEmpty() && count("/monitor/load") > 0);

        SohuNativePicAd ad = (SohuNativePicAd) loaded.get(0).get(0);
        assertEquals("Ad title", ad.getTitle());
        assertFalse(ad.isEmptyOrIsInValidAd());
        assertEquals(1, count("/monitor/load"));
    }

    @Test
    public void refusedTrackingIsSentAgainOnNextStart() throws Exception {
        refusals = 1;
        MonitorEntity monitor = new MonitorEntity();
        monitor.url = base + "/monitor/retry";
        ExposeReporter.reportClick(Plugin_ExposeAdBoby.NATIVE, Collections.singletonList(monitor));
        // The tracker's single thread keeps the refused call before it runs this start (or the
        // one of the SDK set-up, whichever comes later).
        ExposeTracker.getInstance().start();
        waitFor(() -> count("/monitor/retry") == 2);
        ExposeTracker.getInstance().start();
        Thread.sleep(500);

        assertEquals(2, count("/monitor/retry"));
    }
}
