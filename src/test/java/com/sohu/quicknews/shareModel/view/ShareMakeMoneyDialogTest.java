package com.sohu.quicknews.shareModel.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.homeModel.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The invite card (a message's link native.open?pagetype=2): it opens with its share buttons, and its close button closes it. */
@RunWith(RobolectricTestRunner.class)
public class ShareMakeMoneyDialogTest {

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void theInviteCardShowsItsShareButtonsAndCloses() throws Exception {
        Screens.login(Screens.startStandIns(), "13800000001");
        Activity page = Screens.launch(HomeActivity.class, new Intent());
        // a message's link, as the message list opens it (source 8)
        UriRouter.openUriWithSource(page, "infonews://news.example/native.open?pagetype=2", 8);

        Dialog card = Screens.waitForDialog(page.getString(R.string.share_wechat));
        Screens.pump(1000); // laid out, its buttons sprung into place
        View screen = card.getWindow().getDecorView();
        assertTrue(Screens.texts(screen).containsAll(Arrays.asList(page.getString(R.string.share_qq),
                page.getString(R.string.share_weibo), page.getString(R.string.share_wechat_favorite))));
        Screens.touch(card.findViewById(R.id.share_money_colse));
        assertFalse(card.isShowing());
    }
}
