package com.sohu.scadsdk.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.scadsdk.general.loader.NativeAdListener;
import com.sohu.scadsdk.general.model.AdError;
import com.sohu.scadsdk.general.model.MediationInfo;
import com.sohu.scadsdk.general.model.NativeAd;
import com.sohu.scadsdk.general.model.RequestParams;
import com.sohu.scadsdk.general.splash.SplashAdData;
import com.sohu.scadsdk.general.splash.SplashAdListener;
import com.sohu.scadsdk.general.splash.SplashAdReq;
import com.sohu.scadsdk.mconfig.MConfigFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** The SDK's own entry: init, then splash and feed requests that every network answers with "no ad". */
@RunWith(RobolectricTestRunner.class)
public class SohuAdSDKTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AdError[] error = new AdError[1];

    @Before
    public void setUp() throws Exception {
        StandInServer.start(new JSONObject());
        for (String flag : new String[]{"initialized", "mediationInitialized"}) {
            Field field = SohuAdSDK.class.getDeclaredField(flag);
            field.setAccessible(true);
            ((AtomicBoolean) field.get(null)).set(false);
        }
    }

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void initRefusesMissingContextOrAppIdAndGivesNoSplashBeforeIt() {
        SohuAdSDK.init(null, "app-1", null, null, info(), listener());
        assertEquals(AdError.ERR_INVALID_PARAM, error[0].getCode());
        error[0] = null;
        SohuAdSDK.init(context, "", null, null, info(), listener());
        assertEquals(AdError.ERR_INVALID_PARAM, error[0].getCode());
        assertFalse(SohuAdSDK.isInit());
        assertNull(SohuAdSDK.createSplashAd());
    }

    @Test
    public void initWithoutMediationInfoStillReportsBack() throws Exception {
        final AtomicBoolean success = new AtomicBoolean();
        SohuAdSDK.init(context, "app-1", null, null, null, new SohuAdSDK.InitListener() {
            public void onSuccess(SohuAdSDK.InitInfo initInfo) {
                success.set(true);
            }

            public void onError(AdError adError) {
                error[0] = adError;
            }
        });
        await(() -> success.get() || error[0] != null);
        assertTrue(success.get());
        assertTrue(SohuAdSDK.isMediationInit());
    }

    @Test
    public void splashWhereEveryNetworkHasNoAdReportsNoFill() throws Exception {
        init();
        MConfigFile.updateFileContent(config("sp1", "splash"));
        SplashAdListener listener = new SplashAdListener() {
            public void onAdPresent(SplashAdData data) {
            }

            public void onAdClicked(SplashAdData data) {
            }

            public void onAdDismissed() {
            }

            public void onAdError(AdError adError) {
                error[0] = adError;
            }
        };
        SplashAdReq req = new SplashAdReq.Builder().itemspaceid("sp1").build();

        // a container outside an Activity is refused without a request
        SohuAdSDK.createSplashAd().requestAd(req, new FrameLayout(context), 20000, listener);
        assertEquals(AdError.ERR_INVALID_PARAM, error[0].getCode());

        error[0] = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // the test's clock stands still, so the 20 s timeout can't end it: every network answered
        SohuAdSDK.createSplashAd().requestAd(req, container, 20000, listener);
        await(() -> error[0] != null);
        assertEquals(AdError.ERR_NO_AD, error[0].getCode());
        await(() -> reports("count/unav", "sp1") == 1);
        await(() -> reports("count/unv", "sp1") == 1);
    }

    @Test
    public void feedSlotsThatNoNetworkFillsEndInNoAd() throws Exception {
        init();
        MConfigFile.updateFileContent(config("nf1", "native"));
        RequestParams params = new RequestParams.Builder().itemspaceid("nf1").build();
        SohuAdSDK.createNativeAdLoader().loadAdWithMediation(params, 2, new NativeAdListener() {
            public void onLoaded(List<NativeAd> nativeAds) {
            }

            public void onError(AdError adError) {
                error[0] = adError;
            }
        });
        await(() -> error[0] != null);
        assertEquals(AdError.ERR_NO_AD, error[0].getCode());
        // each empty slot is reported as an empty view
        await(() -> reports("count/unv", "nf1") == 2);
    }

    private void init() throws Exception {
        SohuAdSDK.init(context, "app-1", null, null, info(), listener());
        await(SohuAdSDK::isMediationInit);
        assertNull(error[0]);
    }

    private SohuAdSDK.InitListener listener() {
        return new SohuAdSDK.InitListener() {
            public void onSuccess(SohuAdSDK.InitInfo initInfo) {
            }

            public void onError(AdError adError) {
                error[0] = adError;
            }
        };
    }

    private static MediationInfo info() {
        return new MediationInfo("News", "tt-app", "bd-app", "gdt-app");
    }

    /** One position served by the three networks, Toutiao first. */
    private static String config(String position, String template) {
        return "{\"status\":0,\"data\":[{\"sohu_ad_id\":\"" + position + "\",\"ad_template\":\"" + template + "\","
                + "\"mediation_ads\":[{\"adtype\":\"gdt\",\"weight\":0,\"ad_ids\":[{\"id\":\"g1\",\"cache_num\":1}]},"
                + "{\"adtype\":\"toutiao\",\"weight\":2,\"ad_ids\":[{\"id\":\"t1\",\"cache_num\":1}]},"
                + "{\"adtype\":\"baidu\",\"weight\":1,\"ad_ids\":[{\"id\":\"b1\",\"cache_num\":1}]}]}]}";
    }

    /** Empty reports of this type and position received by the tracking host. */
    public static int reports(String path, String position) {
        int n = 0;
        for (String call : StandInServer.get().ads.calls()) {
            if (call.startsWith("t.ads.example/" + path + "?") && call.contains("itemspaceid=" + position + "&")
                    && call.contains("status=0")) {
                n++;
            }
        }
        return n;
    }

    public interface Condition {
        boolean met() throws Exception;
    }

    public static void await(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.met()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
