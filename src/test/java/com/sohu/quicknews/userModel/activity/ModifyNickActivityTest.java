package com.sohu.quicknews.userModel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.homeModel.activity.HomeActivity;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UISettingList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** From the mine tab's name to the profile, a new nickname saved there is kept and shown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ModifyNickActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startStandIns();
    }

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void newNickIsSavedAndTheProfileShowsIt() throws Exception {
        Screens.login(server, "13800138000");
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        HomeActivity.openHome(start, "mine", false, null);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        View mine = Robolectric.buildActivity(HomeActivity.class, home).setup().get().getWindow().getDecorView();
        Screens.waitForText(mine, "用户8000");
        Screens.tap(Screens.withText(mine, "用户8000"));
        Intent profileIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<UserInfoActivity> profile = Robolectric.buildActivity(UserInfoActivity.class, profileIntent).setup();
        UISettingList rows = profile.get().findViewById(R.id.info_list);

        Screens.tap(rows.findItemViewByTag(1));
        ModifyNickActivity modify = (ModifyNickActivity) Screens.launchNext();
        Screens.edit(modify.findViewById(R.id.nick_name)).setText("晨读者");
        Screens.tap(((UINavigation) modify.findViewById(R.id.navigation_bar)).getRightViews().get(0));
        Screens.waitFor("the saved nick", modify::isFinishing);

        profile.pause().resume();
        Screens.waitForText(rows.findItemViewByTag(1), "晨读者");
        Screens.login(server, "13800138000");
        assertEquals("晨读者", UserInfoManager.getUserInfo().getNick());
    }
}
