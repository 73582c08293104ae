package com.sohu.quicknews.userModel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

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

/** WeChat is not installed here: binding reports the bind error, the login screen says so first. */
@RunWith(RobolectricTestRunner.class)
public class UserBindingWeChatActivityTest {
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
    public void bindWithoutWeChatShowsTheBindErrorAndKeepsTheAccountUnbound() throws Exception {
        Screens.login(server, "13800138000");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActionRouter.route(from, RouterInit.INFO_NEWS_ROUTE_BASE + "/native/bind_wechat");
        UserBindingWeChatActivity bind = (UserBindingWeChatActivity) Screens.launchNext();

        Screens.tap(bind.findViewById(R.id.bt_submit));
        String error = bind.getString(R.string.bind_wechat_error);
        Screens.waitFor("the bind error", () -> Screens.toasted(error));
        assertFalse(bind.isFinishing());
        assertEquals("0", UserInfoManager.getUserInfo().getIsBind());
    }

    @Test
    public void weChatLoginWithoutWeChatAsksForTheApp() {
        UserLoginActivity login = Screens.launch(UserLoginActivity.class, new Intent());
        Screens.tap(login.findViewById(R.id.iv_wechat_login));
        assertTrue(Screens.toasted(login.getString(R.string.not_have_applications)));
        assertFalse(UserInfoManager.isLoggedIn());
    }
}
