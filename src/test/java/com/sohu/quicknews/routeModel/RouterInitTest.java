package com.sohu.quicknews.routeModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.articleDetailModel.ArticleDetailActivity;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.activity.ActionActivity;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.quicknews.commonLib.activity.ErrorActivity;
import com.sohu.quicknews.homeModel.activity.HomeActivity;
import com.sohu.quicknews.shareModel.view.ShareUpSpringDialog;
import com.sohu.quicknews.userModel.activity.UserSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The routes that the app registers at start, reached as the app's pages and deep links reach them. */
@RunWith(RobolectricTestRunner.class)
public class RouterInitTest {
    private static final String BASE = RouterInit.INFO_NEWS_ROUTE_BASE;
    private List<Object> routes;
    private List<Object> before;
    private Application app;
    private Activity activity;

    @Before
    @SuppressWarnings("unchecked")
    public void initApp() throws Exception {
        // The route list is static and lives on in this JVM: it is put back after each test.
        Field field = ActionRouter.class.getDeclaredField("routes");
        field.setAccessible(true);
        routes = (List<Object>) field.get(null);
        before = new ArrayList<>(routes);
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void restoreRoutes() {
        routes.clear();
        routes.addAll(before);
    }

    @Test
    public void registeredPathsOpenTheirScreensAndPushForwardsItsAction() {
        assertTrue(ActionRouter.route(activity, BASE + "/native/settings?from=mine"));
        assertEquals(UserSettingActivity.class.getName(), next().getComponent().getClassName());

        String inner = BASE + "/native/article_detail?code=A17";
        assertTrue(ActionRouter.route(activity, BASE + "/push?action=" + Uri.encode(inner)));
        Intent article = next();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        article.setExtrasClassLoader(ResourceBean.class.getClassLoader());
        assertEquals("A17", ((ResourceBean) article.getParcelableExtra("bean")).getCode());

        assertTrue(ActionRouter.route(activity, BASE + "/native/main_tab?tab=track&refresh=1"));
        Intent home = next();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("guess", home.getStringExtra("articleTabTo"));
        assertTrue(home.getBooleanExtra("articleRefresh", false));
    }

    @Test
    public void shareLinkWithoutTypeOpensTheShareDialog() {
        assertTrue(ActionRouter.route(activity, BASE + "/native/share?url=" + Uri.encode("https://m.example/a") + "&title=T"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareUpSpringDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unregisteredPathsFallToTheOldActionsAndForeignLinksOpenNothing() {
        assertTrue(ActionRouter.route(activity, BASE + "/h5.open?url=" + Uri.encode("https://m.example/a") + "&title=T"));
        Intent web = next();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.example/a", web.getStringExtra("url"));
        assertEquals("T", web.getStringExtra("title"));

        assertFalse(ActionRouter.route(activity, "https://m.example/native/settings"));
        assertNull(next());
    }

    @Test
    public void deepLinkStartsHomeThenRoutesAndForeignHostShowsError() {
        MApplication.goSplash = false;
        deepLink("infonews://sohu.com/native/settings");
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        assertNull(next());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(UserSettingActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(MApplication.goSplash);

        deepLink("infonews://other.example/native/settings");
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(ErrorActivity.class.getName(), next().getComponent().getClassName());
        assertNull(next());
    }

    private void deepLink(String url) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        assertEquals(ActionActivity.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        assertTrue(Robolectric.buildActivity(ActionActivity.class, view).setup().get().isFinishing());
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }
}
