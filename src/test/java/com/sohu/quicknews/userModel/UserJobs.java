package com.sohu.quicknews.userModel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.R;
import com.sohu.quicknews.userModel.activity.UserLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What the user tests share: the stand-ins, waiting for the app's answers, and a login through its screen. */
public final class UserJobs {
    private UserJobs() {
    }

    public static StandInServer startStandIns() throws IOException {
        StandInServer server = StandInServer.start(new File("stubs/com/sohu/infonews/standin/standin-data.json"));
        ServerHost.setServerHost(ServerHost.HOST_DEV);
        return server;
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("waited for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")", condition.getAsBoolean());
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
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

    /** The next activity the app started, launched as the system would. */
    public static Activity launchNext() throws ClassNotFoundException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** The text field of a view or of the first EditText inside it. */
    public static EditText edit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = edit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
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

    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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
