package com.sohu.passport.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;

import com.sohu.passport.R;
import com.sohu.passport.common.ApiSet;
import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.common.QuickCallBack;
import com.sohu.passport.core.WebViewActivity;
import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.core.beans.GetTokenData;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.core.beans.PassportLogoutData;
import com.sohu.passport.exception.ParamsException;
import com.sohu.passport.exception.ResultDetailException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.prefs.PassportPrefs;

/** The passport client: registration, logins, carrier keys, token, logout and the H5 page. */
@RunWith(RobolectricTestRunner.class)
public class PassportSDKUtilTest {

    private static final String APP_ID = "1001";
    private static final String APP_KEY = "0123456789abcdef-app-key";
    private static final String LOGIN = "{\"status\":200,\"data\":{\"passport\":\"u1@example\","
            + "\"appSessionToken\":\"token-1\",\"nick\":\"Nick\"}}";
    private static final String OK = "{\"status\":200,\"message\":\"ok\"}";

    private final Context context = RuntimeEnvironment.getApplication();
    private final PassportSDKUtil sdk = PassportSDKUtil.getInstance();
    private RecordingHttpClient server;

    @Before
    public void setUp() throws Exception {
        PassportSDKUtil.apiSet = ApiSet.T;
        PassportPrefs.instance = null;
        forgetKeys();
        set("gid", null);
        set("initialized", false);
        server = new RecordingHttpClient()
                .answer("/sapi/g", "{\"status\":200,\"data\":{\"gid\":\"gid-1\"}}")
                .answer("/sapi/jf/code", "{\"status\":200,\"data\":\"client-1\"}")
                .answer("/sapi/elog", OK);
        sdk.setHttpClient(server);
        sdk.registerApp(context, APP_ID, APP_KEY, "5.3.6");
    }

    @Test
    public void registrationGetsTheGidOnceAndSignsWithTheAppKey() throws Exception {
        assertEquals("gid-1", sdk.getGid(context));
        assertEquals("gid-1", sdk.getGid(context));
        assertEquals(1, server.count("/sapi/g"));
        assertEquals("gid-1", PassportPrefs.getInstance(context).getGid());

        Map<String, String> params = server.last("/sapi/g").params;
        assertEquals(APP_ID, params.get("appid"));
        assertEquals("5.3.6", params.get("vs"));
        assertEquals(expectedSig(params), params.get("sig"));
    }

    @Test
    public void smsCodeLoginSendsTheCodeThenLogsIn() throws Exception {
        server.answer("/sapi/mobile/sendcode", OK).answer("/sapi/login/mcode", LOGIN);

        DefaultData sent = await(cb -> sdk.sendSmsCodeAsync(context, "86", "13800000000",
                PassportSDKUtil.Biz.SIGNIN, false, null, null, cb));
        assertTrue(sent.isSuccessful());
        assertEquals("signin", server.last("/sapi/mobile/sendcode").params.get("biz"));

        PassportLoginData login = await(cb -> sdk.loginByMobileAsync(context, "86", "13800000000", "123456", cb));
        assertTrue(login.isSuccessful());
        assertEquals("u1@example", login.getData().passport);
        assertEquals("token-1", login.getData().appSessionToken);
        assertEquals("u1@example", PassportLoginData.getPassport());
        Map<String, String> params = server.last("/sapi/login/mcode").params;
        assertEquals("123456", params.get("mcode"));
        assertEquals("86", params.get("phonecode"));
        assertEquals(expectedSig(params), params.get("sig"));
        assertEquals(1, server.count("/sapi/jf/code"));
    }

    @Test
    public void refusedLoginKeepsTheStatusAndTheSdkExplainsIt() throws Exception {
        server.answer("/sapi/login/mcode", "{\"status\":40105,\"message\":\"captcha error\"}");

        PassportLoginData login = await(cb -> sdk.loginByMobileAsync(context, "86", "13800000000", "1", cb));
        assertFalse(login.isSuccessful());
        assertTrue(login.isImageCodeError());

        assertEquals(context.getString(R.string.pp_sdk_recommend_40105), sdk.getErrorMessage(context, 40105));
        assertEquals("request sig error", sdk.getErrorMessage(context, 40002));
        assertNull(sdk.getErrorMessage(context, 12345));
    }

    @Test
    public void failedJsSigEndsTheLoginWithoutSendingIt() throws Exception {
        server.answer("/sapi/jf/code", "{\"status\":40104}").answer("/sapi/login/mcode", LOGIN);

        Exception e = PassportSDKUtilTest.<PassportLoginData>awaitFailure(
                cb -> sdk.loginByMobileAsync(context, "86", "13800000000", "1", cb));
        assertTrue(e.getMessage(), e.getMessage().startsWith("Js sig code run error."));
        assertEquals(0, server.count("/sapi/login/mcode"));
    }

    @Test
    public void weChatAuthorisationLogsInWithTheOpenIdentity() throws Exception {
        server.answer("/sapi/login/open", LOGIN);

        PassportLoginData login = await(cb -> sdk.loginByThirdPlatformAsync(context, "wx-key", "open-1", "union-1",
                PassportSDKUtil.Platform.WECHAT, "access-1", "refresh-1", "7200", null, null, null, null, cb));
        assertEquals("token-1", login.getData().appSessionToken);
        Map<String, String> params = server.last("/sapi/login/open").params;
        assertEquals("wechat", params.get("platform"));
        assertEquals("open-1", params.get("openid"));
        assertEquals("access-1", params.get("accesstoken"));

        Exception e = PassportSDKUtilTest.<PassportLoginData>awaitFailure(cb -> sdk.loginByThirdPlatformAsync(context,
                "wx-key", "open-1", "union-1", PassportSDKUtil.Platform.WECHAT, "", "refresh-1", "7200",
                null, null, null, null, cb));
        assertTrue(e instanceof ParamsException);
        assertEquals(1, server.count("/sapi/login/open"));
    }

    @Test
    public void oneTapLoginWithoutAKnownCarrierIsRefusedAndReported() throws Exception {
        final ResultDetailException[] failure = new ResultDetailException[2];
        sdk.checkQuickLoginAvailable(context, new QuickCallBack<CanUseQuickData>() {
            @Override
            public void onSuccess(CanUseQuickData result) {
            }

            @Override
            public void onFailure(ResultDetailException exception) {
                failure[0] = exception;
            }
        });
        sdk.quickLoginPassportAsync(context, new QuickCallBack<PassportLoginData>() {
            @Override
            public void onSuccess(PassportLoginData result) {
            }

            @Override
            public void onFailure(ResultDetailException exception) {
                failure[1] = exception;
            }
        });

        assertEquals(ResultDetailException.NOT_SUPPORT_OP, failure[0].getCode());
        assertEquals(ResultDetailException.NOT_SUPPORT_OP, failure[1].getCode());
        long end = System.currentTimeMillis() + 5000;
        while (server.count("/sapi/elog") < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals("getNetworkType", server.last("/sapi/elog").params.get("method"));
        assertEquals(PassportSDKUtil.SDK_VERSION, server.last("/sapi/elog").params.get("version"));
    }

    @Test
    public void tokenAndLogoutCarryTheSession() throws Exception {
        server.answer("/sapi/bio/bind", "{\"status\":200,\"data\":{\"token\":\"bio-1\"}}")
                .answer("/sapi/logout", "{\"status\":200,\"data\":{\"expireTime\":\"99\",\"optToken\":\"opt-1\"}}");

        GetTokenData token = await(cb -> sdk.fetchTokenAsync(context, "u1@example", "token-1", "finger", cb));
        assertEquals("bio-1", token.getData().token);
        assertEquals("token-1", server.last("/sapi/bio/bind").params.get("appSessionToken"));

        PassportLogoutData out = await(cb -> sdk.logoutAsync(context, "u1@example", "token-1", "dev-1", "Phone", cb));
        assertEquals("opt-1", out.getData().optToken);
        assertEquals("dev-1", server.last("/sapi/logout").params.get("deviceFlag"));

        PassportSDKUtilTest.<PassportLogoutData>await(
                cb -> sdk.logoutAsync(context, "u1@example", "token-1", "dev-1", "", cb));
        assertFalse(server.last("/sapi/logout").params.containsKey("deviceFlag"));
    }

    @Test
    public void carrierKeysAreReusedForAWeekOfTheSameAppVersion() throws Exception {
        server.answer("/sapi/keys", keys("cmcc-1"));
        assertEquals("cmcc-1", sdk.loadCmccAppId(context));
        assertEquals("ctcc-1", sdk.loadCtccAppId(context));
        int fetched = server.count("/sapi/keys");

        // a new process restores them from the prefs
        forgetKeys();
        assertEquals("cmcc-1", sdk.loadCmccAppId(context));
        assertEquals(fetched, server.count("/sapi/keys"));

        // older than a week: fetched again
        server.answer("/sapi/keys", keys("cmcc-2"));
        synchronized (sdk) { // not inside the key load that registration started in the background
            PassportPrefs.getInstance(context).setUpdateTime(System.currentTimeMillis() - 7 * 24 * 3600 * 1000L - 1000);
            forgetKeys();
        }
        assertEquals("cmcc-2", sdk.loadCmccAppId(context));

        // written under another app version: fetched again
        server.answer("/sapi/keys", keys("cmcc-3"));
        synchronized (sdk) {
            PassportPrefs.getInstance(context).setVersionName("5.3.5");
            forgetKeys();
        }
        assertEquals("cmcc-3", sdk.loadCmccAppId(context));
    }

    @Test
    public void switchingEnvironmentNeedsANewRegistrationAndUsesTheTestHost() throws Exception {
        server.answer("/sapi/bio/bind", "{\"status\":200,\"data\":{\"token\":\"bio-1\"}}");
        sdk.setEnvironment(context, false);

        Exception e = PassportSDKUtilTest.<GetTokenData>awaitFailure(
                cb -> sdk.fetchTokenAsync(context, "u1@example", "token-1", "finger", cb));
        assertTrue(e.getMessage(), e.getMessage().contains("register"));
        assertEquals(0, server.count("/sapi/bio/bind"));

        sdk.registerApp(context, APP_ID, APP_KEY, "5.3.6");
        PassportSDKUtilTest.<GetTokenData>await(
                cb -> sdk.fetchTokenAsync(context, "u1@example", "token-1", "finger", cb));
        assertEquals("https://tst.accounts.example/sapi/bio/bind", server.last("/sapi/bio/bind").url);
    }

    @Test
    public void passportPageOpensWithTheSessionOnlyWhereItNeedsOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        sdk.openH5Page(activity, 7, PassportSDKUtil.H5URL.H5_CENTER, "u1@example", "");
        assertNull(shadowOf(activity).getNextStartedActivity());

        sdk.openH5Page(activity, 7, PassportSDKUtil.H5URL.H5_FORGET, null, null);
        Intent forget = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), forget.getComponent().getClassName());
        assertFalse(forget.getBooleanExtra("PP_WEB_NEED_COOKIES", true));
        assertTrue(forget.getStringExtra("PP_WEB_URL").endsWith("/app/forgetPassword"));

        sdk.openH5Page(activity, 7, PassportSDKUtil.H5URL.H5_CENTER, "u1@example", "token-1");
        Intent center = shadowOf(activity).getNextStartedActivity();
        assertTrue(center.getBooleanExtra("PP_WEB_NEED_COOKIES", false));
        assertEquals("token-1", center.getStringExtra("PP_WEB_TOKEN"));

        // the page loads once the session became its cookies; without them it closes
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, center).setup().get();
        idleUntil(page, null);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertNull(shadowOf(page.webView).getLastLoadedUrl());
        server.answer("/sapi/exchange/c", "{\"status\":200,\"data\":{\"passport\":\"u1@example\",\"ppinf\":\"inf-1\","
                + "\"ppok\":\"ok-1\",\"pprdig\":\"dig-1\",\"ppsmu\":\"smu-1\"}}");
        page = Robolectric.buildActivity(WebViewActivity.class, center).setup().get();
        idleUntil(page, center.getStringExtra("PP_WEB_URL"));
        assertEquals(center.getStringExtra("PP_WEB_URL"), shadowOf(page.webView).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie(".sohu.com");
        assertTrue(cookies, cookies.contains("ppinf=inf-1"));
        assertEquals("u1@example", server.last("/sapi/exchange/c").params.get("passport"));
    }

    /** Runs the main looper until the page loaded the url, or, for a null url, finished. */
    private static void idleUntil(WebViewActivity page, String url) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while ((url == null ? !page.isFinishing() : !url.equals(shadowOf(page.webView).getLastLoadedUrl()))
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The keys response: its data is the JSON encrypted with the app key's first 16 characters. */
    private static String keys(String cmccId) throws Exception {
        String json = "{\"channelId\":\"ch-1\",\"CMCCAppId\":\"" + cmccId + "\",\"CMCCAppKey\":\"ck\","
                + "\"CTCCAppId\":\"ctcc-1\",\"CTCCAppSecret\":\"cs\",\"CUCCPubkey\":\"pub\",\"CUCCPrikey\":\"pri\"}";
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        byte[] key = APP_KEY.substring(0, 16).getBytes(StandardCharsets.UTF_8);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        String data = Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        return "{\"status\":200,\"data\":\"" + data + "\"}";
    }

    /** md5 of the params sorted by name, "k=v" joined by "&", followed by the app key. */
    private static String expectedSig(Map<String, String> params) throws Exception {
        List<String> names = new ArrayList<>(params.keySet());
        names.remove("sig");
        Collections.sort(names);
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            text.append(text.length() == 0 ? "" : "&").append(name).append('=').append(params.get(name));
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest((text + APP_KEY).getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, md5));
    }

    private void forgetKeys() throws Exception {
        for (String name : new String[]{"channelId", "cmccAppId", "cmccAppKey", "ctccAppId", "ctccAppSecret",
                "cuccPubkey", "cuccPrikey"}) {
            set(name, "");
        }
    }

    private void set(String name, Object value) throws Exception {
        Field field = PassportSDKUtil.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(sdk, value);
    }

    private interface Call<T> {
        void run(HttpCallBack<T> callBack);
    }

    private static <T> T await(Call<T> call) throws Exception {
        Object[] result = run(call);
        if (result[1] != null) {
            throw (Exception) result[1];
        }
        return (T) result[0];
    }

    private static <T> Exception awaitFailure(Call<T> call) throws Exception {
        Object[] result = run(call);
        assertNotNull("no failure", result[1]);
        return (Exception) result[1];
    }

    private static <T> Object[] run(Call<T> call) throws Exception {
        final Object[] result = new Object[2];
        final CountDownLatch done = new CountDownLatch(1);
        call.run(new HttpCallBack<T>() {
            @Override
            public void onSuccess(T data) {
                result[0] = data;
                done.countDown();
            }

            @Override
            public void onFailure(Exception e) {
                result[1] = e;
                done.countDown();
            }
        });
        assertTrue("no answer", done.await(5, TimeUnit.SECONDS));
        return result;
    }
}
