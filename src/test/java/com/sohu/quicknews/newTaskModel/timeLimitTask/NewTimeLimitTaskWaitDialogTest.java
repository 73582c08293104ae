package com.sohu.quicknews.newTaskModel.timeLimitTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.homeModel.activity.HomeActivity;
import com.sohu.quicknews.routeModel.RouterInit;
import com.sohu.quicknews.routeModel.routes.MainTabRoute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** A time-limited task that has not opened yet (route native/dialog, type 2): its opening time digit by digit, and its button's action. */
@RunWith(RobolectricTestRunner.class)
public class NewTimeLimitTaskWaitDialogTest {

    @Test
    public void waitDialogShowsTheOpeningTimeAndItsButtonOpensTheTaskCenter() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String wait = RouterInit.INFO_NEWS_ROUTE_BASE + "/native/dialog?type=2&title=" + Uri.encode("午间红包")
                + "&subTitle=" + Uri.encode("距开抢还有") + "&timeText=1230&rule=" + Uri.encode("每天两场")
                + "&btText=" + Uri.encode("去赚金币") + "&btAction=" + Uri.encode(MainTabRoute.getTaskCenterAction());

        assertTrue(ActionRouter.route(activity, wait));
        Dialog dialog = Screens.waitForDialog("午间红包");
        List<String> texts = Screens.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("距开抢还有", "每天两场")));
        assertEquals("1", Screens.texts(dialog.findViewById(R.id.tv_tens_hour)).get(0));
        assertEquals("2", Screens.texts(dialog.findViewById(R.id.tv_ones_hour)).get(0));
        assertEquals("3", Screens.texts(dialog.findViewById(R.id.tv_tens_minute)).get(0));
        assertEquals("0", Screens.texts(dialog.findViewById(R.id.tv_ones_minute)).get(0));

        Screens.answerDialogText("去赚金币");
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(HomeActivity.tabCurrent, home.getStringExtra("articleTabTo"));
        assertFalse(dialog.isShowing());
    }
}
