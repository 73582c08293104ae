package com.sohu.quicknews.commonLib.stepCount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.webkit.WebView;

import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.commonLib.WebViewBridgeJS;
import com.sohu.quicknews.newTaskModel.NewTaskPageActivity;
import com.sohu.quicknews.routeModel.routes.H5Route;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

/**
 * Walk-to-earn: an H5 page asks for the steps (getStepsAuthority); the phone's step counter is read
 * once, the steps go to the backend for the logged-in user, the page hears 0, and the steps task of
 * the task page shows the progress.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class StepCounterTest {

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void h5PageGetsTheStepsSentAndTheStepsTaskShowsThem() throws Exception {
        Screens.login(Screens.startStandIns(), "13800000002");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, true);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowSensors.addSensor(counter);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ActionRouter.route(from, H5Route.convertToAction("https://m.example/walk.html")));
        Activity page = Screens.launchNext();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.common_webview));
        ((WebViewBridgeJS) web.getJavascriptInterface("AndroidJSKit")).postMessage("mraid://getStepsAuthority");

        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{1234f}).build());
        Screens.waitFor("the page told", () -> "javascript:window.mraid.fireStepsAuthority('0')".equals(web.getLastLoadedUrl()));
        assertEquals(0, shadowSensors.getListeners().size());

        NewTaskPageActivity.start(from);
        View tasks = Screens.launchNext().getWindow().getDecorView();
        List<String> texts = Screens.waitForText(tasks, "今日走满3000步");
        assertEquals("+30金币(1234/3000)", texts.get(texts.indexOf("今日走满3000步") + 1));
    }
}
