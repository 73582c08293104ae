package com.sohu.commonLib.net.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.quicknews.commonLib.utils.GuideUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.userModel.activity.LoginLoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/** How each answer of the backend reaches the screen that asked. */
@RunWith(RobolectricTestRunner.class)
public class BaseResponseSubscriberXTest {

    private final Recorder recorder = new Recorder();

    @Test
    public void expiredSessionLogsOutAndOpensTheLoginRoute() {
        // the privacy dialog before the first login page was already answered
        GuideUtil.saveGuide(18);
        UserEntity user = new UserEntity();
        user.setUserId("u1");
        user.setAppSessionToken("token1");
        user.setLoginType(UserEntity.LoginType.Moblie);
        UserInfoManager.saveUserInfo(user);
        List<BaseEvent> events = new ArrayList<>();
        Disposable watch = RxBus.getInstance().toObservable(BaseEvent.class).subscribe(events::add);

        recorder.onNext(response(100003, "expired", null));
        shadowOf(Looper.getMainLooper()).idle();
        watch.dispose();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginLoadingActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse(UserInfoManager.isLoggedIn());
        assertEquals("u1", UserInfoManager.getSavedUserInfo().getUserId());
        assertEquals(60, events.get(events.size() - 1).requestTag);
        assertNull(recorder.result);
    }

    @Test
    public void expiredSessionLogsOutAUserThatThisStartHasNotReadYet() {
        GuideUtil.saveGuide(18);
        UserEntity user = new UserEntity();
        user.setUserId("u2");
        user.setAppSessionToken("token2");
        user.setLoginType(UserEntity.LoginType.Moblie);
        UserInfoManager.saveUserInfo(user);
        // as at a later start of the app, before anything has read the stored user
        UserInfoManager.currentUser = null;

        recorder.onNext(response(100003, "expired", null));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(UserInfoManager.isLoggedIn());
        assertEquals("u2", UserInfoManager.getSavedUserInfo().getUserId());
    }

    @Test
    public void otherAnswersReachOnSuccessOrOnFailedWithAText() {
        Application app = RuntimeEnvironment.getApplication();
        String serverText = app.getString(R.string.server_no_error_msg);

        recorder.onNext(response(0, null, "data"));
        assertEquals("ok data", recorder.result);
        recorder.onNext(response(5, "", null));
        assertEquals("5 " + serverText, recorder.result);
        recorder.onNext(response(5, "busy", null));
        assertEquals("5 busy", recorder.result);
        recorder.onNext(null);
        assertEquals("-100 " + serverText, recorder.result);
        recorder.onError(new IOException("reset"));
        assertEquals("-2 " + app.getString(R.string.network_no_or_weak), recorder.result);
    }

    private static BaseResponse<String> response(int code, String message, String data) {
        BaseResponse<String> response = new BaseResponse<>();
        response.setCode(code);
        response.setMessage(message);
        response.setData(data);
        return response;
    }

    private static class Recorder extends BaseResponseSubscriberX<String> {
        String result;

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onSuccess(String s) {
            result = "ok " + s;
        }

        @Override
        public void onFailed(int code, String msg, @Nullable Throwable throwable) {
            result = code + " " + msg;
        }
    }
}
