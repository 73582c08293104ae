package com.sohu.quicknews.privacyPolicyModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.sohu.commonLib.utils.prefs.UserPrefs;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.uilib.widget.UISettingList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The privacy page: its policy row opens the policy as an H5 page; turning recommendations off asks first. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void policyRowOpensThePolicyAndRecommendationsGoOffOnlyAfterConfirming() {
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        UISettingList list = page.findViewById(R.id.mSettingList);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.findItemViewByTag(8).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page.getString(R.string.privacy_contract_url), web.getStringExtra("url"));

        UserPrefs.getInstance().setKeyPersonalizedRecommendEnable(true);
        list.findItemViewByTag(20).switchButton.setChecked(false);
        assertTrue("unchanged until confirmed", UserPrefs.getInstance().isPersonalizedRecommendEnable());
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.sohu.commonlibrary.R.id.normaldlg_leftbtn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(UserPrefs.getInstance().isPersonalizedRecommendEnable());
    }

    @Test
    public void aListWithATitleRowIsLaidOutAgainAfterARowIsRemoved() {
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        UISettingList list = page.findViewById(R.id.mSettingList);
        list.addItemData(new UISettingList.TitleItemData("title"), 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.removeItemDataByTag(8);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertNull(list.findItemViewByTag(8));
        assertNotNull(list.findItemViewByTag(20));
    }
}
