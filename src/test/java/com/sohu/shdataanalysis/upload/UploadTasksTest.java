package com.sohu.shdataanalysis.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sohu.infonews.standin.StandInServer;
import com.sohu.infonews.standin.StatsCollector;
import com.sohu.shdataanalysis.database.DBManager;
import com.sohu.shdataanalysis.upload.event.UploadEventTask;
import com.sohu.shdataanalysis.upload2.UploadPVTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/** The upload tasks: batches of 20, and stored rows deleted only once the stats host took them. */
@RunWith(RobolectricTestRunner.class)
public class UploadTasksTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start((com.alibaba.fastjson.JSONObject) null);
        DBManager.init(RuntimeEnvironment.getApplication());
        DBManager.deleteAll();
    }

    @After
    public void tearDown() {
        StandInServer.stopRunning();
        DBManager.close();
    }

    @Test
    public void moreThanTwentyEventsGoOutAsRequestsOfTwentyAndAreAllDeleted() throws Exception {
        for (int i = 0; i < 45; i++) {
            DBManager.insertOne2(3, "{\"acode\":\"" + i + "\"}", System.currentTimeMillis() - 1000);
        }
        new UploadEventTask().run();

        long end = System.currentTimeMillis() + 10000;
        while ((server.stats.uploads("sa").size() < 3 || !DBManager.queryByType(3).isEmpty())
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        List<Integer> sizes = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        for (StatsCollector.Upload upload : server.stats.uploads("sa")) {
            JSONArray actions = new JSONObject(upload.text()).getJSONArray("action_info");
            sizes.add(actions.length());
            for (int i = 0; i < actions.length(); i++) {
                codes.add(actions.getJSONObject(i).getString("acode"));
            }
        }
        Collections.sort(sizes);
        assertEquals("[5, 20, 20]", sizes.toString());
        assertEquals(45, new HashSet<>(codes).size());
        assertTrue(DBManager.queryByType(3).isEmpty());
    }

    @Test
    public void rowsStayWhenTheUploadFailsAndGoOnTheNextRun() throws Exception {
        DBManager.insertOne2(1, "{\"spm_cnt\":\"a\"}", System.currentTimeMillis() - 1000);
        DBManager.insertOne2(1, "{\"spm_cnt\":\"b\"}", System.currentTimeMillis() - 1000);
        StandInServer.stopRunning();
        new UploadPVTask().run();
        assertEquals(2, DBManager.queryByType(1).size());

        server = StandInServer.start((com.alibaba.fastjson.JSONObject) null);
        new UploadPVTask().run();
        assertEquals(2, new JSONObject(server.stats.uploads("sv").get(0).text()).getJSONArray("pv_modules").length());
        assertTrue(DBManager.queryByType(1).isEmpty());
    }
}
