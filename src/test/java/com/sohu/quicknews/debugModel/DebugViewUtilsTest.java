package com.sohu.quicknews.debugModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.userModel.activity.UserAboutActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/**
 * The debug page of a dev build: eight taps on the about page's version and an empty password let
 * the dev host be reached without TLS; fifteen taps on the copyright then ask the backend
 * (config/didAllowed) whether this device may debug; when it may, the debug panel appears and its
 * host button cycles the server host, which the app keeps for its next start.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugViewUtilsTest {

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void allowedDeviceGetsThePanelAndItsButtonCyclesTheHost() throws Exception {
        StandInServer.start(JSONObject.parseObject("{settings: {'config/didAllowed': {allowed: 0}}}"));
        UserAboutActivity about = Robolectric.buildActivity(UserAboutActivity.class).setup().get();
        View version = about.findViewById(R.id.version_number);
        for (int i = 0; i < 8; i++) {
            version.performClick();
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Thread.sleep(5);
        View copyright = about.findViewById(R.id.copy_right_layout);
        for (int i = 0; i < 15; i++) {
            copyright.performClick();
        }
        LinearLayout panel = about.findViewById(R.id.about_panel);
        Button host = null;
        for (int i = 0; i < 200 && host == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            host = findButton(panel, "dev");
        }
        assertTrue("no debug panel", host != null);

        String[] cycle = {"debug", "alpha", "online", "dev"};
        for (String next : cycle) {
            host.performClick();
            assertEquals(next, host.getText().toString());
            assertEquals(next, ServerHost.getServerHost());
            assertEquals(next, SPUtil.INSTANCE.getStringOrEmpty("server_host"));
        }
    }

    private static Button findButton(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v instanceof Button && text.contentEquals(((Button) v).getText())) return (Button) v;
        }
        return null;
    }
}
