package com.sohu.quicknews.userModel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.bindwechat.BindWechatDialog;
import com.sohu.quicknews.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The withdraw screen: the balance the backend keeps, the amounts it offers, and what it asks for first. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startStandIns();
        Screens.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void wechatWithdrawAsksForWechatAndTooLargeAmountIsRefused() {
        WithdrawActivity withdraw = Screens.launch(WithdrawActivity.class, new Intent());
        TextView cash = withdraw.findViewById(R.id.tv_current_cash);
        Screens.waitFor("the balance", () -> cash.getText().length() > 0);
        assertEquals("3.00", cash.getText().toString());

        // 0.30 by WeChat: the account has no WeChat bound, so the screen asks to bind it
        Screens.tap(withdraw.findViewById(R.id.btn_withdraw));
        Screens.waitFor("the binding dialog", () -> ShadowDialog.getLatestDialog() instanceof BindWechatDialog);
        assertTrue(Screens.toasted("请先绑定微信"));

        // 10.00 to a bank card is more than the balance
        ShadowDialog.getLatestDialog().dismiss();
        Screens.tap(withdraw.findViewById(R.id.withdraw_bank_card_item));
        Screens.tap(withdraw.findViewById(R.id.btn_withdraw));
        assertTrue(Screens.toasted(withdraw.getString(R.string.current_cash_shortage)));
    }
}
