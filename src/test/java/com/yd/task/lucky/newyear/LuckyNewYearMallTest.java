package com.yd.task.lucky.newyear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.Screens;
import com.yd.task.lucky.newyear.module.dialog.LuckyTipDialogFragment;
import com.yd.task.lucky.newyear.module.mall.activity.MallActivity;
import com.yd.task.lucky.newyear.module.mall.activity.MallDetailActivity;
import com.yd.task.lucky.newyear.module.mall.activity.MallRecordsListActivity;
import com.yd.task.lucky.newyear.module.record.activity.RecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;


/**
 * The points mall as the lucky home opens it (records, then the mall button), exchanged against
 * the stand-in task server: a free coupon gets an exchange code and shows in the records, a coupon
 * dearer than the points held can't be exchanged.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class LuckyNewYearMallTest {
    private StandInServer standIn;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        JSONArray mall = new JSONArray()
                .fluentAdd(new JSONObject().fluentPut("exchange_id", "m1").fluentPut("name", "免费券").fluentPut("integral", 0))
                .fluentAdd(new JSONObject().fluentPut("exchange_id", "m2").fluentPut("name", "大额券").fluentPut("integral", 500));
        JSONArray products = new JSONArray();
        for (int i = 0; i < 8; i++) {
            products.add(new JSONObject().fluentPut("product_id", "p" + i).fluentPut("name", "奖品" + i).fluentPut("type", 1));
        }
        JSONArray tasks = new JSONArray().fluentAdd(new JSONObject().fluentPut("id", "t1").fluentPut("name", "幸运大转盘").fluentPut("execute_way", 5));
        standIn = StandInServer.start(new JSONObject().fluentPut("yd", new JSONObject().fluentPut("mall", mall)
                .fluentPut("products", products).fluentPut("tasks", tasks)));
    }

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    private static Intent nextOf(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the mall the way a user does: the draw from the task hall, the records link, the mall button. */
    private FragmentActivity openMall() throws Exception {
        Activity home = Screens.openLuckyDraw("u7", "幸运大转盘");
        Screens.pump(1000);
        home.findViewById(R.id.record_tv).performClick();
        Intent records = nextOf(home);
        assertEquals(RecordActivity.class.getName(), records.getComponent().getClassName());
        FragmentActivity record = Robolectric.buildActivity(RecordActivity.class, records).setup().get();
        Screens.pump(1000);
        record.findViewById(R.id.reward_btn).performClick();
        Intent mall = nextOf(record);
        assertEquals(MallActivity.class.getName(), mall.getComponent().getClassName());
        FragmentActivity mallActivity = Robolectric.buildActivity(MallActivity.class, mall).setup().get();
        Screens.pump(1000);
        return mallActivity;
    }

    /** Taps the mall item at the position: its detail page. */
    private FragmentActivity detail(FragmentActivity mall, int position) throws Exception {
        RecyclerView list = mall.findViewById(R.id.list_rv);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent detailIntent = nextOf(mall);
        assertEquals(MallDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        FragmentActivity detail = Robolectric.buildActivity(MallDetailActivity.class, detailIntent).setup().get();
        Screens.pump(1000);
        return detail;
    }

    /** The exchange button and the dialog's confirm. */
    private LuckyTipDialogFragment exchange(FragmentActivity detail) throws Exception {
        detail.findViewById(R.id.submit_btn).performClick();
        Screens.pump(300);
        LuckyTipDialogFragment tip = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof LuckyTipDialogFragment) tip = (LuckyTipDialogFragment) f;
        }
        tip.getView().findViewById(R.id.right_btn).performClick();
        Screens.pump(1500);
        return tip;
    }

    @Test
    public void freeCouponIsExchangedForACodeThatTheRecordsList() throws Exception {
        FragmentActivity mall = openMall();
        assertTrue(standIn.yd.calls().contains("mall/exchange/list"));
        FragmentActivity detail = detail(mall, 0);
        LuckyTipDialogFragment tip = exchange(detail);
        assertEquals("兑换码: YD000001", ((TextView) tip.getView().findViewById(R.id.desc_tv)).getText().toString());

        tip.getView().findViewById(R.id.right_btn).performClick();
        Intent recordsIntent = shadowOf(tip.getActivity()).getNextStartedActivity();
        assertEquals(MallRecordsListActivity.class.getName(), recordsIntent.getComponent().getClassName());
        FragmentActivity records = Robolectric.buildActivity(MallRecordsListActivity.class, recordsIntent).setup().get();
        Screens.pump(1000);
        RecyclerView list = Screens.find(records.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void cancelIsRefusedWhileTheExchangeIsPending() throws Exception {
        FragmentActivity detail = detail(openMall(), 0);
        detail.findViewById(R.id.submit_btn).performClick();
        Screens.pump(300);
        LuckyTipDialogFragment tip = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof LuckyTipDialogFragment) tip = (LuckyTipDialogFragment) f;
        }
        tip.getView().findViewById(R.id.right_btn).performClick();
        // The user taps cancel while the exchange is still on its way to the server.
        Screens.touch(tip.getView().findViewById(R.id.left_btn));
        Screens.pump(1500);
        assertTrue(tip.isAdded());
        assertEquals("兑换码: YD000001", ((TextView) tip.getView().findViewById(R.id.desc_tv)).getText().toString());
    }

    @Test
    public void couponDearerThanThePointsHeldCannotBeExchanged() throws Exception {
        FragmentActivity detail = detail(openMall(), 1);
        TextView submit = detail.findViewById(R.id.submit_btn);
        assertEquals("积分不足", submit.getText().toString());
        assertTrue(!submit.isEnabled());
    }
}
