package com.sohu.quicknews.userModel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logging in as the app's login entry starts it: one-tap is asked first and, with no carrier here,
 * falls back to the phone login screen; the SMS code the backend sent logs in, and the session and
 * user it answers are kept.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginLoadingActivityTest {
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
    public void oneTapFallsBackToPhoneLoginAndTheSessionIsKept() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LoginLoadingActivity.smartStartLoginPage(from);
        Screens.answerDialog(R.string.privacy_policy_agree_button_text);
        Activity loading = Screens.launchNext();
        assertEquals(LoginLoadingActivity.class, loading.getClass());
        // the system asks for the phone state; the user declines, and one-tap is asked all the same
        ShadowActivity.PermissionsRequest asked = shadowOf(loading).getLastRequestedPermission();
        loading.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        Screens.waitFor("the fallback", loading::isFinishing);
        assertEquals(UserLoginActivity.class, Screens.launchNext().getClass());

        UserLoginActivity login = Screens.login(server, "13800000001");
        UserEntity user = UserInfoManager.getUserInfo();
        assertEquals("老读者", user.getNick());
        assertFalse(user.getAppSessionToken().isEmpty());
        assertEquals(user.getAppSessionToken(), UserInfoManager.getSavedUserInfo().getAppSessionToken());
        assertEquals(4098, shadowOf(login).getResultIntent().getIntExtra("login_status", 0));
    }

    @Test
    public void failedCodeRequestClosesTheSendingDialog() {
        StandInServer.stopRunning(); // the code request gets no answer
        UserLoginActivity screen = Screens.launch(UserLoginActivity.class, new Intent());
        Screens.edit(screen.findViewById(R.id.phone_number_edit)).setText("13800000001");
        screen.findViewById(R.id.verification_prompt_text).performClick();
        Dialog sending = ShadowDialog.getLatestDialog();
        assertTrue(sending.isShowing());
        Screens.waitFor("the failure", () -> Screens.toasted(screen.getString(R.string.network_no_or_weak)));
        assertFalse(sending.isShowing());
    }
}
