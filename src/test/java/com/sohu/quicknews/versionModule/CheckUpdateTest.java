package com.sohu.quicknews.versionModule;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.userModel.activity.UserSettingActivity;
import com.sohu.uilib.widget.UISettingList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The settings' "check update" (sys/popup): the start command's data holds a newer version, which it offers. */
@RunWith(RobolectricTestRunner.class)
public class CheckUpdateTest {

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void settingsCheckUpdateOffersTheNewerVersion() throws Exception {
        UserSettingActivity settings = Screens.launch(UserSettingActivity.class, new Intent());
        // the settings row "check update", further down the list
        UISettingList list = settings.findViewById(R.id.setting_list);
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper();
        Screens.tap(list.findItemViewByTag(4));

        List<String> texts = Screens.texts(Screens.waitForDialog("发现新版本").getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("V5.4.0"));
        assertTrue(texts.toString(), texts.contains("修复已知问题"));
    }
}
