package com.sohu.shdataanalysis.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.infonews.standin.StatsCollector;
import com.sohu.shdataanalysis.bean.CommonConfig;
import com.sohu.shdataanalysis.database.DBManager;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The SDK as the app starts it: its timer uploads events, page views, exposures and crashes. */
@RunWith(RobolectricTestRunner.class)
public class EventConfigureTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start((com.alibaba.fastjson.JSONObject) null);
        // The app's start (MApplication.initSHDataAnalysis) has started the SDK; its upload timer
        // reaches the stand-in collector from now on.
    }

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void startUploadsTheOpenEventWithTheCommonHeaderAndDeletesItOnSuccess() throws Exception {
        // the open event's upload (a crash kept by an earlier test of this class may come first)
        StatsCollector.Upload upload = null;
        long wait = System.currentTimeMillis() + 15000;
        while (upload == null && System.currentTimeMillis() < wait) {
            Thread.sleep(50);
            for (StatsCollector.Upload each : server.stats.uploads("sa")) {
                JSONArray actions = new JSONObject(each.text()).getJSONArray("action_info");
                if ("8030".equals(actions.getJSONObject(0).getString("acode"))) {
                    upload = each;
                }
            }
        }
        assertNotNull(upload);
        assertEquals("a.stats.example", upload.host);
        JSONObject body = new JSONObject(upload.text());
        JSONObject open = body.getJSONArray("action_info").getJSONObject(0);
        assertEquals("open", new JSONObject(open.getString("aext")).getString("type"));
        assertEquals("smzx.0.0.0.0", open.getString("spm_cnt"));
        assertEquals("5.3.6", body.getString("app_version"));
        // the channel of the manifest's meta-data
        assertEquals("99999", body.getString("app_distri_id"));
        assertEquals(BuryPointUtils.getSuv(app), body.getJSONObject("device_info").getString("SUV"));

        long end = System.currentTimeMillis() + 5000;
        while (!DBManager.queryByType(3).isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(DBManager.queryByType(3).isEmpty());
    }

    @Test
    public void pageViewRenewsTheSessionAndGoesToSvWhileExposuresGoToSe() throws Exception {
        String session = CommonConfig.defaultSegment;
        BuryPointBean page = DataAnalysisUtil.createBuryPoint("home", "0", "0", "pv-1");
        DataAnalysisUtil.sendLogEvent("1000", "2000", new PageInfoBean("a1", "say \"hi\"", "u1", "article"), page);
        assertNotEquals(session, CommonConfig.defaultSegment);
        DataAnalysisUtil.sendEvent(new PageInfoBean("a2", "t2", "u2", "video"),
                DataAnalysisUtil.createBuryPoint("home", "feed", "3", "pv-1"));

        JSONObject pv = new JSONObject(await("sv", 1).get(0).text()).getJSONArray("pv_modules").getJSONObject(0);
        assertEquals("smzx.home.0.0." + session, pv.getString("spm_cnt"));
        assertEquals("say 'hi'", pv.getJSONObject("pv_page_info").getString("content_title"));
        assertEquals("1000", pv.getString("timestamp"));

        JSONObject ev = new JSONObject(await("se", 1).get(0).text()).getJSONArray("exp_info").getJSONObject(0);
        assertEquals("a2", ev.getJSONObject("ev_page_info").getString("content_id"));
        assertEquals("smzx.home.feed.3." + CommonConfig.defaultSegment, ev.getString("spm_cnt"));
    }

    @Test
    public void uncaughtExceptionsAreUploadedOneCrashARequest() throws Exception {
        for (final String message : new String[]{"boom-1", "boom-2"}) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    throw new IllegalStateException(message);
                }
            });
            thread.start();
            thread.join();
        }

        String reasons = "";
        long end = System.currentTimeMillis() + 15000;
        while (!(reasons.contains("boom-1") && reasons.contains("boom-2")) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            reasons = "";
            for (StatsCollector.Upload upload : server.stats.uploads("sa")) {
                JSONArray actions = new JSONObject(upload.text()).getJSONArray("action_info");
                if (actions.getJSONObject(0).getString("acode").isEmpty()) {
                    assertEquals(1, actions.length());
                    JSONObject crash = new JSONObject(actions.getJSONObject(0).getString("aext"));
                    assertEquals("crush", crash.getString("type"));
                    reasons += crash.getString("reason");
                }
            }
        }
        assertTrue(reasons, reasons.contains("boom-1") && reasons.contains("boom-2"));
    }

    /** The uploads on the path, once there are count of them (or 15 s passed). */
    private List<StatsCollector.Upload> await(String path, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (server.stats.uploads(path).size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        List<StatsCollector.Upload> uploads = server.stats.uploads(path);
        assertTrue(path + ": " + uploads.size(), uploads.size() >= count);
        return uploads;
    }
}
