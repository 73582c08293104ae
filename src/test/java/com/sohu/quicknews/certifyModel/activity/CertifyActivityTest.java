package com.sohu.quicknews.certifyModel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.userModel.activity.BankCardAuthenticationActivity;
import com.sohu.quicknews.userModel.activity.BankCardAuthenticationConfirmActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Real-name check, then the bank card on that identity, as the certify and withdraw screens run them. */
@RunWith(RobolectricTestRunner.class)
public class CertifyActivityTest {
    private static final String IDENTITY = "110105194912310021";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startStandIns();
        Screens.login(server, "13800138000");
    }

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void realNameIsSubmittedThenTheBankCardIsBoundOnIt() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CertifyActivity.start(from);
        Activity certify = Screens.launchNext();
        ((EditText) certify.findViewById(R.id.certify_real_name_et)).setText("张三");
        ((EditText) certify.findViewById(R.id.certify_identify_et)).setText(IDENTITY);
        certify.findViewById(R.id.certify_uibutton).performClick();
        Activity submit = Screens.launchNext();
        assertEquals(CertifySubmitActivity.class, submit.getClass());
        assertEquals("张三", ((TextView) submit.findViewById(R.id.submit_realname_tv)).getText().toString());
        submit.findViewById(R.id.submit_uibutton).performClick();
        String done = from.getString(R.string.certify_toast_tip);
        Screens.waitFor("the certify answer", () -> Screens.toasted(done));

        // the bank card page of a certified user shows the identity the backend keeps
        BankCardAuthenticationActivity.start(from, 1);
        Activity bank = Screens.launchNext();
        TextView name = bank.findViewById(R.id.tv_real_name);
        Screens.waitFor("the identity", () -> name.getText().toString().contains("张"));
        Screens.edit(bank.findViewById(R.id.et_bank_card)).setText("6222020200112233445");
        bank.findViewById(R.id.btn_next).performClick();
        Activity confirm = Screens.launchNext();
        assertEquals(BankCardAuthenticationConfirmActivity.class, confirm.getClass());
        confirm.findViewById(R.id.btn_submit).performClick();
        Screens.waitFor("the bank card answer", confirm::isFinishing);
        assertTrue(Screens.toasted(done));
    }
}
