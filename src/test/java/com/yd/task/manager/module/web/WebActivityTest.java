package com.yd.task.manager.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.Screens;
import com.yd.task.manager.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A web task of the task hall: the tap is reported and the task's page opens in the task web page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class WebActivityTest {
    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void webTaskOpensItsPage() throws Exception {
        JSONArray tasks = new JSONArray().fluentAdd(new JSONObject().fluentPut("id", "t1").fluentPut("name", "浏览网页")
                .fluentPut("execute_way", 1).fluentPut("reward", 30).fluentPut("url", "https://www.example.com/page"));
        StandInServer server = StandInServer.start(new JSONObject().fluentPut("yd", new JSONObject().fluentPut("tasks", tasks)));
        View hall = Screens.openYdTasks("u42").getWindow().getDecorView();
        Screens.waitForText(hall, "浏览网页");
        Screens.click(hall, "浏览网页");
        Activity web = Screens.launchNext();
        assertEquals(WebActivity.class, web.getClass());
        assertEquals("https://www.example.com/page", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        Screens.waitFor("the tap reported", () -> server.yd.calls().contains("task/click"));
    }
}
