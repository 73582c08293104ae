package com.sohu.quicknews.taskCenterModel.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.CheckBox;

import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.commonLib.activity.ActionActivity;
import com.sohu.quicknews.homeModel.activity.HomeActivity;
import com.sohu.quicknews.taskCenterModel.bean.PatchCard;
import com.sohu.quicknews.taskCenterModel.widget.patchcard.PatchCardViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** A card link (infonews://sohu.com/card.open) opens the card that the backend gives; its button does the card's action. */
@RunWith(RobolectricTestRunner.class)
public class CardDialogTest {

    @Before
    public void setUp() throws Exception {
        Screens.login(Screens.startStandIns(), "13800000001");
    }

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void cardLinkShowsTheBackendsCardAndItsButtonOpensTheNews() throws Exception {
        Robolectric.buildActivity(Activity.class).setup(); // the page on screen when the link comes
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // the link's landing page finishes in onCreate, as on a device; the home screen is started first
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("infonews://sohu.com/card.open?cardid=1"));
        Robolectric.buildActivity(ActionActivity.class, link).create();
        assertEquals(HomeActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        Screens.waitFor("the card's page", () -> app.peekNextStartedActivity() != null);
        Screens.launchNext();

        // the data file's card 1: its texts and the names of its tasks
        Dialog card = Screens.waitForDialog("每日任务");
        List<String> texts = Screens.texts(card.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("完成全部任务可多得金币", "阅读3篇文章", "每日签到", "去完成")));

        Screens.answerDialogText("去完成");
        Intent next = app.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("news", next.getStringExtra("articleTabTo"));
        assertFalse(card.isShowing());
    }

    @Test
    public void backPressedBeforeTheCardShowsLeavesNoCardOnTheClosedPage() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        Robolectric.buildActivity(ActionActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("infonews://sohu.com/card.open?cardid=1"))).create();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.getNextStartedActivity(); // the home screen
        Screens.waitFor("the card's page", () -> app.peekNextStartedActivity() != null);
        Activity page = Screens.launchNext();

        page.onBackPressed(); // within the half second before the card shows
        Screens.pump(1500);
        assertTrue(page.isFinishing());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void guessTicketSelectedByAHeaderTapIsDeselectedByItsBox() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PatchCardViewHolder holder = new PatchCardViewHolder(LayoutInflater.from(activity), null);
        PatchCard ticket = new PatchCard();
        ticket.id = "7";
        ticket.name = "竞猜券";
        ticket.desc = "竞猜时使用";
        ticket.status = PatchCard.VALID_STATUS;
        ticket.isGuessTicket = true;
        holder.setCard(ticket);

        CheckBox box = holder.itemView.findViewById(R.id.cbx_click);
        holder.itemView.findViewById(R.id.rl_container).performClick();
        assertTrue(box.isChecked());
        assertTrue(ticket.isSelected);

        box.performClick();
        assertFalse(box.isChecked());
        assertFalse(ticket.isSelected);
    }
}
