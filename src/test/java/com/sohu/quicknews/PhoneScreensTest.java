package com.sohu.quicknews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.articleDetailModel.ArticleDetailActivity;
import com.sohu.quicknews.articleModel.activity.ChannelManagerActivity;
import com.sohu.quicknews.articleModel.activity.SearchActivity;
import com.sohu.quicknews.homeModel.activity.HomeActivity;
import com.sohu.quicknews.userModel.activity.LoginLoadingActivity;
import com.sohu.quicknews.userModel.activity.UserLoginActivity;
import com.sohu.quicknews.userModel.activity.UserSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The walk from the start by touch on a phone of 360 by 740 dp: the start's dialog, the home
 * screen and its tabs, and the screens that their controls open. Each control these screens show
 * has a size, lies on the screen and takes a touch; each screen's views are printed and its
 * picture saved under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreensTest {
    private final List<String> faults = new ArrayList<>();

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void eachScreenFromTheStartCanBeUsed() throws Exception {
        Activity start = Screens.startApp();
        assertEquals(HomeActivity.class, start.getClass());
        View home = start.getWindow().getDecorView();
        Screens.waitForText(home, "新一代折叠屏手机发布");

        // the new reader's red packet that the home screen shows first, closed by its button
        Dialog packet = Screens.waitForDialog(RuntimeEnvironment.getApplication().getString(R.string.close));
        check(packet.getWindow().getDecorView(), "red-packet");
        Screens.touch(packet.findViewById(R.id.mCloseBtn));
        assertFalse(packet.isShowing());
        check(home, "home");

        // the avatar opens the reader's page, whose setting row opens the settings, whose update row offers the new version
        Screens.touch(start.findViewById(R.id.img_user_head));
        Activity userHome = nextScreen();
        check(userHome.getWindow().getDecorView(), "user-home");
        Screens.touch(Screens.withText(userHome.getWindow().getDecorView(), userHome.getString(R.string.setting)));
        Activity settings = nextScreen();
        assertEquals(UserSettingActivity.class, settings.getClass());
        check(settings.getWindow().getDecorView(), "settings");
        Screens.touch(Screens.withText(settings.getWindow().getDecorView(), settings.getString(R.string.update_version)));
        check(Screens.waitForDialog("发现新版本").getWindow().getDecorView(), "update");
        settings.finish();
        userHome.finish();
        checkNext(start.findViewById(R.id.channel_more), "channel-manager", ChannelManagerActivity.class);
        checkNext(Screens.withText(home, "新一代折叠屏手机发布"), "article", ArticleDetailActivity.class);
        EditText box = Screens.edit(start.findViewById(R.id.search_toolbar));
        Screens.touch(box);
        box.setText("马拉松");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        check(nextScreen(), "search", SearchActivity.class);

        touchTab(home, R.string.home_tab_video, "一分钟看懂越位规则");
        check(home, "video-tab");
        touchTab(home, R.string.home_tab_guess, "周末的足球赛主队能赢吗");
        check(home, "guess-tab");
        // the footer's middle item, the task page's, asks a new reader to log in, first agreeing to the privacy policy
        Screens.touch(start.findViewById(R.id.footer_view));
        String agree = RuntimeEnvironment.getApplication().getString(R.string.privacy_policy_agree_button_text);
        Dialog privacy = Screens.waitForDialog(agree);
        check(privacy.getWindow().getDecorView(), "privacy");
        checkNext(Screens.withText(privacy.getWindow().getDecorView(), agree), "login-loading", LoginLoadingActivity.class);
        // the mine tab asks the same: the loading page hands on to the login page once the system's permission question is answered
        View mine = Screens.withText(home, RuntimeEnvironment.getApplication().getString(R.string.home_tab_user));
        assertNotNull(mine);
        Screens.touch(mine);
        Activity loading = nextScreen();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        loading.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        check(nextScreen(), "login", UserLoginActivity.class);

        assertEquals("controls that can't be used", new ArrayList<String>(), faults);
    }

    /** The next screen that the app opened, past the system's permission questions that its pages ask on the way. */
    private static Activity nextScreen() throws ClassNotFoundException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Screens.waitFor("the next screen", () -> {
            while (app.peekNextStartedActivity() != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(app.peekNextStartedActivity().getAction())) {
                app.getNextStartedActivity();
            }
            return app.peekNextStartedActivity() != null;
        });
        return Screens.launchNext();
    }

    /** Touches the footer tab of this title, whose page shows the text. */
    private static void touchTab(View home, int title, String shown) {
        View tab = Screens.withText(home, RuntimeEnvironment.getApplication().getString(title));
        assertNotNull(tab);
        Screens.touch(tab);
        Screens.waitForText(home, shown);
    }

    private void checkNext(View control, String name, Class<? extends Activity> expected) throws Exception {
        assertNotNull(name, control);
        Screens.touch(control);
        check(nextScreen(), name, expected);
    }

    private void check(Activity screen, String name, Class<? extends Activity> expected) throws Exception {
        assertEquals(expected, screen.getClass());
        Screens.pump(2000);
        check(screen.getWindow().getDecorView(), name);
        screen.finish();
    }

    private void check(View root, String name) throws Exception {
        Screens.show(root, name);
        for (String fault : Screens.faults(root)) {
            faults.add(name + ": " + fault);
        }
    }
}
