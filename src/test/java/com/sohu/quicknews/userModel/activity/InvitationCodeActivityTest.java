package com.sohu.quicknews.userModel.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Entering a friend's invite code makes them the master; one's own code is refused. */
@RunWith(RobolectricTestRunner.class)
public class InvitationCodeActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startStandIns();
    }

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void friendsCodeBindsTheMasterAndOwnCodeIsRefused() {
        Screens.login(server, "13800000001");
        String masterCode = UserInfoManager.getUserInfo().getInviteCode();
        Screens.login(server, "13800138000");
        String ownCode = UserInfoManager.getUserInfo().getInviteCode();

        InvitationCodeActivity screen = Screens.launch(InvitationCodeActivity.class, new Intent());
        EditText code = screen.findViewById(R.id.invitationcode_edit);
        code.setText(ownCode);
        Screens.tap(screen.findViewById(R.id.btn_invitation_get));
        Screens.waitFor("the refusal", () -> Screens.toasted("不能填写自己的邀请码"));

        code.setText(masterCode);
        Screens.tap(screen.findViewById(R.id.btn_invitation_get));
        Screens.waitFor("the bind", () -> UserInfoManager.getUserInfo().getHasMaster() == 1);
        assertEquals("老读者", UserInfoManager.getUserInfo().getMasterNick());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_bind_before).getVisibility());
    }
}
