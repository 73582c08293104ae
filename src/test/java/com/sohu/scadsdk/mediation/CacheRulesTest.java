package com.sohu.scadsdk.mediation;

import static com.sohu.scadsdk.general.SohuAdSDKTest.await;
import static com.sohu.scadsdk.general.SohuAdSDKTest.reports;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.scadsdk.mconfig.MConfigFile;
import com.sohu.scadsdk.mediation.bean.IDrawAd;
import com.sohu.scadsdk.mediation.bean.IRewardAd;
import com.sohu.scadsdk.mediation.bean.SohuBaseDrawAd;
import com.sohu.scadsdk.mediation.bean.SohuBaseRewardAd;
import com.sohu.scadsdk.mediation.core.utils.SohuAdLoaderFactory;
import com.sohu.scadsdk.mediation.loader.MAdLoaderFactory;
import com.sohu.scadsdk.mediation.loader.RequestConfig;
import com.sohu.scadsdk.mediation.loader.draw.MDrawAdLoader;
import com.sohu.scadsdk.mediation.loader.draw.TTBaseDrawAdLoader;
import com.sohu.scadsdk.mediation.loader.reward.MRewardAdLoader;
import com.sohu.scadsdk.mediation.loader.reward.TTBaseRewardAdLoader;
import com.sohu.scadsdk.tracking.TrackingManager;
import com.sohu.scadsdk.utils.ContextUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The draw and reward caches: fill, order, expiry and shortfall. */
@RunWith(RobolectricTestRunner.class)
public class CacheRulesTest {

    /** Requests the test networks got, as "id:count"; the names of the ads they gave; the expired ones. */
    static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<String>());
    static final List<String> ADS = Collections.synchronizedList(new ArrayList<String>());
    static final Set<String> EXPIRED = Collections.synchronizedSet(new HashSet<String>());

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StandInServer.start(new JSONObject());
        ContextUtils.init(context);
        TrackingManager.init(context);
        REQUESTS.clear();
        ADS.clear();
        EXPIRED.clear();
        SohuAdLoaderFactory.addDrawClass("toutiao", DrawNetwork.class.getName());
        SohuAdLoaderFactory.addRewardClass("toutiao", RewardNetwork.class.getName());
    }

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void drawCacheServesTheHeaviestIdOldestFirstAndAsksForTheShortfall() throws Exception {
        MConfigFile.updateFileContent(config("dr", "draw", "{\"id\":\"low\",\"weight\":0,\"cache_num\":2},"
                + "{\"id\":\"high\",\"weight\":1,\"cache_num\":2}"));
        MDrawAdLoader loader = MAdLoaderFactory.createDrawAdLoader(context, "dr");
        MDrawAdLoader.IDrawAdListener listener = new MDrawAdLoader.IDrawAdListener() {
            public void onError() {
                results.add("error");
            }

            public void onSuccess(IDrawAd ad) {
                results.add(((DrawAd) ad).name);
            }
        };
        RequestConfig config = new RequestConfig.Builder().build();

        // nothing cached: an error and an empty report at once, then both ids are filled
        loader.load(config, listener);
        assertEquals(Arrays.asList("error"), results);
        await(() -> REQUESTS.size() == 2 && ADS.size() == 2);
        assertEquals(Arrays.asList("high:2", "low:2"), REQUESTS);
        await(() -> reports("count/unv", "dr") == 1);

        loader.load(config, listener);
        assertEquals("high#1", results.get(1));
        await(() -> REQUESTS.size() == 4);
        assertEquals(Arrays.asList("high:2", "low:1"), REQUESTS.subList(2, 4));

        // an expired ad is dropped, the next id's oldest ad is served
        EXPIRED.add("high#3");
        loader.load(config, listener);
        assertEquals("low#2", results.get(2));
        await(() -> REQUESTS.size() == 6);

        // "low" holds its two again: only "high" is asked
        loader.load(config, listener);
        assertEquals("high#5", results.get(3));
        await(() -> REQUESTS.size() == 7);
        Thread.sleep(200);
        assertEquals(Arrays.asList("high:2"), REQUESTS.subList(6, REQUESTS.size()));
    }

    @Test
    public void rewardCacheFillsOneAdARequestUpToItsSizeAndSkipsExpiredAds() throws Exception {
        MConfigFile.updateFileContent(config("rw", "reward", "{\"id\":\"r\",\"cache_num\":2}"));
        MRewardAdLoader loader = MAdLoaderFactory.createRewardAdLoader(context, "rw", "user", "coins", 10, "");
        MRewardAdLoader.IMRewardAdListener listener = new MRewardAdLoader.IMRewardAdListener() {
            public void onSuccess(IRewardAd ad) {
                results.add(((RewardAd) ad).name);
            }

            public void onError(IRewardAd ad) {
                assertFalse(ad.isAdAvailable());
                results.add("error");
            }
        };
        RequestConfig config = new RequestConfig.Builder().build();

        // before the config is read nothing is served
        loader.load(config, listener);
        await(() -> REQUESTS.size() == 1 && ADS.size() == 1);
        loader.load(config, listener);
        assertEquals(Arrays.asList("error", "r#1"), results);
        await(() -> ADS.size() == 2);
        loader.preload();
        await(() -> ADS.size() == 3);
        // two cached: a preload asks for nothing
        loader.preload();
        Thread.sleep(200);
        assertEquals(3, REQUESTS.size());

        EXPIRED.add("r#2");
        loader.load(config, listener);
        assertEquals("r#3", results.get(2));
    }

    /** One position of the given template, preloaded, served by Toutiao with these ad ids. */
    private static String config(String position, String template, String adIds) {
        return "{\"status\":0,\"data\":[{\"sohu_ad_id\":\"" + position + "\",\"ad_template\":\"" + template
                + "\",\"preload\":1,\"mediation_ads\":[{\"adtype\":\"toutiao\",\"ad_ids\":[" + adIds + "]}]}]}";
    }

    /** An ad of the test networks, named "id#n" in the order they were given. */
    private static String next(String id) {
        String name = id + "#" + (ADS.size() + 1);
        ADS.add(name);
        return name;
    }

    /** A draw network that gives one ad a request. */
    public static class DrawNetwork extends TTBaseDrawAdLoader {
        @Override
        public void load(Context context, IDrawAdListener listener, int num, String id, String form) {
            REQUESTS.add(id + ":" + num);
            listener.onSuccess(new ArrayList<IDrawAd>(Collections.singletonList(new DrawAd(next(id)))), id);
        }
    }

    /** A reward network that gives one ad a request. */
    public static class RewardNetwork extends TTBaseRewardAdLoader {
        @Override
        public void load(String tranId, String userId, int num, String adid, String extra, Context context,
                         IRewardAdListener listener) {
            REQUESTS.add(adid + ":" + num);
            RewardAd ad = new RewardAd(next(adid));
            ad.setId(adid);
            listener.onRewardVideoAdLoad(ad);
        }
    }

    static class DrawAd extends SohuBaseDrawAd {
        final String name;

        DrawAd(String name) {
            this.name = name;
        }

        public boolean isAdAvailable() {
            return !EXPIRED.contains(name);
        }

        public String getAdForm() {
            return "draw";
        }

        public String getAdType() {
            return "toutiao";
        }

        public View getAdView() {
            return null;
        }

        public void setActivityForDownloadApp(Activity activity) {
        }

        public void setCanInterruptVideoPlay(boolean canInterrupt) {
        }

        public void setPauseIcon(Bitmap bitmap, int iconSize) {
        }

        public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                               IDrawAdInteractionListener listener) {
        }
    }

    static class RewardAd extends SohuBaseRewardAd {
        final String name;

        RewardAd(String name) {
            this.name = name;
        }

        public boolean isAdAvailable() {
            return !EXPIRED.contains(name);
        }

        public String getAdForm() {
            return "reward";
        }

        public String getAdType() {
            return "toutiao";
        }

        public void show(Activity activity) {
        }

        public void setRewardAdListener(RewardAdListener listener) {
        }

        public void setRewardAdDownloadListener(RewardAdDownloadListener listener) {
        }
    }
}
