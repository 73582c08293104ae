package com.sohu.quicknews.newTaskModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sohu.commonLib.utils.prefs.UserPrefs;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The task page as the home footer opens it: today's sign-in, the reading stages, the tasks and their rewards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class NewTaskPageActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.login(Screens.startStandIns(), "13800000001");
    }

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void footerOpensTheTaskPageWhichSignsInAndPaysTheTaskReward() throws Exception {
        // what the home footer's task item calls
        NewTaskPageActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewTaskPageActivity.class.getName(), next.getComponent().getClassName());
        View page = Robolectric.buildActivity(NewTaskPageActivity.class, next).setup().get().getWindow().getDecorView();

        // the first visit of the day signs in: day 1 of the week is taken, day 7 still holds 70 coins
        List<String> sign = Screens.texts(Screens.waitForDialog("已领取").getWindow().getDecorView());
        assertEquals("01", sign.get(sign.indexOf("已领取") - 1));
        assertEquals("70", sign.get(sign.indexOf("07") + 1));

        // the reader's 5000 coins and the 10 of the sign-in; the sign-in task waits to be collected.
        // Both show once the refresh that the sign-in asks for is answered.
        Screens.waitFor("the sign-in's refresh", () -> {
            List<String> shown = Screens.texts(page);
            return shown.contains("5,010") && shown.contains("+10金币(1/1)");
        });
        List<String> texts = Screens.texts(page);
        assertTrue(texts.contains("阅读3篇文章"));
        assertEquals("+10金币(1/1)", texts.get(texts.indexOf("每日签到") + 1));
        assertEquals("领取", texts.get(texts.indexOf("每日签到") + 2));

        Screens.click(page, "领取");
        // the balance and the task's button are refreshed by their own answers
        Screens.waitFor("the reward paid", () -> {
            List<String> shown = Screens.texts(page);
            return shown.contains("5,020") && "已完成".equals(shown.get(shown.indexOf("每日签到") + 2));
        });

        // a phone with no sign-in of today, as when the account signed on another one: the server
        // refuses the page's sign-in, which is then neither kept nor shown as done
        ShadowDialog.reset();
        UserPrefs.getInstance().setLastSignTime(0);
        View again = Robolectric.buildActivity(NewTaskPageActivity.class, next).setup().get().getWindow().getDecorView();
        Screens.waitForText(again, "5,020");
        Screens.pump(1000);
        assertEquals(0, UserPrefs.getInstance().getLastSignTime());
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(Screens.texts(dialog.getWindow().getDecorView()).contains("已领取"));
        }
    }
}
