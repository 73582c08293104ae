package com.sohu.quicknews.articleDetailModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.articleModel.widget.DetailWebView;
import com.sohu.quicknews.homeModel.activity.HomeActivity;
import com.sohu.uilib.util.UIFontUtil;
import com.sohu.uilib.widget.fontsliderbar.FontSliderBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The font size chosen on an open article's sheet resizes that article's text at once. */
@RunWith(RobolectricTestRunner.class)
public class FontSizeTest {

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void theSliderResizesTheOpenArticle() throws Exception {
        Screens.startStandIns();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View screen = home.getWindow().getDecorView();
        Screens.waitForText(screen, "新一代折叠屏手机发布");
        Screens.click(screen, "新一代折叠屏手机发布");
        Activity detail = Screens.launchNext();
        View page = detail.getWindow().getDecorView();
        Screens.waitForText(page, "科技日报");
        DetailWebView body = Screens.find(page, DetailWebView.class);
        int before = body.getSettings().getTextZoom();

        Screens.tap(detail.findViewById(R.id.iv_comment_share));
        Dialog sheet = Screens.waitForDialog(detail.getString(R.string.typeface));
        Screens.click(sheet.getWindow().getDecorView(), detail.getString(R.string.typeface));
        Screens.pump(200);
        FontSliderBar slider = Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), FontSliderBar.class);
        slider.setCurrentIndex(3); // the largest stop
        Screens.pump(200);

        assertNotEquals(before, body.getSettings().getTextZoom());
        // the page's zoom for the largest size (level 4 of the text scale)
        assertEquals((int) (UIFontUtil.computeFontScale(2, 4) * 100), body.getSettings().getTextZoom());
    }
}
