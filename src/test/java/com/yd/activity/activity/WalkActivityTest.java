package com.yd.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.Screens;
import com.yd.activity.R;
import com.yd.base.third.StepCounter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;

import java.util.List;

/**
 * Walk-to-earn from the task hall: the phone's step counter, read since the hall opened and
 * counted by the task server, is exchanged on the walk page for coins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class WalkActivityTest {
    private final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    /** A reading of the step counter: the steps since the phone booted. */
    private void steps(int sinceBoot) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
                new float[] {sinceBoot}).build());
    }

    @Test
    public void stepsWalkedAreExchangedForCoins() throws Exception {
        // The walk page runs endless view animations: frames are paused.
        ShadowChoreographer.setPaused(true);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        JSONArray tasks = new JSONArray().fluentAdd(new JSONObject().fluentPut("id", "t3").fluentPut("name", "走路赚金币").fluentPut("execute_way", 17));
        StandInServer.start(new JSONObject().fluentPut("yd", new JSONObject().fluentPut("tasks", tasks)
                .fluentPut("walk", new JSONObject().fluentPut("steps_per_coin", 10).fluentPut("min_step", 100))));
        View hall = Screens.openYdTasks("u42").getWindow().getDecorView();
        Screens.waitForText(hall, "走路赚金币");
        steps(5000);
        // The counter adds readings to today's total only once the server has answered it.
        Screens.waitFor("today's steps", () -> StepCounter.getInstance().getTodayStepCount() == 0);
        steps(6200);

        Screens.click(hall, "走路赚金币");
        Activity walk = Screens.launchNext();
        assertEquals(WalkActivity.class, walk.getClass());
        Screens.waitForText(walk.findViewById(R.id.step_tv), "1200");
        Screens.tap(walk.findViewById(R.id.submit_btn));
        // the reward dialog (the reward block of the answer), not the reminder of a reward of 0
        List<String> reward = Screens.texts(Screens.waitForDialog("获得120金币").getWindow().getDecorView());
        assertTrue(reward.toString(), reward.contains("开心收下"));
        Screens.waitForText(walk.findViewById(R.id.gold_tv), "120");
    }
}
