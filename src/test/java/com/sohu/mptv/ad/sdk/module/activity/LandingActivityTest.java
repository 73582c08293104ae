package com.sohu.mptv.ad.sdk.module.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.sohu.mptv.ad.sdk.module.api.splashad.ISohuSplashAd;
import com.sohu.mptv.ad.sdk.module.download.DownloadProvider;
import com.sohu.mptv.ad.sdk.module.download.DownloadService;
import com.sohu.mptv.ad.sdk.module.model.entity.NativeAdEntity;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.ad.util.AdJumpUtils;

/**
 * A tap on the splash ad opens its landing page in the SDK's browser, and a download link on that
 * page fetches the APK through the download service and records it in the download table.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {

    private static LandingActivity openLanding(Application app, String landingUrl, List<String> clicks) {
        return openLanding(app, landingUrl, "", clicks);
    }

    private static LandingActivity openLanding(Application app, String landingUrl, String moreFields, List<String> clicks) {
        NativeAdEntity ad = new Gson().fromJson("{\"template\":\"openvideo\",\"dsp_source\":\"sohu\","
                + moreFields + "\"landing_url\":\"" + landingUrl + "\"}", NativeAdEntity.class);
        AdJumpUtils.handleSplashClick(app, Plugin_ExposeAdBoby.OPEN, ad, null, new ISohuSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type, boolean isJump) {
                clicks.add("click:" + isJump);
            }

            @Override
            public void onAdShow(View view, int displayType) {
            }

            @Override
            public void onAdSkip() {
            }

            @Override
            public void onAdTimeOver() {
            }
        }, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(LandingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LandingActivity.class, intent).setup().get();
    }

    @Test
    public void splashClickOpensLandingPageInBrowser() {
        List<String> clicks = new ArrayList<>();
        LandingActivity landing = openLanding(RuntimeEnvironment.getApplication(), "http://media.example/landing.html", clicks);

        WebView webView = landing.pageView.getBrowser().getWebView();
        assertEquals("http://media.example/landing.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(1, clicks.size());
        assertEquals("click:true", clicks.get(0));
    }

    @Test
    public void splashClickWithDeeplinkItsAdDisallowsOpensLandingPage() {
        Application app = RuntimeEnvironment.getApplication();
        // An installed app handles the deeplink, but the ad's ext flag does not allow deeplinks.
        ComponentName shop = new ComponentName("com.example.shop", "com.example.shop.MainActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("shop");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(shop);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(shop, filter);
        List<String> clicks = new ArrayList<>();
        LandingActivity landing = openLanding(app, "http://media.example/landing.html",
                "\"deeplink_url\":\"shop://item/1\",\"ext\":{\"deeplinkflag\":0},", clicks);

        WebView webView = landing.pageView.getBrowser().getWebView();
        assertEquals("http://media.example/landing.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(1, clicks.size());
    }

    @Test
    public void downloadLinkOnLandingPageFetchesTheApk() throws Exception {
        final byte[] apk = new byte[100 * 1024];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        try {
            // The SDK as the app's start set it up; the services that start started are set aside.
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).clearStartedServices();

            String apkUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
            LandingActivity landing = openLanding(app, "http://media.example/landing.html", new ArrayList<>());
            WebView webView = landing.pageView.getBrowser().getWebView();
            shadowOf(webView).getDownloadListener().onDownloadStart(apkUrl, "ua", "",
                    "application/vnd.android.package-archive", apk.length);

            Intent start = shadowOf(app).getNextStartedService();
            assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
            Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);

            int state = -1;
            String localPath = null;
            long end = System.currentTimeMillis() + 15000;
            while (state != 6 && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
                try (Cursor c = app.getContentResolver().query(DownloadProvider.UriConstants.CONTENT_URI,
                        null, "url_path=?", new String[]{apkUrl}, null)) {
                    if (c != null && c.moveToFirst()) {
                        state = c.getInt(c.getColumnIndex("state"));
                        localPath = c.getString(c.getColumnIndex("local_path"));
                    }
                }
            }

            assertEquals(6, state);
            File file = new File(localPath);
            assertTrue(file.getName().equals("app.apk"));
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals("content", install.getData().getScheme());
            assertEquals("com.sohu.infonews.fileProvider", install.getData().getAuthority());
        } finally {
            server.stop(0);
        }
    }
}
