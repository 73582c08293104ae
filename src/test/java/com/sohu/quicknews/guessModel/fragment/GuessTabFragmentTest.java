package com.sohu.quicknews.guessModel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sohu.flutter_native.activity.AndroidEndActivity;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.homeModel.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The guess tab of the home screen: the guesses of the backend with their pools and the reader's own. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class GuessTabFragmentTest {

    @Before
    public void setUp() throws Exception {
        Screens.login(Screens.startStandIns(), "13800000001");
    }

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void guessTabListsTheGuessesAndOpensOne() throws Exception {
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        HomeActivity.openHome(start, "track", false, null);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        View screen = Robolectric.buildActivity(HomeActivity.class, home).setup().get().getWindow().getDecorView();

        List<String> texts = Screens.waitForText(screen, "周末的足球赛主队能赢吗？");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("进行中", "能赢", "赢不了")));

        // a guess opens its detail page (route native/guess_detail, a Flutter page) with its id
        Screens.click(screen, "周末的足球赛主队能赢吗？");
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AndroidEndActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, ((Map<?, ?>) detail.getSerializableExtra("params")).get("newsId"));
    }
}
