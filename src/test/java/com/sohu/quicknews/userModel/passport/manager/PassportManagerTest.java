package com.sohu.quicknews.userModel.passport.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.sohu.infonews.standin.StandInServer;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.init.SensitiveInitUtil;
import com.sohu.quicknews.userModel.passport.bean.PassportBaseResponse;
import com.sohu.quicknews.userModel.passport.bean.SendCodeRequestBean;

import io.reactivex.Observable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Phone and SMS code login through PassportManager, with the passport SDK registered as the app's
 * start registers it (dev host: the passport test set): the code the stand-in passport host sent is
 * used to log in, and the session it answers is the one that the login screen hands to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class PassportManagerTest {
    private static final String MOBILE = "13800138000";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(new File("stubs/com/sohu/infonews/standin/standin-data.json"));
        Application app = RuntimeEnvironment.getApplication();
        MApplication.mContext = app;
        Method initPassport = SensitiveInitUtil.class.getDeclaredMethod("initPassport", Context.class);
        initPassport.setAccessible(true);
        initPassport.invoke(null, app);
    }

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void smsCodeLoginGivesAPassportSession() throws Exception {
        SendCodeRequestBean request = new SendCodeRequestBean();
        request.setMobile(MOBILE);
        request.setCaptcha("");
        assertEquals(200, await(PassportManager.getInstance().sendVCode(request)).status);
        String code = server.smsCode(MOBILE);
        assertNotNull(code);

        PassportLoginData login = await(PassportManager.getInstance().login(MOBILE, code));
        assertEquals(200, login.getStatus());
        assertEquals(MOBILE + "@accounts.example", login.getData().passport);
        assertFalse(TextUtils.isEmpty(login.getData().appSessionToken));
        assertNull("the code is used up", server.smsCode(MOBILE));
    }

    private static <T> T await(Observable<T> observable) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        observable.subscribe(result::set, result::set);
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        if (result.get() instanceof Throwable) {
            throw new AssertionError(result.get());
        }
        @SuppressWarnings("unchecked") T value = (T) result.get();
        assertNotNull("no answer", value);
        return value;
    }
}
