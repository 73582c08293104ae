package com.sohu.quicknews.newUserModel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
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

import java.util.List;

/** The mine tab of the home screen: the signed-in reader's name, coins and cash from the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class NewUserFragmentTest {

    @Before
    public void setUp() throws Exception {
        Screens.login(Screens.startStandIns(), "13800000001");
    }

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void mineTabShowsTheReadersAssets() throws Exception {
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        HomeActivity.openHome(start, "mine", false, null);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        View screen = Robolectric.buildActivity(HomeActivity.class, home).setup().get().getWindow().getDecorView();

        List<String> texts = Screens.waitForText(screen, "老读者");
        String balance = RuntimeEnvironment.getApplication().getString(R.string.user_icon_balance);
        assertEquals("5,000", texts.get(texts.indexOf(balance) - 1));
        String cash = RuntimeEnvironment.getApplication().getString(R.string.user_cash_benefits);
        assertEquals("3.00", texts.get(texts.indexOf(cash) - 1));
    }
}
