package com.dordevel.ffadsdk.AdViews.Layout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.dordevel.ffadsdk.AdViews.listener.AdViewListener;
import com.dordevel.ffadsdk.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A self-served template banner spans the screen width and keeps the template's width:height. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp-mdpi")
public class FFAdBannerViewTest {

    @Test
    public void templateBannerKeepsItsRatio() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FFAdBannerView banner = new FFAdBannerView(activity, new AdViewListener() {
            @Override
            public void onAdLoad() {
            }

            @Override
            public void onAdExposure() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdFailed(String error) {
            }
        });
        JSONObject template = new JSONObject().put("w", 640).put("h", 100)
                .put("data", new JSONArray().put(new JSONObject().put("type", 1).put("content", "新品上市")));
        JSONObject ad = new JSONObject().put("adid", "ad-1").put("styletype", "BANNER").put("type", 2)
                .put("style", "B_ONLY_TEXT").put("html", template.toString())
                .put("icon", new JSONObject().put("text", "广告"));

        banner.loadAd(new JSONObject().put("appid", "app-1").put("ads", new JSONArray().put(ad)));

        View container = banner.findViewById(R.id.adview_container);
        assertEquals(480, container.getLayoutParams().width);
        assertEquals(75, container.getLayoutParams().height);
    }
}
