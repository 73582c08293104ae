package com.sohu.quicknews.adModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.Screens;
import com.sohu.quicknews.articleModel.activity.DetailActivity;
import com.sohu.quicknews.articleModel.widget.DetailWebView;
import com.sohu.quicknews.homeModel.activity.HomeActivity;
import com.sohu.scadsdk.general.SohuAdSDK;
import com.sohu.scadsdk.general.loader.SingleNativeAdListener;
import com.sohu.scadsdk.general.loader.impl.NativeAdLoaderImpl;
import com.sohu.scadsdk.general.model.RequestParams;
import com.sohu.scadsdk.mediation.loader.MAdLoaderFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A pushed text article's end ad: once the page's body has loaded, the page asks the mediation
 * SDK's native loader for its slot; the mediation SDK, started with the app, has no platform for it,
 * and the ad space folds up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DetailAdTest.AskedLoader.class, instrumentedPackages = "com.sohu.scadsdk.general.loader.impl")
public class DetailAdTest {

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void theArticlePageAsksTheLoaderForItsAd() throws Exception {
        StandInServer server = Screens.startStandIns();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // a push of a text article
        assertTrue(ActionRouter.route(home, "infonews://sohu.com/push?action="
                + Uri.encode("infonews://sohu.com/pushnews?contenttype=1&newsid=a1001")));
        Activity detail = Screens.launchNext();
        assertEquals(DetailActivity.class, detail.getClass());
        View page = detail.getWindow().getDecorView();
        Screens.waitForText(page, "新一代折叠屏手机发布");

        // the app started the mediation SDK, which fetched its config from the ad hosts
        Screens.waitFor("mediation started", SohuAdSDK::isMediationInit);
        assertTrue(server.ads.calls().stream().anyMatch(call -> call.startsWith("m.ads.example/ppc")));

        // the WebView reports its body loaded (the renderer's part)
        DetailWebView body = detail.findViewById(R.id.webview_content);
        shadowOf(body).getWebViewClient().onPageFinished(body, null);
        Screens.waitFor("the loader asked", () -> AskedLoader.slots.contains("smzx.content.fd"));
        // through the mediation branch, whose plain config names no platform for the slot
        Map<String, ?> mediationLoaders = ReflectionHelpers.getStaticField(MAdLoaderFactory.class, "mNativeAdloaders");
        assertTrue(mediationLoaders.containsKey("smzx.content.fd"));
        // no ad: the page's onLoadFinish folds the ad space to its 20dp gap
        View adSpace = detail.findViewById(R.id.rl_ad_container);
        Screens.waitFor("the ad space folded", () -> ((ViewGroup.MarginLayoutParams) adSpace.getLayoutParams()).topMargin > 0);
        assertEquals(0, ((ViewGroup) adSpace).getChildCount());
    }

    /** Records the slots the loader is asked for, and loads as it does. */
    @Implements(NativeAdLoaderImpl.class)
    public static class AskedLoader {
        static final List<String> slots = new ArrayList<>();
        @RealObject
        NativeAdLoaderImpl real;

        @Implementation
        protected void loadAdWithMediation(RequestParams params, SingleNativeAdListener listener) {
            slots.add(params.getItemspaceid());
            reflector(Loader.class, real).loadAdWithMediation(params, listener);
        }
    }

    @ForType(NativeAdLoaderImpl.class)
    interface Loader {
        @Direct
        void loadAdWithMediation(RequestParams params, SingleNativeAdListener listener);
    }
}
