package com.sohu.quicknews.guessModel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sohu.infonews.standin.StandInHostApplication;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.articleModel.activity.DetailActivity;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A guess opened as a shared guess link opens it (content type 7: DetailActivity's page adapter
 * builds GuessDetailFragment): a bet with coins from the reader's balance is taken, and an amount
 * past the balance is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class GuessDetailFragmentTest {

    @Before
    public void setUp() throws Exception {
        Screens.login(Screens.startStandIns(), "13800000001");
    }

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void aBetTakesCoinsAndOnePastTheBalanceIsRefused() throws Exception {
        Activity start = Screens.launch(Activity.class, new Intent());
        UriRouter.openUri(start, "infonews://news.example/sharenews?contenttype=7&newsid=1&url="
                + URLEncoder.encode("http://dev-portal.example/api/guess/detail?id=1", "UTF-8"));
        Activity detail = Screens.launchNext();
        assertEquals(DetailActivity.class, detail.getClass());
        View page = detail.getWindow().getDecorView();
        Screens.waitForText(page, "周末的足球赛主队能赢吗？");
        Screens.waitForText(page, "能 赢");
        // the page's read report and balance answer
        Screens.pump(1000);

        // a bet of 100 on the left option
        Screens.touch(detail.findViewById(R.id.option_left));
        View bet = Screens.waitForDialog("我的狐币").getWindow().getDecorView();
        Screens.tap(Screens.withText(bet, "100"));
        Screens.tap(bet.findViewById(R.id.bet_dialog_btn_ok));
        Screens.waitForText(page, detail.getString(R.string.bet_item_template, "能赢", 100));

        // the next bet offers what is left (the data user's 5000 coins, 10 for reading the guess,
        // less the 100): 10000 cannot be chosen, and 4950 typed is refused
        Screens.touch(detail.findViewById(R.id.option_left));
        bet = Screens.waitForDialog("我的狐币：4910").getWindow().getDecorView();
        assertFalse(Screens.withText(bet, "10000").isEnabled());
        EditText other = Screens.edit(bet.findViewById(R.id.bet_dialog_option));
        other.requestFocus();
        other.setText("4950");
        assertFalse(bet.findViewById(R.id.bet_dialog_btn_ok).isEnabled());
        Screens.waitForText(bet, detail.getString(R.string.bet_tip_error_3));
    }

    @Test
    public void aBetOfTenThousandsShowsItsPoolInWan() throws Exception {
        // a reader with 200000 coins, on a guess that takes bets up to 200000
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(new File(StandInHostApplication.DATA_FILE).toPath()),
                StandardCharsets.UTF_8));
        data.getJSONArray("users").getJSONObject(0).put("coins", 200000);
        data.getJSONArray("guesses").getJSONObject(0).put("betLimit", 200000);
        Screens.login(StandInServer.start(data), "13800000001");

        Activity start = Screens.launch(Activity.class, new Intent());
        UriRouter.openUri(start, "infonews://news.example/sharenews?contenttype=7&newsid=1&url="
                + URLEncoder.encode("http://dev-portal.example/api/guess/detail?id=1", "UTF-8"));
        Activity detail = Screens.launchNext();
        View page = detail.getWindow().getDecorView();
        Screens.waitForText(page, "能 赢");
        Screens.pump(1000);

        // 147000 coins on the left option make a pool of 14.7万, not one tenth less
        Screens.touch(detail.findViewById(R.id.option_left));
        View bet = Screens.waitForDialog("我的狐币").getWindow().getDecorView();
        EditText other = Screens.edit(bet.findViewById(R.id.bet_dialog_option));
        other.requestFocus();
        other.setText("147000");
        Screens.tap(bet.findViewById(R.id.bet_dialog_btn_ok));
        Screens.waitForText(page, "总投注：14.7万狐币");
    }
}
