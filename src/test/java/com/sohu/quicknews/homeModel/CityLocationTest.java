package com.sohu.quicknews.homeModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.LocationManager;
import android.view.MotionEvent;

import com.amap.api.location.AMapLocation;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.LocationHelper;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.articleModel.activity.CitySelectionActivity;
import com.sohu.quicknews.articleModel.widget.CityChannel.CityQuickIndexBar;
import com.sohu.quicknews.homeModel.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A location fix that arrives after the home screen started names the local city when the user comes back to it. */
@RunWith(RobolectricTestRunner.class)
public class CityLocationTest {

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void aLaterFixBecomesTheLocalCity() throws Exception {
        Screens.startStandIns();
        List<Integer> events = new ArrayList<>();
        RxBus.getInstance().observeEvent(BaseEvent.class).subscribe(e -> events.add(e.requestTag));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Screens.pump(6000); // the start's city lookup and the first resume's, with no fix yet
        assertEquals("", SpUtil.getInstance().getString("local_city_adcode"));

        // what AMap answers for a fix (naming the district needs its servers), as the app's listener keeps it
        AMapLocation fix = new AMapLocation(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setAdCode("310101"); // a district of a municipality
        fix.setCity("上海市");
        new LocationHelper().updateGeoInfo(fix);

        home.pause().resume();
        Screens.waitFor("the local city", () -> "上海".equals(SpUtil.getInstance().getString("local_city_name")));
        assertEquals("310100", SpUtil.getInstance().getString("local_city_adcode"));
        Screens.waitFor("the city event", () -> events.contains(75));
        assertTrue(events.contains(75));
    }

    @Test
    public void theTouchedLetterOfTheCityIndexIsHighlighted() throws Exception {
        Screens.startStandIns();
        Activity page = Screens.launch(CitySelectionActivity.class, new Intent().putExtra("channel", 100));
        Screens.waitFor("the letter index", () -> Screens.find(page.getWindow().getDecorView(), CityQuickIndexBar.class) != null);
        CityQuickIndexBar bar = Screens.find(page.getWindow().getDecorView(), CityQuickIndexBar.class);
        // a finger on "A", the second of the 27 slots ("#" first)
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() * 1.5f / 27, 0));

        int normal = SkinResources.getColor(R.color.cl_text_level1);
        List<String> highlighted = new ArrayList<>();
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (paint.getColor() != normal) {
                    highlighted.add(text);
                }
            }
        });
        assertEquals(Collections.singletonList("A"), highlighted);
    }
}
