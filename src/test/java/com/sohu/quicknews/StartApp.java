package com.sohu.quicknews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.sohu.infonews.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start command's host part (README): Robolectric has built MApplication from the manifest;
 * this launches the activity of the manifest's launcher intent, then each activity the app starts
 * by itself, prints the visible texts of the screen it reaches and saves a picture of it as
 * target/start-screen.png. The stand-in servers answer the app, which its own host switch points at
 * this machine (the dev host type, StandInHostApplication). The start must reach the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @After
    public void stopStandIns() {
        StandInServer.stopRunning();
    }

    @Test
    public void startReachesTheHomeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity current = Screens.startApp();
        // the app goes on: its background threads answer, the main thread runs what they post
        for (int step = 0; step < 30; step++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }

        View screen = current.getWindow().getDecorView();
        List<String> texts = Screens.texts(screen);
        System.out.println("Screen: " + current.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        Screens.savePicture(screen, new File("target/start-screen.png"));

        assertEquals("HomeActivity", current.getClass().getSimpleName());
        // with its footer tabs
        assertTrue(texts.contains(app.getString(R.string.home_tab_news)));
        assertTrue(texts.contains(app.getString(R.string.home_tab_user)));
    }
}
