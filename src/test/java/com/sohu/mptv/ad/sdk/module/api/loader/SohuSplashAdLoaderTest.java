package com.sohu.mptv.ad.sdk.module.api.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Ion;
import com.sohu.mptv.ad.sdk.module.api.SohuAdConfig;
import com.sohu.mptv.ad.sdk.module.api.SohuAdSdkFactory;
import com.sohu.mptv.ad.sdk.module.api.slot.SohuSplashAdSlot;
import com.sohu.mptv.ad.sdk.module.api.splashad.ISohuSplashAd;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.ad.util.AdConfigPrefs;
import app.ad.util.ShellUtils;

/**
 * The splash ad as the splash screen asks for it: SDK set up as the app does, a request to the ad
 * host (Ion's proxy points it at a local server), the answer parsed, the material downloaded and
 * the load monitors sent, or the error when the answer holds no ad.
 */
@RunWith(RobolectricTestRunner.class)
public class SohuSplashAdLoaderTest {

    private HttpServer server;
    private String base;
    private volatile String answer;
    private final List<String> hits = new CopyOnWriteArrayList<>();
    private final List<String> adRequests = new CopyOnWriteArrayList<>();

    private Activity splashScreen;
    private ISohuSplashAd loaded;
    private int errors;
    private int timeouts;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();

        Application app = RuntimeEnvironment.getApplication();
        SohuAdConfig.sohuAdConfig = null;
        SohuAdSdkFactory.instacne = null;
        new SohuAdConfig.Builder().setAdFlow("news").setDid("test-did").setUa("test-ua")
                .setChannelSourceId(1).setSuv("suv-1").setDebug(false).setContext(app).build();
        // The ad and media hosts are reached through a proxy that is this machine.
        Ion.getDefault(app).configure().proxy("127.0.0.1", server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        Ion.getDefault(RuntimeEnvironment.getApplication()).configure().disableProxy();
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        hits.add(path);
        byte[] body = new byte[0];
        int code = 200;
        if (path.equals("/news")) {
            adRequests.add(read(exchange.getRequestBody()));
            body = answer.getBytes(StandardCharsets.UTF_8);
        } else if (path.endsWith(".mp4") || path.endsWith(".jpg")) {
            body = new byte[2048];
        } else if (!path.startsWith("/monitor/")) {
            code = 404;
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private void loadSplash() throws Exception {
        Activity activity = splashScreen = Robolectric.buildActivity(Activity.class).setup().get();
        SohuSplashAdSlot slot = new SohuSplashAdSlot.Builder().appchn("1").slotId("1000003")
                .suv("suv-1").latitude("").longitude("").build();
        ISohuSplashAdLoader loader = SohuAdSdkFactory.getInstance().createSohuSplashAdLoader();
        loader.loadSplashAd(activity, slot, new ISohuSplashAdLoader.ISplashAdListener() {
            @Override
            public void onSplashAdLoad(ISohuSplashAd ad) {
                loaded = ad;
            }

            @Override
            public void onError(int code, String message) {
                errors++;
            }

            @Override
            public void onTimeout() {
                timeouts++;
            }
        }, 10000);
    }

    @Test
    public void answeredVideoAdIsDownloadedTrackedAndHandedToTheSplash() throws Exception {
        answer = "{\"version\":3,\"ads\":[{\"pt\":\"open\",\"ad\":[{\"adpid\":\"1000003\",\"template\":\"openvideo\","
                + "\"landing_url\":\"" + base + "/landing\","
                + "\"creatives\":{\"video\":{\"content\":\"http://media.example/open.mp4\",\"duration\":5},"
                + "\"picture\":{\"content\":\"http://media.example/base.jpg\",\"width\":1080,\"height\":1920}},"
                + "\"ext\":{\"countdown\":3},"
                + "\"monitor\":[{\"event\":0,\"url\":\"" + base + "/monitor/load\"},"
                + "{\"event\":5,\"url\":\"" + base + "/monitor/click\"}]}]}]}";

        loadSplash();
        waitFor(() -> loaded != null || errors + timeouts > 0);
        waitFor(() -> hits.contains("/monitor/load"));

        assertNotNull(loaded);
        assertNotNull(loaded.getSplashView());
        assertEquals(0, errors + timeouts);
        assertTrue(hits.contains("/open.mp4"));
        assertTrue(hits.contains("/monitor/load"));
        assertTrue(!hits.contains("/monitor/click"));

        JsonObject request = JsonParser.parseString(adRequests.get(0)).getAsJsonObject();
        JsonObject imp = request.getAsJsonArray("imps").get(0).getAsJsonObject();
        assertEquals("1000003", imp.get("adpid").getAsString());
        assertEquals("smzx.open.open", imp.get("spm").getAsString());
        assertEquals("news", request.getAsJsonObject("flow").get("from").getAsString());
        assertEquals("test-did", request.getAsJsonObject("device").get("did").getAsString());
    }

    @Test
    public void shakeAdIsOpenedByTurningThePhone() throws Exception {
        answer = "{\"version\":3,\"ads\":[{\"pt\":\"open\",\"ad\":[{\"adpid\":\"1000003\",\"template\":\"openvideo\","
                + "\"landing_url\":\"" + base + "/landing\","
                + "\"creatives\":{\"video\":{\"content\":\"http://media.example/open.mp4\",\"duration\":5},"
                + "\"picture\":{\"content\":\"http://media.example/base.jpg\",\"width\":1080,\"height\":1920}},"
                + "\"ext\":{\"countdown\":3,\"display_type\":1},"
                + "\"monitor\":[{\"event\":5,\"url\":\"" + base + "/monitor/click\"}]}]}]}";

        loadSplash();
        waitFor(() -> loaded != null || errors + timeouts > 0);
        assertNotNull(loaded);
        // the phone has a gyroscope, and the splash screen shows the ad
        ShadowSensorManager sensors = Shadows.shadowOf((SensorManager) splashScreen.getSystemService(Context.SENSOR_SERVICE));
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        sensors.addSensor(gyroscope);
        splashScreen.setContentView(loaded.getSplashView());

        // the phone turns at 3 rad/s for a second
        for (long second = 1; second <= 2; second++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gyroscope)
                    .setValues(new float[] {3f, 0f, 0f}).setTimestamp(second * 1000000000L).build());
        }
        waitFor(() -> hits.contains("/monitor/click"));

        assertTrue(hits.contains("/monitor/click"));
    }

    @Test
    public void consentGivenAfterTheFirstSetUpIsReported() {
        // setUp built the SDK before the user's consent, as the app starts; the user then consents
        new SohuAdConfig.Builder().setAdFlow("news").setDid("test-did").setUserProtEnable(true)
                .setContext(RuntimeEnvironment.getApplication()).build();

        assertTrue(SohuAdConfig.getInstance().isUserProtEnable());
    }

    @Test
    public void bannerAdWhosePictureIsGoneEndsInError() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(AdConfigPrefs.PREF_NAME, Context.MODE_PRIVATE)
                .edit().putString(AdConfigPrefs.OPEN_PRIORITY_LIST_KEY, "[]").commit();
        answer = "{\"version\":3,\"ads\":[{\"pt\":\"open\",\"ad\":[{\"adpid\":\"1000003\",\"template\":\"banner\","
                + "\"landing_url\":\"" + base + "/landing\","
                + "\"creatives\":{\"picture\":{\"content\":\"" + base + "/gone.png\",\"width\":1080,\"height\":1920}},"
                + "\"ext\":{\"countdown\":3},"
                + "\"monitor\":[{\"event\":0,\"url\":\"" + base + "/monitor/load\"}]}]}]}";

        loadSplash();
        waitFor(() -> loaded != null || errors + timeouts > 0);

        assertNull(loaded);
        assertEquals(1, errors);
        assertEquals(0, timeouts);
        assertTrue(hits.contains("/gone.png"));
    }

    @Test
    public void answerWithoutAdEndsInError() throws Exception {
        // Only the Sohu source is configured, as the switch config leaves it when no network is on.
        RuntimeEnvironment.getApplication().getSharedPreferences(AdConfigPrefs.PREF_NAME, Context.MODE_PRIVATE)
                .edit().putString(AdConfigPrefs.OPEN_PRIORITY_LIST_KEY, "[]").commit();
        answer = "{\"version\":3,\"ads\":[]}";

        loadSplash();
        waitFor(() -> loaded != null || errors + timeouts > 0);

        assertNull(loaded);
        assertEquals(1, errors);
        assertEquals(0, timeouts);
        assertEquals(1, adRequests.size());
    }

    @Test
    public void shellCommandWithLongOutputReturnsAllOfIt() throws Exception {
        // The device lookups of the request run shell commands; this one prints far more than a pipe holds.
        ShellUtils.CommandResult[] result = new ShellUtils.CommandResult[1];
        Thread run = new Thread(() -> result[0] = ShellUtils.runCommand("seq 1 30000", false));
        run.setDaemon(true);
        run.start();
        run.join(15000);

        assertNotNull(result[0]);
        assertEquals(0, result[0].exitCode);
        assertTrue(result[0].successMsg.startsWith("123") && result[0].successMsg.endsWith("2999930000"));
    }
}
