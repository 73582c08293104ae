package com.sohu.quicknews.certifyModel.activity;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.homeModel.activity.HomeActivity;
import com.sohu.quicknews.routeModel.RouterInit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With the face check switched on by the configuration, the identification route opens the face
 * check; the face SDK is not available here and its code is shown, the identity stays unchecked.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceCertifyActivityTest {

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void unavailableFaceSdkShowsItsCodeAndLeavesTheIdentityUnchecked() throws Exception {
        JSONObject data = JSONObject.parseObject("{settings: {'config/getConfigByVer': {tencentCloudFace: 1}}}");
        Screens.login(StandInServer.start(data), "13800138000");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HomeActivity.openHome(from, "mine", false, null);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        Screens.waitFor("the configuration", () -> ConfigurationUtil.getInstance().tencentCloudFace());

        ActionRouter.route(from, RouterInit.INFO_NEWS_ROUTE_BASE + "/native/bind_identification");
        FaceCertifyActivity face = (FaceCertifyActivity) Screens.launchNext();
        ((EditText) face.findViewById(R.id.activity_face_certify_real_name_et)).setText("张三");
        ((EditText) face.findViewById(R.id.activity_face_certify_identify_et)).setText("110105194912310021");
        Screens.tap(face.findViewById(R.id.activity_face_certify_uibutton));
        String shown = face.getString(R.string.network_error_message_with_error_code, "-1");
        Screens.waitFor("the face check's answer", () -> Screens.toasted(shown));
        assertFalse(face.isFinishing());
    }
}
