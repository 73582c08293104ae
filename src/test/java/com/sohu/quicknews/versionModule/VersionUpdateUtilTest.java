package com.sohu.quicknews.versionModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.sohu.infonews.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** The update check the home screen runs (config/package), answered from the stand-in's "version" setting. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateUtilTest {
    private Activity home;

    @Before
    public void setUp() {
        home = Robolectric.buildActivity(Activity.class).setup().get();
        VersionUpdateUtil.getInstance().registerActivityContent(home);
    }

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void newerVersionShowsTheUpdateDialogAndItsButtonOpensThePackage() throws Exception {
        Dialog dialog = check("{version: '9.0.0', type: 'normal', title: 'New 9.0', subtitle: 'Faster',"
                + " packageUrl: 'http://dev-portal.example/app-9.apk'}", true);
        assertTrue(hasText(dialog, "New 9.0"));
        assertTrue(hasText(dialog, "Faster"));

        dialog.findViewById(com.sohu.commonlibrary.R.id.normaldlg_onebtn).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://dev-portal.example/app-9.apk", view.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sameVersionShowsNothingOnTheAutomaticCheckAndNewestOnTheManualOne() throws Exception {
        String same = "{version: '1.0', type: 'normal', packageUrl: 'http://dev-portal.example/app.apk'}";
        assertNull(check(same, true));
        Dialog dialog = check(same, false);
        assertTrue(hasText(dialog, home.getString(com.sohu.quicknews.R.string.version_update_newest)));
    }

    private Dialog check(String version, boolean auto) throws Exception {
        StandInServer.stopRunning();
        StandInServer.start(JSONObject.parseObject("{settings: {version: " + version + "}}"));
        ShadowDialog.reset();
        VersionUpdateUtil.getInstance().checkUpdate(auto, 0);
        for (int i = 0; i < 120 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return ShadowDialog.getLatestDialog();
    }

    private static boolean hasText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
