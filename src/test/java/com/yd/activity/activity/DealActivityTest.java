package com.yd.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.Screens;
import com.yd.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The coins earned in the task hall drawn to Alipay: the hall's balance opens the deal page, the
 * amount and Alipay are chosen, the account is given on the Alipay page, and the task server
 * takes the coins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class DealActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void coinsOfTheSignInAreDrawnToAlipay() throws Exception {
        JSONArray moneys = new JSONArray().fluentAdd(new JSONObject().fluentPut("id", "m1").fluentPut("num", "1").fluentPut("gold_num", 10));
        StandInServer server = StandInServer.start(new JSONObject().fluentPut("yd", new JSONObject().fluentPut("rate", 10)
                .fluentPut("draw_moneys", moneys)));
        Activity hallPage = Screens.openYdTasks("u42");
        View hall = hallPage.getWindow().getDecorView();
        Screens.waitForText(hall, "今日签到 +10 金币");
        Screens.click(hall, "签到");
        Screens.waitForDialog("签到获得10金币");
        // Back on the hall from another page, it shows the new balance.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(hallPage);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(hallPage);
        Screens.waitForText(hall, "1.00");
        Screens.click(hall, "1.00");
        Activity deal = Screens.launchNext();
        assertEquals(DealActivity.class, deal.getClass());
        View page = deal.getWindow().getDecorView();
        Screens.waitForText(page, "1元");
        Screens.click(page, "1元");
        Screens.tap(deal.findViewById(R.id.a_li_pay_btn));
        Screens.tap(deal.findViewById(R.id.draw_money_btn));
        Screens.waitFor("the Alipay page", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(server.yd.calls().contains("deal/check"));
        Activity aliPay = Screens.launchNext();
        assertEquals(AliPayDealActivity.class, aliPay.getClass());
        ((EditText) aliPay.findViewById(R.id.name_et)).setText("张三");
        ((EditText) aliPay.findViewById(R.id.account_et)).setText("zhang@example.com");
        ((EditText) aliPay.findViewById(R.id.account1_et)).setText("zhang@example.com");
        Screens.tap(aliPay.findViewById(R.id.draw_money));
        Screens.waitFor("the plan page", () -> shadowOf(app).peekNextStartedActivity() != null);
        Activity plan = Screens.launchNext();
        assertEquals(DrawPlanDealActivity.class, plan.getClass());
        assertTrue(Screens.texts(plan.getWindow().getDecorView()).toString().contains("提现1元申请已提交"));
    }

    @Test
    public void coinsAreDrawnToWeChatWhenBothWaysAreOffered() throws Exception {
        JSONArray moneys = new JSONArray().fluentAdd(new JSONObject().fluentPut("id", "m1").fluentPut("num", "1").fluentPut("gold_num", 10));
        StandInServer server = StandInServer.start(new JSONObject().fluentPut("yd", new JSONObject().fluentPut("rate", 10)
                .fluentPut("draw_moneys", moneys)));
        Activity hallPage = Screens.openYdTasks("u42");
        View hall = hallPage.getWindow().getDecorView();
        Screens.waitForText(hall, "今日签到 +10 金币");
        Screens.click(hall, "签到");
        Screens.waitForDialog("签到获得10金币");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(hallPage);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(hallPage);
        Screens.waitForText(hall, "1.00");
        Screens.click(hall, "1.00");
        Activity deal = Screens.launchNext();
        View page = deal.getWindow().getDecorView();
        Screens.waitForText(page, "1元");
        Screens.click(page, "1元");
        // A finger's tap, which a disabled button does not take.
        Screens.touch(deal.findViewById(R.id.we_chat_btn));
        Screens.tap(deal.findViewById(R.id.draw_money_btn));
        Screens.waitFor("the plan page", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(server.yd.calls().contains("deal/submit"));
        assertEquals(DrawPlanDealActivity.class, Screens.launchNext().getClass());
    }
}
