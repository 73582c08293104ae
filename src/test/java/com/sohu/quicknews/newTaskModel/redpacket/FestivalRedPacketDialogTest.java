package com.sohu.quicknews.newTaskModel.redpacket;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.homeModel.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The festival red packet of the home screen's dialog queue (the data file's "festival" setting), opened into its coins. */
@RunWith(RobolectricTestRunner.class)
public class FestivalRedPacketDialogTest {

    @Before
    public void setUp() throws Exception {
        Screens.login(Screens.startStandIns(), "13800000001");
    }

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void homeQueueShowsTheFestivalPacketAfterTheNewUserPacketAndPaysIt() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // the queue's new user red packet comes first; closing it hands on to the festival packet
        Screens.waitForDialog("1.00").findViewById(R.id.mCloseBtn).performClick();
        Screens.waitFor("the festival packet with its pictures", () -> festival() != null);
        festival().findViewById(R.id.mRedPacketIv).performClick();

        List<String> result = Screens.texts(Screens.waitForDialog("新春红包").getWindow().getDecorView());
        assertTrue(result.toString(), result.containsAll(Arrays.asList("88", "金币", "+88金币", "知道了")));
    }

    private static Dialog festival() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof FestivalRedPacketDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }
}
