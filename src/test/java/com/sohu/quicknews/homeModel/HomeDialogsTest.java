package com.sohu.quicknews.homeModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.newTaskModel.redpacket.FestivalRedPacketDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * A visitor's first start, from the launcher, with the stand-in servers up before the app: the
 * home screen's dialogs come in turn (the new user's packet, the festival packet, the update of
 * the data's newer version), each closed by the visitor.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDialogsTest {

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void aVisitorsFirstStartShowsThePacketsAndTheUpdateInTurn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = null;
        for (int step = 0; step < 60 && (current == null || !"HomeActivity".equals(current.getClass().getSimpleName())); step++) {
            if (next != null) {
                current = Screens.launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            }
            Screens.pump(300);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("HomeActivity", current.getClass().getSimpleName());
        assertTrue(!UserInfoManager.isLoggedIn());

        // the new user's packet of the data's amount, then the festival packet when it is closed
        // (by back: its close button is PhoneScreensTest's)
        Screens.waitForDialog("1.00").onBackPressed();
        Screens.waitFor("the festival packet with its pictures", () -> shown(FestivalRedPacketDialog.class) != null);
        shown(FestivalRedPacketDialog.class).findViewById(R.id.mCloseBtn).performClick();
        // the update check of the start offers the data's newer version
        List<String> update = Screens.texts(Screens.waitForDialog("发现新版本").getWindow().getDecorView());
        assertTrue(update.toString(), update.contains("修复已知问题"));
        // no login page came over the home screen
        Screens.pump(500);
        Intent opened;
        while ((opened = shadowOf(app).getNextStartedActivity()) != null) {
            assertTrue(opened.toString(), !opened.getComponent().getClassName().contains("Login"));
        }
    }

    private static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }
}
