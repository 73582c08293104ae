package com.sohu.quicknews;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.infonews.standin.StandInHostApplication;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.commonLib.switchproxy.YunqingSwitchProxy;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.userModel.bean.ConfigurationResponseBean;
import com.sohu.quicknews.userModel.activity.UserLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * What the screen tests share: the stand-in servers over the run's data file, waiting while the
 * app's threads answer, what a screen shows, taps, dialogs and toasts, and a login through the
 * phone login screen.
 */
public final class Screens {
    private Screens() {
    }

    /** The stand-in servers that the host started before the app (StandInHostApplication), started again if a test stopped them. */
    public static StandInServer startStandIns() throws IOException {
        StandInServer running = StandInServer.get();
        return running != null ? running : StandInServer.start(new File(StandInHostApplication.DATA_FILE));
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("waited for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")", condition.getAsBoolean());
    }

    /** Runs the main looper for the given real time. */
    public static void pump(int ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launches the manifest's launcher activity, then each activity the app starts by itself, up to the home screen. */
    public static Activity startApp() throws ClassNotFoundException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = launch(Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class), start);
        for (int step = 0; step < 40 && !"HomeActivity".equals(current.getClass().getSimpleName()); step++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            if (shadowOf(app).peekNextStartedActivity() != null) {
                current = launchNext();
            }
        }
        return current;
    }

    /** The next activity the app started, launched as the system would. */
    public static Activity launchNext() throws ClassNotFoundException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** A finger's tap at the middle of the view, as the window gets it (what lies on top takes it). */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** A tap, then the second that the app's click guards (main looper and clock) wait before the next one counts. */
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the shown view whose text is the given one, or the row around it that takes the click. */
    public static void click(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The text field of a view or of the first EditText inside it. */
    public static EditText edit(View view) {
        return find(view, EditText.class);
    }

    /** The first shown view of the type under the view, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown text view with the text, or null. */
    public static TextView withText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown text views under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Waits until a text that the view shows holds the given one; returns all it shows. */
    public static List<String> waitForText(View root, String text) {
        waitFor("\"" + text + "\" in " + texts(root), () -> String.join("\n", texts(root)).contains(text));
        return texts(root);
    }

    /** Waits until a shown dialog shows the text; returns that dialog. */
    public static Dialog waitForDialog(String text) {
        AtomicReference<Dialog> found = new AtomicReference<>();
        waitFor("a dialog showing \"" + text + "\"", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && String.join("\n", texts(dialog.getWindow().getDecorView())).contains(text)) {
                    found.set(dialog);
                }
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** Taps the view showing this text on the latest dialog, as a user answers it. */
    public static void answerDialog(int textId) {
        answerDialogText(RuntimeEnvironment.getApplication().getString(textId));
    }

    public static void answerDialogText(String text) {
        View button = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no " + text + " on the dialog", button);
        tap(button);
    }

    /** Whether the latest toast shows this text. */
    public static boolean toasted(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast())
                || toast.getView() != null && withText(toast.getView(), text) != null);
    }

    /** Prints each shown view's class, id, place and size in the window (px) and text, and saves a picture of the screen. */
    public static void show(View root, String name) throws IOException {
        System.out.println("Screen " + name + " (" + root.getWidth() + "x" + root.getHeight() + " px):");
        print(root, "  ");
        savePicture(root, new File("target/screens/" + name + ".png"));
    }

    /** Saves what the view draws as a PNG file. */
    public static void savePicture(View view, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        System.out.println(indent + name(view) + " " + at[0] + "," + at[1] + " "
                + view.getWidth() + "x" + view.getHeight() + (view.hasOnClickListeners() ? " tap" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * The controls (views with a click listener, texts with words) that the screen shows but a user
     * can't use: 0 px, out of the window where nothing scrolls them in, or under another view that
     * takes a tap at their middle.
     */
    public static List<String> faults(View root) {
        List<String> faults = new ArrayList<>();
        collectFaults(root, root, faults);
        return faults;
    }

    private static void collectFaults(View root, View view, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) {
            return;
        }
        // a clickable group that holds nothing to show (an empty ad slot) is no control
        boolean control = view.hasOnClickListeners() && !(view instanceof ViewGroup && texts(view).isEmpty() && find(view, android.widget.ImageView.class) == null)
                || view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (control && inView(view)) {
            String name = name(view);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            android.graphics.Rect shown = new android.graphics.Rect();
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " is " + view.getWidth() + "x" + view.getHeight() + " px");
            } else if (!scrolls(view, true, root.getWidth()) && (at[0] < 0 || at[0] + view.getWidth() > root.getWidth())
                    || !scrolls(view, false, root.getHeight()) && (at[1] < 0 || at[1] + view.getHeight() > root.getHeight())) {
                faults.add(name + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight() + " is off the screen");
            } else if (view.hasOnClickListeners() && view.getGlobalVisibleRect(shown)
                    && shown.width() == view.getWidth() && shown.height() == view.getHeight()) {
                View taker = taker(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
                if (taker != view && !isAncestor(view, taker)) {
                    faults.add(name + " is under " + name(taker));
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectFaults(root, ((ViewGroup) view).getChildAt(i), faults);
            }
        }
    }

    private static String name(View view) {
        String id = "";
        try {
            id = view.getId() != View.NO_ID ? "#" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (android.content.res.Resources.NotFoundException generated) {
            // an id made by View.generateViewId
        }
        return view.getClass().getSimpleName() + id + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }

    /** Whether the view is on a page that its pagers show, not on one they keep aside. */
    private static boolean inView(View view) {
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            View parent = (View) child.getParent();
            if (parent instanceof ViewPager && (child.getRight() <= parent.getScrollX() || child.getLeft() >= parent.getScrollX() + parent.getWidth())) {
                return false;
            }
        }
        return true;
    }

    /** Whether a parent that lies in the window (of this size along the axis) scrolls the view along the axis. */
    private static boolean scrolls(View view, boolean across, int size) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            RecyclerView.LayoutManager list = parent instanceof RecyclerView ? ((RecyclerView) parent).getLayoutManager() : null;
            if (across ? parent instanceof HorizontalScrollView || parent instanceof ViewPager || list != null && list.canScrollHorizontally()
                    : parent instanceof ScrollView || parent instanceof NestedScrollView || parent instanceof AbsListView || list != null && list.canScrollVertically()) {
                int[] at = new int[2];
                ((View) parent).getLocationInWindow(at);
                int start = across ? at[0] : at[1];
                return start < size && start + (across ? ((View) parent).getWidth() : ((View) parent).getHeight()) > 0;
            }
        }
        return false;
    }

    /** The view that a tap at this point of the window goes to: the topmost one there that takes taps. */
    private static View taker(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int[] at = new int[2];
                child.getLocationInWindow(at);
                if (child.getVisibility() == View.VISIBLE && x >= at[0] && x < at[0] + child.getWidth() && y >= at[1] && y < at[1] + child.getHeight()) {
                    View taker = taker(child, x, y);
                    if (taker != null) {
                        return taker;
                    }
                }
            }
        }
        return view.isClickable() || view.hasOnClickListeners() ? view : null;
    }

    private static boolean isAncestor(View ancestor, View view) {
        for (Object parent = view == null ? null : view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** The page a view pager shows now. */
    public static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Opens the YD task SDK as the app does for this user: the configuration's switch on (read at
     * the start), then the route native/open from a page of the app. Returns the page it opens.
     */
    public static Activity openYdTasks(String userId) throws ClassNotFoundException {
        UserEntity user = new UserEntity();
        user.setUserId(userId);
        user.setAppSessionToken("token");
        UserInfoManager.saveUserInfo(user);
        ConfigurationResponseBean bean = new ConfigurationResponseBean();
        bean.yunqing = ConfigurationUtil.Switch.ON.getValue();
        ConfigurationUtil.getInstance().setConfigurationResponseBean(bean);
        YunqingSwitchProxy.getInstance().initialize(RuntimeEnvironment.getApplication());
        ActionRouter.route(launch(Activity.class, new Intent()), "infonews://sohu.com/native/open?type=1");
        return launchNext();
    }

    /**
     * Opens the lucky draw as a user does: the task hall (openYdTasks), then its task of this
     * name, whose page hands on to the draw by the SDK's in-app broadcast. Returns the draw's home.
     */
    public static Activity openLuckyDraw(String userId, String taskName) throws ClassNotFoundException {
        View hall = openYdTasks(userId).getWindow().getDecorView();
        waitForText(hall, taskName);
        click(hall, taskName);
        launchNext();
        waitFor("the draw's home", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return launchNext();
    }

    /** Logs in on the phone login screen with the SMS code the stand-in sent; the screen closes. */
    public static UserLoginActivity login(StandInServer server, String mobile) {
        UserLoginActivity screen = launch(UserLoginActivity.class, new Intent());
        edit(screen.findViewById(R.id.phone_number_edit)).setText(mobile);
        screen.findViewById(R.id.verification_prompt_text).performClick();
        waitFor("the SMS code", () -> server.smsCode(mobile) != null);
        edit(screen.findViewById(R.id.verification_number_edit)).setText(server.smsCode(mobile));
        screen.findViewById(R.id.login_btn).performClick();
        waitFor("the login", screen::isFinishing);
        assertTrue(UserInfoManager.isLoggedIn());
        return screen;
    }
}
