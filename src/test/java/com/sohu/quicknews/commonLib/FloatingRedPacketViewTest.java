package com.sohu.quicknews.commonLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.routeModel.RouterInit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Read to earn: the article page's floating red packet fills by one round of reading, with the coins the backend pays for it. */
@RunWith(RobolectricTestRunner.class)
public class FloatingRedPacketViewTest {

    @Before
    public void setUp() throws Exception {
        Screens.login(Screens.startStandIns(), "13800000001");
    }

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void aRoundOfReadingAddsTheArticlesCoins() throws Exception {
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ActionRouter.route(start, RouterInit.INFO_NEWS_ROUTE_BASE + "/native/article_detail?code=a1001"));
        Activity article = Screens.launchNext();
        TextView total = article.findViewById(R.id.mTotalIconTv);
        TextView added = article.findViewById(R.id.mPopIconTv);

        // the data file's rules: a round is 5 s of reading and adds 5 coins, once per article a day
        Screens.waitFor("the round's coins", () -> "5".contentEquals(total.getText()));
        assertEquals("5", added.getText().toString());
        // 5 coins are less than the 20 that a draw needs
        ((FloatingRedPacketView) article.findViewById(R.id.red_packet)).performClick();
        assertTrue(Screens.toasted(article.getString(R.string.float_packet_can_not_earn_min_not_0, "20")));
    }
}
