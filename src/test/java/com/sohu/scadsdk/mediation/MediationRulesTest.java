package com.sohu.scadsdk.mediation;

import static com.sohu.scadsdk.general.SohuAdSDKTest.await;
import static com.sohu.scadsdk.general.SohuAdSDKTest.reports;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.scadsdk.base.ex.MException;
import com.sohu.scadsdk.mconfig.MConfig;
import com.sohu.scadsdk.mconfig.MConfigFile;
import com.sohu.scadsdk.mconfig.bean.AdId;
import com.sohu.scadsdk.mconfig.bean.MConfigBean;
import com.sohu.scadsdk.mconfig.parse.MConfigParse;
import com.sohu.scadsdk.mediation.bean.IMNativeAd;
import com.sohu.scadsdk.mediation.bean.ISplashAd;
import com.sohu.scadsdk.mediation.bean.SohuBaseNativeAd;
import com.sohu.scadsdk.mediation.bean.SohuBaseSplashAd;
import com.sohu.scadsdk.mediation.core.inter.NativeAdLoaderAdapter;
import com.sohu.scadsdk.mediation.core.inter.SplashAdLoaderAdapter;
import com.sohu.scadsdk.mediation.core.utils.SohuAdLoaderFactory;
import com.sohu.scadsdk.mediation.loader.MAdLoaderFactory;
import com.sohu.scadsdk.mediation.loader.MNativeAdLoader;
import com.sohu.scadsdk.mediation.loader.MNativeAdLoaderListener;
import com.sohu.scadsdk.mediation.loader.RequestConfig;
import com.sohu.scadsdk.mediation.loader.splash.IMSplashAdListener;
import com.sohu.scadsdk.mediation.loader.splash.MSplashAdLoader;
import com.sohu.scadsdk.tracking.TrackingManager;
import com.sohu.scadsdk.utils.ContextUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/** The mediation rules: config, priorities, splash fallback, native timeouts and slots, reports. */
@RunWith(RobolectricTestRunner.class)
public class MediationRulesTest {

    /** Ad ids the test networks were asked for, in order. */
    static final List<String> ASKED = Collections.synchronizedList(new ArrayList<String>());

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StandInServer.start(new JSONObject());
        ContextUtils.init(context);
        TrackingManager.init(context);
        ASKED.clear();
        for (String type : new String[]{"net_a", "net_b", "net_c", "net_d"}) {
            SohuAdLoaderFactory.addSplashClass(type, NoAdSplashAdapter.class.getName());
            SohuAdLoaderFactory.addClass(type, NativeAdapter.class.getName());
        }
    }

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void configIsKeyedByPositionAndABadStatusChangesNothing() throws Exception {
        Map<String, MConfigBean> beans = new MConfigParse().parse("{\"status\":0,\"data\":["
                + "{\"sohu_ad_id\":\"p1\",\"ad_template\":\"native\"},"
                + "{\"sohu_ad_id\":\"p1\",\"ad_template\":\"splash\",\"preload\":1,\"mediation_ads\":[{\"adtype\":\"gdt\"}]},"
                + "{\"sohu_ad_id\":\"p2\"}],"
                + "\"init_ctr\":[{\"adtype\":\"toutiao\",\"value\":1},{\"adtype\":\"gdt\",\"value\":0}]}");
        assertEquals(2, beans.size());
        assertEquals("splash", beans.get("p1").getAdTemplate());
        assertEquals(1, beans.get("p1").getPreload());
        assertNull(beans.get("p1").getMediationAdConfigList().get(0).getAdIds());
        assertNull(beans.get("p2").getMediationAdConfigList());
        Map<String, Boolean> ctr = MConfigBean.getAdInitCtr();
        assertTrue(ctr.get("toutiao"));
        assertFalse(ctr.get("gdt"));
        ctr.put("toutiao", false);
        assertTrue(MConfigBean.getAdInitCtr().get("toutiao"));

        assertThrows(MException.class, () -> new MConfigParse().parse("{\"status\":1,"
                + "\"init_ctr\":[{\"adtype\":\"toutiao\",\"value\":0}]}"));
        assertThrows(MException.class, () -> new MConfigParse().parse("not json"));
        assertTrue(MConfigBean.getAdInitCtr().get("toutiao"));
    }

    @Test
    public void failedUpdateKeepsTheStoredConfigAndAnAnswerReplacesIt() throws Exception {
        MConfigFile.updateFileContent(config("p3", "native", "net_a", 0));
        Field cache = MConfigFile.class.getDeclaredField("configCache");
        cache.setAccessible(true);
        cache.set(null, null);
        final int[] over = new int[1];
        StandInServer.stopRunning();
        MConfig.updateConfig(() -> over[0]++);
        await(() -> over[0] == 1);
        assertNotNull(MConfig.getConfigByPos("p3"));

        StandInServer.start(new JSONObject());
        MConfig.updateConfig(() -> over[0]++);
        await(() -> over[0] == 2);
        assertNull(MConfig.getConfigByPos("p3"));
        Thread.sleep(200);
        assertEquals(2, over[0]);
    }

    @Test
    public void splashTriesNetworksByWeightThenFailsOnceAndReports() throws Exception {
        MConfigFile.updateFileContent(config("sp2", "splash", "net_a", 0, "net_b", 2, "net_c", 1, "net_d", 2));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup container = new FrameLayout(activity);
        final int[] failed = new int[1];
        IMSplashAdListener listener = new IMSplashAdListener() {
            public void onAdFailed() {
                failed[0]++;
            }

            public void onAdPresent(ISplashAd ad) {
            }

            public void onAdClick(ISplashAd ad) {
            }

            public void onAdDismissed(ISplashAd ad) {
            }
        };
        RequestConfig config = new RequestConfig.Builder().timeout(20000).build();
        MSplashAdLoader loader = MAdLoaderFactory.createSplashAdLoader("sp2", activity);
        assertThrows(RuntimeException.class, () -> loader.load(config, container, null));
        loader.load(config, container, listener);
        // a second load while one runs fails at once
        loader.load(config, container, listener);
        assertEquals(1, failed[0]);
        await(() -> failed[0] == 2);
        assertEquals(Arrays.asList("net_b-1", "net_d-1", "net_c-1", "net_a-1"), ASKED);
        // the two reports go out apart, each on the tracking thread
        await(() -> reports("count/unav", "sp2") == 1);
        await(() -> reports("count/unv", "sp2") == 1);

        // no timeout: straight to the timeout's check, no network asked
        ASKED.clear();
        MAdLoaderFactory.createSplashAdLoader("sp2", activity).load(new RequestConfig.Builder().build(), container, listener);
        await(() -> failed[0] == 3);
        assertTrue(ASKED.isEmpty());
    }

    @Test
    public void splashPassesOverANetworkWithNoAdapterAndTheSameLoaderLoadsAgain() throws Exception {
        // "net_x" has no adapter and comes first by weight
        MConfigFile.updateFileContent(config("sp4", "splash", "net_x", 2, "net_a", 1));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup container = new FrameLayout(activity);
        final int[] failed = new int[1];
        IMSplashAdListener listener = new IMSplashAdListener() {
            public void onAdFailed() {
                failed[0]++;
            }

            public void onAdPresent(ISplashAd ad) {
            }

            public void onAdClick(ISplashAd ad) {
            }

            public void onAdDismissed(ISplashAd ad) {
            }
        };
        RequestConfig config = new RequestConfig.Builder().timeout(20000).build();
        MSplashAdLoader loader = MAdLoaderFactory.createSplashAdLoader("sp4", activity);
        loader.load(config, container, listener);
        await(() -> failed[0] == 1);
        loader.load(config, container, listener);
        await(() -> failed[0] == 2);
        assertEquals(Arrays.asList("net_a-1", "net_a-1"), ASKED);
    }

    @Test
    public void nativeWaitsForTheTopNetworkUntilItsTimeoutAndKeepsSensitiveSlotsEmpty() throws Exception {
        // net_a (top) never answers, net_b has ads at once
        MConfigFile.updateFileContent(config("n2", "native", "net_b", 1, "net_a", 5)
                .replace("net_a-1", "late-1"));
        final List<List<IMNativeAd>> success = new ArrayList<>();
        final List<List<IMNativeAd>> failure = new ArrayList<>();
        MNativeAdLoaderListener listener = new MNativeAdLoaderListener() {
            public void onSuccess(List<IMNativeAd> ads) {
                success.add(ads);
            }

            public void onFailed(List<IMNativeAd> ads) {
                failure.add(ads);
            }
        };
        MNativeAdLoader loader = MAdLoaderFactory.createNativeAdLoader("n2");
        loader.load(new RequestConfig.Builder().timeout(300).requestNum(3).sensitive(Arrays.asList(0, 1, 0)).build(),
                listener);
        // overlapping load: empties at once, extras picked per index
        loader.load(new RequestConfig.Builder().timeout(300).requestNum(3).addKeyAndValue(
                new RequestConfig.KeyValueParams("pos", Arrays.asList("x", "y"))).build(), listener);
        assertEquals(3, failure.get(0).size());
        // net_b has answered, but the top network keeps the request open until its 300 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Thread.sleep(300);
        assertTrue(success.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await(() -> success.size() == 1);
        List<IMNativeAd> ads = success.get(0);
        assertEquals(3, ads.size());
        assertEquals("b-ad", ads.get(0).getOriginAdId());
        assertNull(ads.get(1).getOriginAd());
        assertEquals("b-ad", ads.get(2).getOriginAdId());
        await(() -> reports("count/unv", "n2") == 4);
        assertEquals(1, calls("[?&]pos=x(&|$)"));
        assertEquals(1, calls("[?&]pos=y(&|$)"));
        assertEquals(1, calls("[?&]pos=(&|$)"));
        // the shown ads' reports may come later than the empty slots'
        await(() -> calls("unid=net_b&unapid=b-ad(&|$)") == 2);

        // no timeout, or a position that isn't native: one empty ad at once
        loader.load(new RequestConfig.Builder().build(), listener);
        MAdLoaderFactory.createNativeAdLoader("sp-none").load(new RequestConfig.Builder().timeout(300).build(), listener);
        await(() -> failure.size() == 3);
        assertEquals(1, failure.get(1).size());
        assertEquals(1, failure.get(2).size());
    }

    /** "v" reports whose query matches the pattern. */
    private static int calls(String regex) {
        int n = 0;
        for (String call : StandInServer.get().ads.calls()) {
            n += call.startsWith("t.ads.example/count/unv?") && Pattern.compile(regex).matcher(call).find() ? 1 : 0;
        }
        return n;
    }

    /** A position served by the given networks (type, weight, ...), one ad id "type-1" each. */
    private static String config(String position, String template, Object... networks) {
        StringBuilder ads = new StringBuilder();
        for (int i = 0; i < networks.length; i += 2) {
            ads.append(i == 0 ? "" : ",").append("{\"adtype\":\"").append(networks[i]).append("\",\"weight\":")
                    .append(networks[i + 1]).append(",\"ad_ids\":[{\"id\":\"").append(networks[i])
                    .append("-1\",\"cache_num\":2}]}");
        }
        return "{\"status\":0,\"data\":[{\"sohu_ad_id\":\"" + position + "\",\"ad_template\":\"" + template
                + "\",\"mediation_ads\":[" + ads + "]}]}";
    }

    /** A splash network that has no ad. */
    public static class NoAdSplashAdapter extends SplashAdLoaderAdapter {
        @Override
        public void loadSplashAd(Context context, final AdId id, SplashAdLoaderAdapterListener listener,
                                 ViewGroup container) {
            ASKED.add(id.getId());
            listener.onAdFailed(new SohuBaseSplashAd() {
                public boolean isAdAvailable() {
                    return false;
                }

                public String getAdType() {
                    return id.getId();
                }

                public String getId() {
                    return id.getId();
                }

                public String getInteractionType() {
                    return "";
                }
            });
        }
    }

    /** A feed network: ids starting with "late" never answer, the others give two ads at once. */
    public static class NativeAdapter extends NativeAdLoaderAdapter {
        @Override
        public void loadAd(Context context, AdId id, NativeAdLoaderAdapterListener listener, Map<String, String> params) {
            ASKED.add(id.getId());
            if (id.getId().startsWith("late")) {
                return;
            }
            List<IMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                SohuBaseNativeAd ad = new SohuBaseNativeAd() {
                    @Override
                    public boolean isAdAvailable() {
                        return true;
                    }
                };
                ad.setAdType("net_b");
                ad.setOriginAd(new Object());
                ad.setOriginAdId("b-ad");
                ads.add(ad);
            }
            listener.onSuccess(id, ads);
        }
    }
}
