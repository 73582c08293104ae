package com.sohu.quicknews.userModel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.routeModel.RouterInit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The bind-phone route: with no carrier one-tap, the number and the SMS code bind the phone. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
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
    public void codeBindsTheNewPhoneToTheAccount() throws Exception {
        Screens.login(server, "13800138000");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActionRouter.route(from, RouterInit.INFO_NEWS_ROUTE_BASE + "/native/bind_phone");
        Activity loading = Screens.launchNext();
        // the user declines the phone state, and one-tap is asked all the same
        ShadowActivity.PermissionsRequest asked = shadowOf(loading).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        loading.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        Screens.waitFor("the bind page", loading::isFinishing);
        BindPhoneActivity phone = (BindPhoneActivity) Screens.launchNext();

        Screens.edit(phone.findViewById(R.id.et_phone_number)).setText("13900139000");
        Screens.tap(phone.findViewById(R.id.bt_next));
        Screens.waitFor("the code page", () -> String.valueOf(shadowOf(RuntimeEnvironment.getApplication())
                .peekNextStartedActivity()).contains(CheckVerificationActivity.class.getName()));
        CheckVerificationActivity check = (CheckVerificationActivity) Screens.launchNext();
        Screens.edit(check.findViewById(R.id.verification_number_edit)).setText(server.smsCode("13900139000"));
        Screens.tap(check.findViewById(R.id.bt_submit));
        Screens.waitFor("the bind", () -> "139****9000".equals(UserInfoManager.getUserInfo().getMobile()));

        String nick = UserInfoManager.getUserInfo().getNick();
        Screens.login(server, "13900139000");
        assertEquals(nick, UserInfoManager.getUserInfo().getNick());
    }
}
