package com.sohu.quicknews.userModel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.homeModel.activity.HomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The income page and its withdraw records are the backend's pages that the configuration read at
 * the app's start names; the mine tab's assets open them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class UserIncomeActivityTest {
    private static final String FLOW = "http://dev-portal.example/h5/cashflow.html";
    private static final String RECORDS = "http://dev-portal.example/h5/withdraw-list.html";
    private static StandInServer server;

    /** Before the app starts, so that its start reads the configuration. */
    @BeforeClass
    public static void startStandIns() throws Exception {
        server = StandInServer.start(JSONObject.parseObject("{settings: {'config/static': ["
                + "{key: 'cash-flow-hubi', value: '{\"url\": \"" + FLOW + "\"}'},"
                + "{key: 'tixian-list', value: '{\"url\": \"" + RECORDS + "\"}'}]}}"));
    }

    @AfterClass
    public static void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void mineTabAssetsOpenTheConfiguredIncomePageAndItsRecords() throws Exception {
        Screens.login(server, "13800138000");
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        HomeActivity.openHome(start, "mine", false, null);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        View mine = Robolectric.buildActivity(HomeActivity.class, home).setup().get().getWindow().getDecorView();
        Screens.waitForText(mine, "用户8000");
        Screens.tap(mine.findViewById(R.id.mUserVerticalContainer));

        assertEquals(FLOW, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getStringExtra("url"));
        UserIncomeActivity income = (UserIncomeActivity) Screens.launchNext();
        Screens.click(income.findViewById(R.id.navigation_bar), "提现记录");
        Intent records = shadowOf(income).getNextStartedActivity();
        assertEquals(WithdrawMoneyActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(RECORDS, records.getStringExtra("url"));
    }
}
