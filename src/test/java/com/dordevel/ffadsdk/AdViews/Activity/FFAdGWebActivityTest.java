package com.dordevel.ffadsdk.AdViews.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dordevel.ffadsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rich-media ad page: its script may ask to show the reward video before asking to load one. */
@RunWith(RobolectricTestRunner.class)
public class FFAdGWebActivityTest {

    @Test
    public void showBeforeLoadLeavesThePageOpen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FFAdGWebActivity.class)
                .putExtra("htmlUrlStr", "https://www.example.com/ad.html")
                .putExtra("appId", "app-1")
                .putExtra("adId", "ad-1");
        FFAdGWebActivity page = Robolectric.buildActivity(FFAdGWebActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.ff_ad_g_webview);
        FFAdGWebActivity.RewardVideoBridge bridge =
                (FFAdGWebActivity.RewardVideoBridge) shadowOf(webView).getJavascriptInterface("messageHandlers");

        // A page's script calls the bridge on a thread of the web view's own, not the main one.
        Thread script = new Thread(bridge::showRewardVideo);
        script.start();
        script.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(page.isFinishing());
    }

    @Test
    public void anHttpsAdPageLoadsNoHttpScripts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FFAdGWebActivity.class)
                .putExtra("htmlUrlStr", "https://www.example.com/ad.html")
                .putExtra("appId", "app-1")
                .putExtra("adId", "ad-1");
        FFAdGWebActivity page = Robolectric.buildActivity(FFAdGWebActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.ff_ad_g_webview);

        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, webView.getSettings().getMixedContentMode());
    }
}
