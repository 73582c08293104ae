package com.sohu.quicknews.commonLib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.WebViewBridgeJS;
import com.sohu.quicknews.routeModel.routes.H5Route;
import com.sohu.uilib.widget.UINavigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

/**
 * An H5 page opened by the h5 route: its JS bridge answers the page's calls into the page, and its
 * share button shares through ShareSDK, whose WeChat is not installed here.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {
    private static final String URL = "https://m.example/task.html?title=Tasks";

    @Test
    public void h5RouteOpensThePageAndTheBridgeAnswersIt() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ActionRouter.route(from, H5Route.convertToAction(URL)));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.common_webview));
        assertEquals(URL, web.getLastLoadedUrl());

        WebViewBridgeJS bridge = (WebViewBridgeJS) web.getJavascriptInterface("AndroidJSKit");
        bridge.postMessage("mraid://deviceinfo?state=1");
        ShadowLooper.idleMainLooper();
        String call = web.getLastLoadedUrl();
        String prefix = "javascript:window.mraid.fireDeviceEvent('";
        assertTrue(call, call.startsWith(prefix));
        JSONObject device = JSONObject.parseObject(call.substring(prefix.length(), call.length() - 2));
        assertEquals(DeviceUtil.getInstance().getDid(), device.getString("did"));

        View bar = page.findViewById(R.id.navigation_bar);
        assertTrue(hasText(bar, "Tasks"));
        bridge.postMessage("mraid://setBarTitle?state=Mine");
        ShadowLooper.idleMainLooper();
        assertTrue(hasText(bar, "Mine"));
    }

    @Test
    public void onlyTheAppsOwnPageGetsTheUserToken() {
        UserEntity user = new UserEntity();
        user.setUserId("u1");
        user.setAppSessionToken("token1");
        UserInfoManager.saveUserInfo(user);

        assertEquals("token1", askUserInfo(ServerHost.appUrl + "/h5/task.html").getString("token"));
        JSONObject foreign = askUserInfo("https://www.example.com/article.html");
        assertEquals("u1", foreign.getString("userId"));
        assertNull(foreign.getString("token"));
        UserInfoManager.cleanUserInfo();
    }

    private static JSONObject askUserInfo(String url) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ActionRouter.route(from, H5Route.convertToAction(url)));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.common_webview));
        ((WebViewBridgeJS) web.getJavascriptInterface("AndroidJSKit")).postMessage("mraid://userinfo?state=1");
        ShadowLooper.idleMainLooper();
        String call = web.getLastLoadedUrl();
        String prefix = "javascript:window.mraid.fireUserEvent('";
        assertTrue(call, call.startsWith(prefix));
        return JSONObject.parseObject(call.substring(prefix.length(), call.length() - 2));
    }

    @Test
    public void shareButtonOffersWechatAndAnswersThatItIsNotInstalled() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ActionRouter.route(from, H5Route.convertToAction(URL + "&sharebtn=1")));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        UINavigation bar = page.findViewById(R.id.navigation_bar);
        bar.getRightViews().get(0).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        View wechat = findPlatform(share.getWindow().getDecorView(), Wechat.NAME);
        assertNotNull("no WeChat in the share dialog", wechat);

        wechat.performClick();
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(page.getString(R.string.not_have_applications), ShadowToast.getTextOfLatestToast());
    }

    private static View findPlatform(View view, String name) {
        if (view.getTag() instanceof Platform && name.equals(((Platform) view.getTag()).getName())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findPlatform(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
