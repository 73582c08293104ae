package com.sohu.quicknews.userModel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.Prefs;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.uilib.widget.UISettingList;
import com.sohu.uilib.widget.fontsliderbar.FontSliderBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Settings: font size, clearing the cache, the about page, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startStandIns();
        Screens.login(server, "13800138000");
    }

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void fontCacheAboutAndLogout() throws Exception {
        UserSettingActivity settings = Screens.launch(UserSettingActivity.class, new Intent());
        UISettingList list = settings.findViewById(R.id.setting_list);

        Screens.tap(list.findItemViewByTag(1));
        FontSliderBar slider = ShadowDialog.getLatestDialog().findViewById(R.id.font_slide_bar);
        slider.setCurrentIndex(3);
        assertEquals(1.26f, Prefs.getInstance().getFloat("fontScale", 1.0f), 0.001f);
        ShadowDialog.getLatestDialog().dismiss();
        UISettingList shown = Screens.launch(UserSettingActivity.class, new Intent()).findViewById(R.id.setting_list);
        assertTrue(Screens.texts(shown).contains(settings.getString(R.string.font_very_big)));

        Screens.tap(list.findItemViewByTag(3));
        Screens.answerDialogText("确定");
        String cleared = settings.getString(R.string.clear_complete);
        Screens.waitFor("the cache cleared", () -> Screens.toasted(cleared));

        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper();
        Screens.tap(list.findItemViewByTag(6));
        Activity about = Screens.launchNext();
        assertEquals(UserAboutActivity.class, about.getClass());
        // the about page's privacy item opens the privacy policy
        Screens.click(about.findViewById(R.id.about_list), about.getString(R.string.privacy_contract));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(about.getString(R.string.privacy_contract_url), page.getStringExtra("url"));

        // the log-out button under the list, touched as a finger does
        Screens.touch(settings.findViewById(R.id.out_login_btn));
        Screens.answerDialogText("确定");
        Screens.waitFor("the logout", settings::isFinishing);
        assertFalse(UserInfoManager.isLogin());
        assertTrue(UserInfoManager.getSavedUserInfo().getAppSessionToken().isEmpty());
    }
}
