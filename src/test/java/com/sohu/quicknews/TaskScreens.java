package com.sohu.quicknews;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CaptchaRequest;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.userModel.bean.UserLoginRequestBean;
import com.sohu.quicknews.userModel.iInteractor.LoginInteractor;
import com.sohu.quicknews.userModel.utils.UserModelUtils;

import io.reactivex.Observable;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * What the tests of the task, mine, guess and rush screens share: the stand-in backend over the
 * run's data file, a user logged in as the login screen logs in (SMS code, then the app's login
 * call, then the saved user), waiting for the answers, and the texts a screen shows.
 */
public final class TaskScreens {
    public static final String MOBILE = "13800000001";

    private TaskScreens() {
    }

    public static StandInServer startBackend() throws IOException {
        StandInServer server = StandInServer.start(new File("stubs/com/sohu/infonews/standin/standin-data.json"));
        ServerHost.setServerHost(ServerHost.HOST_DEV);
        return server;
    }

    /** Logs the data file's reader in through the login screen's interactor and saves the user. */
    public static UserEntity logIn(StandInServer server) throws Exception {
        LoginInteractor interactor = new LoginInteractor(null);
        CaptchaRequest captcha = new CaptchaRequest();
        captcha.setMobile(MOBILE);
        captcha.setCategory(1);
        await(interactor.captcha(captcha));
        UserLoginRequestBean login = new UserLoginRequestBean();
        login.setLoginSide("12");
        login.setMobile(MOBILE);
        login.setCaptcha(server.smsCode(MOBILE));
        UserEntity user = await(interactor.login(login)).getData();
        assertNotNull("login refused", user);
        user.setLoginType(UserEntity.LoginType.Moblie);
        UserInfoManager.saveUserInfo(user);
        UserModelUtils.sendEventLoginSuccess();
        return user;
    }

    private static <T> BaseResponse<T> await(Observable<BaseResponse<T>> call) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        call.subscribe(result::set, result::set);
        waitFor(() -> result.get() != null);
        if (result.get() instanceof Throwable) throw new AssertionError(result.get());
        @SuppressWarnings("unchecked") BaseResponse<T> response = (BaseResponse<T>) result.get();
        return response;
    }

    /** Runs the main looper while the app's requests are answered, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, () -> "timed out");
    }

    private static void waitFor(Callable<Boolean> condition, Callable<String> failure) throws Exception {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) return;
            Thread.sleep(25);
        }
        assertTrue(failure.call(), condition.call());
    }

    /** Waits until a text that the view shows holds the given one; returns all it shows. */
    public static List<String> waitForText(View root, String text) throws Exception {
        waitFor(() -> String.join("\n", shown(root)).contains(text), () -> "no \"" + text + "\" in " + shown(root));
        return shown(root);
    }

    public static List<String> shown(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** Waits until a shown dialog shows the text; returns that dialog. */
    public static Dialog waitForDialog(String text) throws Exception {
        AtomicReference<Dialog> found = new AtomicReference<>();
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && String.join("\n", shown(dialog.getWindow().getDecorView())).contains(text)) {
                    found.set(dialog);
                }
            }
            return found.get() != null;
        }, () -> {
            List<String> all = new ArrayList<>();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) all.addAll(shown(dialog.getWindow().getDecorView()));
            return "no dialog shows \"" + text + "\": " + all;
        });
        return found.get();
    }

    /** Clicks the shown view whose text is the given one, or the row around it that takes the click. */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
