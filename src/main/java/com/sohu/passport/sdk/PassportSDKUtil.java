/*
 * Provides one shared entry point to a passport account service. It registers the app's
 * credentials, caches a device gid and per-operator quick-login keys, and wraps each account
 * endpoint. Every endpoint has a blocking method that builds a request with shared headers, adds
 * parameters, calls prepare, signs the parameters with the validated appMsg, sends them through
 * httpClient and parses the reply. A private run method turns that into callback calls, and a
 * public Async method queues the run method on threadHelper. Registration must come first, because
 * it fills appMsg, the response decoder, the keys and the gid; setEnvironment clears that state
 * and lets registration run again.
 */
package com.sohu.passport.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

import com.sohu.passport.R;
import com.sohu.passport.common.ApiSet;
import com.sohu.passport.common.H5Api;
import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.common.QuickCallBack;
import com.sohu.passport.core.WebViewActivity;
import com.sohu.passport.core.api.ApiBindByBiometrics;
import com.sohu.passport.core.api.ApiCheckImageCode;
import com.sohu.passport.core.api.ApiGetH5Cookies;
import com.sohu.passport.core.api.ApiGetImageVCode;
import com.sohu.passport.core.api.ApiGetSecCode;
import com.sohu.passport.core.api.ApiGetVCode;
import com.sohu.passport.core.api.ApiLoginByBiometrics;
import com.sohu.passport.core.api.ApiLoginByMobile;
import com.sohu.passport.core.api.ApiLoginByMobileQuick;
import com.sohu.passport.core.api.ApiLoginByPassport;
import com.sohu.passport.core.api.ApiLoginByPwd;
import com.sohu.passport.core.api.ApiLoginByThirdPlatform;
import com.sohu.passport.core.api.ApiLoginByThirdPlatformQuick;
import com.sohu.passport.core.api.ApiOpenBind;
import com.sohu.passport.core.api.ApiSecurityInfo;
import com.sohu.passport.core.api.ApiUploadLog;
import com.sohu.passport.core.beans.AppMsgBean;
import com.sohu.passport.core.beans.BindMobileData;
import com.sohu.passport.core.beans.ChangeMobileData;
import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.core.beans.ForgetPwdData;
import com.sohu.passport.core.beans.GetAllKeyData;
import com.sohu.passport.core.beans.GetGidData;
import com.sohu.passport.core.beans.GetH5CookiesData;
import com.sohu.passport.core.beans.GetImageVCodeData;
import com.sohu.passport.core.beans.GetTokenData;
import com.sohu.passport.core.beans.JsSigData;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.core.beans.PassportLogoutData;
import com.sohu.passport.core.beans.PhoneCodesData;
import com.sohu.passport.core.beans.SecurityInfoData;
import com.sohu.passport.core.beans.UserinfoData;
import com.sohu.passport.exception.GidException;
import com.sohu.passport.exception.JsSigException;
import com.sohu.passport.exception.ResultDetailException;
import com.sohu.passport.utils.http.BaseHttpClient;
import com.sohu.passport.utils.thread.ThreadHelper;
import com.sohu.passportv4.security.response.StatusCode;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import app.crypto.CryptoUtils;
import app.debug.DebugLog;
import app.http.RequestHeaders;
import app.http.TimeoutHttpClient;
import app.prefs.PassportPrefs;
import app.request.BindMobileQuickRequest;
import app.request.BindMobileRequest;
import app.request.ChangeMobileInfoRequest;
import app.request.ChangeMobileRequest;
import app.request.ChangePasswordRequest;
import app.request.CheckPasswordRequest;
import app.request.ForgetPwdRequest;
import app.request.GetAllKeyRequest;
import app.request.GetGidRequest;
import app.request.JsSigRequest;
import app.request.LogoutDeviceRequest;
import app.request.LogoutRequest;
import app.request.OptTokenLoginRequest;
import app.request.PassportMobileLoginRequest;
import app.request.PhoneCodesRequest;
import app.request.ResetPasswordRequest;
import app.request.ResetPwdByPhoneRequest;
import app.request.SendPhoneCodeRequest;
import app.request.SetPasswordRequest;
import app.request.UserinfoRequest;
import app.request.VerifyCaptchaBizRequest;
import app.request.VerifyMcodeRequest;
import app.signature.JsKeyHelper;
import app.signature.RequestSigner;

/**
 * Holds all SDK state in the single INSTANCE. Key, gid and environment state is read and written
 * under synchronized methods on this instance. Style fields, listeners and the HTTP client are
 * plain writes with no locking.
 */
public class PassportSDKUtil {

    /**
     * Returned by getSdkVersion and also sent as the version parameter of every stats upload from
     * sendStatsRequest.
     */
    public static final String SDK_VERSION = "2.1.27";
    private static final String TAG = PassportSDKUtil.class.getSimpleName();
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and never returns
     * null.
     */
    private static final PassportSDKUtil INSTANCE = new PassportSDKUtil();

    /**
     * Selects between the two server sets. It defaults to T, is switched by setEnvironment, and is
     * read by checkEnvironmentChange and buildH5Url. Because it is public and static it can also
     * be assigned directly, and then none of the state clearing that setEnvironment performs takes
     * place.
     */
    public static ApiSet apiSet = ApiSet.T;

    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms. restoreCache accepts stored operator keys only
     * while their save time is at most this far in the past.
     */
    private static final long WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000L;

    public static final PrivateInfo EMPTY_PRIVATE_INFO = new PrivateInfo("_", "_", "_");

    /**
     * Device values sent in the request headers (RequestHeaders); "_" until the app sets them.
     */
    public static PrivateInfo privateInfo = EMPTY_PRIVATE_INFO;

    /**
     * Carries appId, appKey and appVersion. Registration fills it and clearLoginState blanks it.
     * Request headers are built from this object directly, while every signature uses the result
     * of its validate call, obtained through getAppMsg.
     */
    private AppMsgBean appMsg = new AppMsgBean();
    /**
     * These fields hold the channel id and the quick-login credentials for each operator.
     * loadAppKeysSync fills them from preferences or from the key endpoint. An empty string means
     * "not loaded yet", and the getters below test for it with TextUtils.isEmpty.
     */
    private String channelId = "";
    private String cmccAppId = "";
    private String cmccAppKey = "";
    private String ctccAppId = "";
    private String ctccAppSecret = "";
    private String cuccPubkey = "";
    private String cuccPrikey = "";
    /**
     * Stays null until getGid, getCachedGid or a registration with a non-empty gid sets it. All of
     * those methods treat null and empty the same way.
     */
    private String gid;
    /**
     * Starts with a null socket factory. configureSsl and setHttpClient replace it. Each request
     * uses whichever client is current at the moment it executes, so a swap made during a request
     * only affects later requests.
     */
    private BaseHttpClient httpClient = new TimeoutHttpClient(null);
    /**
     * Called from getGid and getCachedGid, and only when a non-empty gid is moved into memory
     * there. Setting the listener after the gid has loaded does not replay the value.
     */
    private OnGidLoadedListener gidListener;
    /**
     * Runs every Async method's work, the background key load and the background gid fetch.
     * postToMain is used only by checkQuickLoginAvailable.
     */
    private ThreadHelper threadHelper = ThreadHelper.getInstance();
    /**
     * Guards registration so it runs once. It is set before any other work, so a second call
     * returns early even when the first call failed partway through. setEnvironment resets it so
     * that registration can run again.
     */
    private boolean initialized = false;

    /**
     * Styling for the web page screen, with these defaults used until setNavStyle is called. The
     * title height defaults to 56 and the title size to 20, and the colours are ARGB ints with
     * full alpha.
     */
    private int iconResId = R.drawable.pp_sdk_webview_vector_ic_close;
    private int titleHeight = 56;
    private int titleSize = 20;
    private int titleColor = 0xFF888888;
    private int backgroundColor = 0xFFFFFFFF;
    private int buttonColor = 0xFF444444;
    public static String extraInfo = "";

    /**
     * Private so that INSTANCE is the only object ever created.
     */
    private PassportSDKUtil() {
    }

    public static PassportSDKUtil getInstance() {
        return INSTANCE;
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * Calls init before checkAvailable on the same QuickLoginActivity. checkQuickLoginAvailable
     * posts this pair to the main thread as a single task.
     */
    private static void initQuickLogin(QuickLoginActivity qlc, Context context, QuickCallBack callback) {
        qlc.init(context);
        qlc.checkAvailable(context, callback);
    }

    /**
     * 注册AppId和AppKey
     * @param context Context
     * @param appId
     * @param appKey
     * @param appVersion
     */
    public void registerApp(Context context, String appId, String appKey, String appVersion) {
        // Passes an empty gid, so registration fetches the gid in the background, or reads it from
        // preferences there.
        registerAppIdAndKey(context, appId, appKey, appVersion, "");
    }

    /**
     * 注册AppId和AppKey
     * @param context Context
     * @param appId
     * @param appKey
     * @param appVersion
     * @param gid
     */
    public synchronized void registerAppIdAndKey(Context context, String appId, String appKey, String appVersion, String gid) {
        // Returns without doing anything once a registration has run, even if the arguments
        // differ. Only setEnvironment clears the flag.
        if (initialized) return;
        initialized = true;
        DebugLog.logWithTag(TAG, "registerAppIdAndKey");

        // Only the application context is passed on, because background tasks queued below capture
        // it and may outlive the caller's Activity.
        Context appContext = context.getApplicationContext();

        // Must run before appMsg is filled. On an environment mismatch it calls clearLoginState,
        // which blanks appMsg and would otherwise wipe the values set just below.
        checkEnvironmentChange(appContext);

        appMsg.setAppId(appId);
        appMsg.setAppKey(appKey);
        appMsg.setAppVersion(appVersion);

        DebugLog.enableDebugIfDebuggable(appContext);

        // Replaces the static decoder on GetAllKeyData with one built from appKey. This happens
        // before the key and gid requests below are sent.
        GetAllKeyData.decoder = GetAllKeyData.decoder(appKey);

        // Does not block. When cmccAppId or ctccAppId is empty, the key load is queued on a
        // background thread and this call returns at once.
        ensureCacheLoaded(appContext);

        // A non-empty gid from the caller is used as given. It is neither written to preferences
        // nor reported to gidListener. Otherwise the fetch runs through initGidSafe in the
        // background, and a failure leaves gid empty so a later getGid call tries again.
        if (!TextUtils.isEmpty(gid)) {
            // 在应用实现了Gid的情况下，传递Gid，SDK不再获取生产Gid
            this.gid = gid;
        } else {
            // 异步初始化gid
            threadHelper.runInBackground(() -> initGidSafe(appContext));
        }
    }

    /**
     * 注册AppId和AppKey
     * @param context Context
     * @param appId
     * @param appKey
     * @param appVersion
     */
    public void registerAppSync(Context context, String appId, String appKey, String appVersion) {
        // Blocking variant. With an empty gid, both the key load and the gid fetch run on the
        // calling thread, so the call can wait for up to two network requests before returning.
        registerAppSyncFull(context, appId, appKey, appVersion, "");
    }

    /**
     * 注册AppId和AppKey
     * @param context Context
     * @param appId
     * @param appKey
     * @param appVersion
     * @param gid
     */
    public synchronized void registerAppSyncFull(Context context, String appId, String appKey, String appVersion, String gid) {
        // Shares the initialized flag with registerAppIdAndKey, so whichever registration method
        // runs first wins and the other returns at once.
        if (initialized) return;
        initialized = true;
        DebugLog.logWithTag(TAG, "registerAppIdAndKeySync");

        // The parameter is reassigned so that every later step, including the key load and the gid
        // fetch, uses the application context.
        context = context.getApplicationContext();

        // Placed before filling appMsg for the same reason as in registerAppIdAndKey:
        // clearLoginState blanks appMsg.
        checkEnvironmentChange(context);

        appMsg.setAppId(appId);
        appMsg.setAppKey(appKey);
        appMsg.setAppVersion(appVersion);

        DebugLog.enableDebugIfDebuggable(context);

        GetAllKeyData.decoder = GetAllKeyData.decoder(appKey);

        // Restores or fetches the keys on this thread before returning, so the operator getters
        // see them as soon as registration ends.
        ensureKeysLoaded(context);

        // A GidException during the inline fetch is only printed. Registration still completes,
        // but with gid left empty.
        if (!TextUtils.isEmpty(gid)) {
            // 在应用实现了Gid的情况下，传递Gid，SDK不再获取生产Gid
            this.gid = gid;
        } else {
            // 同步初始化gid
            try {
                getGid(context);
            } catch (GidException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Background target for the gid fetch. Catching GidException keeps a failed fetch from ending
     * the worker task, and the next getGid call retries.
     */
    private void initGidSafe(Context context) {
        try {
            getGid(context);
        } catch (GidException e) {
            // 获取gid失败的时候，不再阻塞后面的程序
            e.printStackTrace();
        }
    }

    // 缺少运营商密钥时在后台加载
    public synchronized void ensureCacheLoaded(Context context) {
        // Starts a load only when cmccAppId or ctccAppId is empty. The secrets, the cucc keys and
        // channelId are not checked here, so their getters start a load only when one of the two
        // ids is also empty.
        if (TextUtils.isEmpty(cmccAppId) || TextUtils.isEmpty(ctccAppId)) {
            loadKeysAsync(context);
        }
    }

    /**
     * Applies the same test as ensureCacheLoaded but loads on the calling thread. It holds this
     * instance's lock through any network fetch, so other synchronized getters wait until the load
     * finishes.
     */
    public synchronized void ensureKeysLoaded(Context context) {
        if (TextUtils.isEmpty(cmccAppId) || TextUtils.isEmpty(ctccAppId)) {
            loadAppKeysSync(context);
        }
    }

    /**
     * Each call queues a new task. Two quick calls can queue two loads; they run one after the
     * other because loadAppKeysSync is synchronized, and the second one fetches again only if some
     * field is still empty.
     */
    private synchronized void loadKeysAsync(@NonNull Context context) {
        threadHelper.runInBackground(() -> loadAppKeys(context));
    }

    private synchronized void loadAppKeysSync(@NonNull Context context) {
        // Any exception, including a failed fetch, is swallowed and leaves whatever fields were
        // already set. Callers then see empty strings, and a later getter call may start another
        // load.
        try {
            // Tries preferences first. Only if channelId, cmccAppId, ctccAppId or cuccPubkey is
            // still empty afterwards does it call the key endpoint.
            restoreCache(context);
            if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(cmccAppId) || TextUtils.isEmpty(ctccAppId) || TextUtils.isEmpty(cuccPubkey)) {
                GetAllKeyData.PassportAll response = fetchAllKeys(context);
                // channelId is applied on its own. Each pair below is applied only when both of
                // its values are non-empty, so a partial reply keeps the earlier values and is not
                // saved.
                if (response != null && !TextUtils.isEmpty(response.channelId)) {
                    channelId = response.channelId;
                    PassportPrefs.getInstance(context).setChannelId(channelId);
                }
                // Example: a reply with CMCCAppId set but CMCCAppKey empty leaves both cmcc
                // fields, and their stored copies, unchanged.
                if (response != null && !TextUtils.isEmpty(response.CMCCAppId) && !TextUtils.isEmpty(response.CMCCAppKey)) {
                    cmccAppId = response.CMCCAppId;
                    cmccAppKey = response.CMCCAppKey;
                    PassportPrefs.getInstance(context).setCmccAppId(cmccAppId);
                    PassportPrefs.getInstance(context).setCmccAppKey(cmccAppKey);
                }
                if (response != null && !TextUtils.isEmpty(response.CTCCAppId) && !TextUtils.isEmpty(response.CTCCAppSecret)) {
                    ctccAppId = response.CTCCAppId;
                    ctccAppSecret = response.CTCCAppSecret;
                    PassportPrefs.getInstance(context).setCtccAppId(ctccAppId);
                    PassportPrefs.getInstance(context).setCtccAppSecret(ctccAppSecret);
                }
                // Besides the private key, the cucc pair is stored in preferences just like the
                // other pairs.
                if (response != null && !TextUtils.isEmpty(response.CUCCPubkey) && !TextUtils.isEmpty(response.CUCCPrikey)) {
                    cuccPubkey = response.CUCCPubkey;
                    cuccPrikey = response.CUCCPrikey;
                    PassportPrefs.getInstance(context).setCuccPubkey(cuccPubkey);
                    PassportPrefs.getInstance(context).setCuccPrikey(cuccPrikey);
                }

                // The save time and version are written even when the reply was null or every
                // group was skipped. The next restoreCache then reads the stored values back, and
                // any that are empty still trigger a fresh fetch through the check above.
                PassportPrefs.getInstance(context).setUpdateTime(System.currentTimeMillis());
                PassportPrefs.getInstance(context).setVersionName(getAppVersion(context));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Compares the stored env flag with the current apiSet. setEnvironment stores 1 for T and 0
     * for S, so a stored 0 under T, or a stored 1 under S, means the saved state belongs to the
     * other environment. Example: setEnvironment(ctx, false) stores 0; after a restart apiSet is
     * back to its default T, so the next registration sees 0 with T and clears the state.
     */
    private void checkEnvironmentChange(Context context) {
        int env = PassportPrefs.getInstance(context).getEnv();
        boolean isT = apiSet == ApiSet.T;
        if ((env == 0 && isT) || (env == 1 && !isT)) {
            clearLoginState(context);

            // Writing -1 makes the mismatch handled only once. -1 matches neither branch until
            // setEnvironment writes 0 or 1 again.
            PassportPrefs.getInstance(context).setEnv(-1);
        }
    }

    /**
     * Blanks the cmcc and ctcc credentials and appMsg in memory, and blanks the stored version
     * name. The empty version name makes the next restoreCache discard all stored keys. channelId,
     * the cucc keys and gid are left in memory.
     */
    private void clearLoginState(Context context) {
        cmccAppId = "";
        cmccAppKey = "";
        ctccAppId = "";
        ctccAppSecret = "";
        appMsg.setAppId("");
        appMsg.setAppKey("");
        appMsg.setAppVersion("");
        PassportPrefs.getInstance(context).setVersionName("");
    }

    /**
     * Loads the stored values only when they were saved at most WEEK_MILLIS ago and under the
     * current app versionName. Otherwise it blanks the stored fields but leaves the in-memory
     * fields untouched.
     */
    private synchronized void restoreCache(Context context) {
        long ut = PassportPrefs.getInstance(context).getUpdateTime();
        String vn = PassportPrefs.getInstance(context).getVersionName();
        long ct = System.currentTimeMillis();
        String version = getAppVersion(context);

        // Example: a save at 1,000,000 with the clock at 605,800,000 gives a difference of exactly
        // WEEK_MILLIS and still passes; one millisecond later it fails. A null current version
        // never equals the stored one, and a save time in the future gives a negative difference,
        // which passes.
        if (ct - ut <= WEEK_MILLIS && !TextUtils.isEmpty(vn) && vn.equals(version)) {
            channelId = PassportPrefs.getInstance(context).getChannelId();
            cmccAppId = PassportPrefs.getInstance(context).getCmccAppId();
            cmccAppKey = PassportPrefs.getInstance(context).getCmccAppKey();
            ctccAppId = PassportPrefs.getInstance(context).getCtccAppId();
            ctccAppSecret = PassportPrefs.getInstance(context).getCtccAppSecret();
            cuccPubkey = PassportPrefs.getInstance(context).getCuccPubkey();
            cuccPrikey = PassportPrefs.getInstance(context).getCuccPrikey();
        } else {
            PassportPrefs.getInstance(context).setChannelId("");
            PassportPrefs.getInstance(context).setCmccAppId("");
            PassportPrefs.getInstance(context).setCmccAppKey("");
            PassportPrefs.getInstance(context).setCtccAppId("");
            PassportPrefs.getInstance(context).setCtccAppSecret("");
            PassportPrefs.getInstance(context).setCuccPubkey("");
            PassportPrefs.getInstance(context).setCuccPrikey("");
        }
    }

    /**
     * Background target queued by loadKeysAsync. It runs the same blocking loader that
     * ensureKeysLoaded uses.
     */
    private void loadAppKeys(@NonNull Context context) {
        loadAppKeysSync(context);
    }

    /**
     * Reads versionName from the package manager. It returns null if the lookup fails, and
     * restoreCache's equals test then never matches.
     */
    private static String getAppVersion(Context context) {
        PackageManager pm = context.getPackageManager();
        String versionName = null;
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Every signature is built from this call's result, while headers take the raw appMsg field.
     */
    private AppMsgBean getAppMsg() {
        return appMsg.validate();
    }

    /**
     * 绑定到新获取的GID
     *
     */
    public synchronized String getGid(Context context) throws GidException {
        // Looks in three places: the in-memory gid, then the stored gid, then the gid endpoint. A
        // fetched non-empty gid is written to preferences so later process starts skip the
        // network.
        if (TextUtils.isEmpty(gid)) {
            String cachedGid = PassportPrefs.getInstance(context).getGid();
            if (TextUtils.isEmpty(cachedGid)) {
                // Any failure, including a reply without data, surfaces as a GidException that
                // carries only the original message.
                try {
                    cachedGid = fetchGid(context, getAppMsg());
                } catch (Exception e) {
                    throw new GidException(e.getMessage());
                }
                if (!TextUtils.isEmpty(cachedGid)) {
                    PassportPrefs.getInstance(context).setGid(cachedGid);
                }
            }
            // The gid is assigned even when empty, so the next call repeats the lookup. The
            // listener fires only for a non-empty value, and it runs while this instance's lock is
            // held.
            gid = cachedGid;
            if (gidListener != null && !TextUtils.isEmpty(cachedGid)) {
                gidListener.onGidLoaded(gid);
            }
        }
        return gid;
    }

    /**
     * 获取缓存中的gid，可能为空，使用的时候需要端上处理好
     */
    public synchronized String getCachedGid(Context context) {
        // Checks memory and then preferences, never the network. It returns null or empty when
        // nothing has been stored yet, and the caller has to handle that.
        if (TextUtils.isEmpty(gid)) {
            String cachedGid = PassportPrefs.getInstance(context).getGid();
            gid = cachedGid;
            if (gidListener != null && !TextUtils.isEmpty(cachedGid)) {
                gidListener.onGidLoaded(gid);
            }
        }
        return gid;
    }

    /**
     * The get* key getters return the current value at once and may start a background load, so a
     * first call can return empty and a later call can see the loaded value. The load* getters
     * below block until loading is done.
     */
    public synchronized String getCtccAppSecret(Context context) {
        if (TextUtils.isEmpty(ctccAppSecret)) {
            ensureCacheLoaded(context);
        }
        return ctccAppSecret;
    }

    /**
     * Blocking counterpart. Even after loading, the result is empty if neither preferences nor the
     * endpoint supplied the secret, or if both ids were already set so that no load ran.
     */
    public synchronized String loadCtccAppSecret(Context context) {
        if (TextUtils.isEmpty(ctccAppSecret)) {
            ensureKeysLoaded(context);
        }
        return ctccAppSecret;
    }

    public synchronized String getCmccAppId(Context context) {
        if (TextUtils.isEmpty(cmccAppId)) {
            ensureCacheLoaded(context);
        }
        return cmccAppId;
    }

    /**
     * ensureCacheLoaded tests only the two ids, so an empty key with both ids present is returned
     * as empty without any load starting.
     */
    public synchronized String getCmccAppKey(Context context) {
        if (TextUtils.isEmpty(cmccAppKey)) {
            ensureCacheLoaded(context);
        }
        return cmccAppKey;
    }

    public synchronized String getCtccAppId(Context context) {
        if (TextUtils.isEmpty(ctccAppId)) {
            ensureCacheLoaded(context);
        }
        return ctccAppId;
    }

    /**
     * Same rule as the other get* getters: a missing public key starts a background load only when
     * cmccAppId or ctccAppId is also empty.
     */
    public synchronized String getCuccPubkey(Context context) {
        if (TextUtils.isEmpty(cuccPubkey)) {
            ensureCacheLoaded(context);
        }
        return cuccPubkey;
    }

    public synchronized String getCuccPrikey(Context context) {
        if (TextUtils.isEmpty(cuccPrikey)) {
            ensureCacheLoaded(context);
        }
        return cuccPrikey;
    }

    /**
     * Like the other load* getters, it may perform a network request on the calling thread while
     * holding this instance's lock.
     */
    public synchronized String loadCmccAppId(Context context) {
        if (TextUtils.isEmpty(cmccAppId)) {
            ensureKeysLoaded(context);
        }
        return cmccAppId;
    }

    public synchronized String loadCmccAppKey(Context context) {
        if (TextUtils.isEmpty(cmccAppKey)) {
            ensureKeysLoaded(context);
        }
        return cmccAppKey;
    }

    public synchronized String loadCtccAppId(Context context) {
        if (TextUtils.isEmpty(ctccAppId)) {
            ensureKeysLoaded(context);
        }
        return ctccAppId;
    }

    public synchronized String loadCuccPubkey(Context context) {
        if (TextUtils.isEmpty(cuccPubkey)) {
            ensureKeysLoaded(context);
        }
        return cuccPubkey;
    }

    public synchronized String loadCuccPrikey(Context context) {
        if (TextUtils.isEmpty(cuccPrikey)) {
            ensureKeysLoaded(context);
        }
        return cuccPrikey;
    }

    /**
     * Plain write with no synchronization. Set the listener before registration to be told about
     * the first gid loaded into memory.
     */
    public void setGidListener(OnGidLoadedListener gidListener) {
        this.gidListener = gidListener;
    }

    /**
     * A later configureSsl call replaces this client, since configureSsl always assigns a new
     * TimeoutHttpClient.
     */
    public void setHttpClient(@NonNull BaseHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * Does nothing when the requested environment is already selected. Otherwise it switches
     * apiSet, clears credentials, allows a new registration, and stores 1 for test or 0 otherwise
     * so checkEnvironmentChange can detect the switch after a restart.
     */
    public synchronized void setEnvironment(Context context, boolean test) {
        ApiSet curApiSet = test ? ApiSet.T : ApiSet.S;

        if (apiSet == curApiSet) return;

        apiSet = curApiSet;

        // After this, the caller must register again, because appMsg is now blank and the cmcc and
        // ctcc keys are gone.
        clearLoginState(context);

        initialized = false;

        PassportPrefs.getInstance(context).setEnv(test ? 1 : 0);
    }

    /**
     * With the flag set, builds a trust store holding only the two bundled certificates and gives
     * the client a TLS socket factory that trusts just them. When the flag is off, or when any
     * step throws, it installs a client with a null socket factory instead.
     */
    public synchronized void configureSsl(Context context, boolean useHttpsWhiteList) {
        if (useHttpsWhiteList) {
            try {
                KeyStore ks = KeyStore.getInstance(
                        KeyStore.getDefaultType());
                // load(null) creates an empty in-memory store, so only the two entries added below
                // end up trusted.
                ks.load(null);

                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                Resources resources = context.getResources();
                InputStream cert = resources.openRawResource(R.raw.cert_20231221);
                ks.setCertificateEntry("20231221", cf.generateCertificate(cert));
                cert.close();

                InputStream cert2 = resources.openRawResource(R.raw.cert_20240628);
                ks.setCertificateEntry("20240628", cf.generateCertificate(cert2));
                cert2.close();

                TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(ks);

                // The TLS context uses no client key managers and the default random source, with
                // only the trust managers built from the store above.
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, tmf.getTrustManagers(),
                        null);
                // The return skips the fallback assignment at the end of the method.
                httpClient = new TimeoutHttpClient(sslContext.getSocketFactory());
                return;
            } catch (Exception e) {
                // Errors are printed and control falls through to the fallback client, so the
                // caller is not told that the certificates were not applied.
                e.printStackTrace();
            }
        }
        httpClient = new TimeoutHttpClient(null);
    }

    /**
     * Stores values that the getters below return. closeColor is kept as buttonColor. No value is
     * validated or converted here.
     */
    public void setNavStyle(@DrawableRes int iconResId, @Px int titleHeight, @Dimension int titleSize,
                            @ColorInt int titleColor, @ColorInt int backgroundColor, @ColorInt int closeColor) {
        this.iconResId = iconResId;
        this.titleHeight = titleHeight;
        this.titleSize = titleSize;
        this.titleColor = titleColor;
        this.backgroundColor = backgroundColor;
        this.buttonColor = closeColor;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleHeight() {
        return titleHeight;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getButtonColor() {
        return buttonColor;
    }

    /**
     * Returns the shared array itself, so if a caller changes its elements, every later caller
     * sees the change.
     */
    public PhoneCodesData.PhoneCode[] getDefaultPhoneCodes() {
        return PhoneCodesData.DEFAULT;
    }

    @Nullable
    public String getErrorMessage(@NonNull Context context, int code) {
        int resId = 0;
        switch (code) {
            case 40101:
                resId = R.string.pp_sdk_recommend_40101;
                break;
            case 40102:
                resId = R.string.pp_sdk_recommend_40102;
                break;
            case 40104:
                resId = R.string.pp_sdk_recommend_40104;
                break;
            case 40105:
                resId = R.string.pp_sdk_recommend_40105;
                break;
            case 40108:
                resId = R.string.pp_sdk_recommend_40108;
                break;
            case 40109:
                resId = R.string.pp_sdk_recommend_40109;
                break;
            case 40110:
                resId = R.string.pp_sdk_recommend_40110;
                break;
            case 40201:
                resId = R.string.pp_sdk_recommend_40201;
                break;
            case 40301:
                resId = R.string.pp_sdk_recommend_40301;
                break;
            case 40302:
                resId = R.string.pp_sdk_recommend_40302;
                break;
            case 40320:
                resId = R.string.pp_sdk_recommend_40320;
                break;
            case 40321:
                resId = R.string.pp_sdk_recommend_40321;
                break;
            case 40323:
                resId = R.string.pp_sdk_recommend_40323;
                break;
            case 40501:
                resId = R.string.pp_sdk_recommend_40501;
                break;
            case 40502:
                resId = R.string.pp_sdk_recommend_40502;
                break;
            case 40503:
                resId = R.string.pp_sdk_recommend_40503;
                break;
            case 40504:
                resId = R.string.pp_sdk_recommend_40504;
                break;
            case 40506:
                resId = R.string.pp_sdk_recommend_40506;
                break;
            case 40601:
                resId = R.string.pp_sdk_recommend_40601;
                break;
            case 40615:
                resId = R.string.pp_sdk_recommend_40615;
                break;
            case 40616:
                resId = R.string.pp_sdk_recommend_40616;
                break;
            case 40701:
                resId = R.string.pp_sdk_recommend_40701;
                break;
            case 40801:
                resId = R.string.pp_sdk_recommend_40801;
                break;
            case 40802:
                resId = R.string.pp_sdk_recommend_40802;
                break;
            case 40803:
                resId = R.string.pp_sdk_recommend_40803;
                break;
            case 200:
                resId = R.string.pp_sdk_recommend_200;
                break;
            default:
                break;
        }
        // The StatusCode search runs only when the switch found nothing, so the bundled strings
        // win for codes that both sources define.
        if (resId == 0) {
            StatusCode[] statusCodes = StatusCode.values();
            for (StatusCode statusCode : statusCodes) {
                if (statusCode.getStatus() == code) {
                    return statusCode.getMessage();
                }
            }
        }
        // resId can still be 0 here only if the loop also found no match, so the result is null in
        // that case.
        return (resId == 0) ? null : context.getString(resId);
    }

    /**
     * Each Async method below only queues its run method on threadHelper and returns at once. The
     * result or error reaches callBack on the background thread, and a null callBack is allowed,
     * in which case the outcome is dropped.
     */
    public void changeMobileAsync(Context context, String passport, String appSessionToken, String mcode, String mobile,
                                  int mtype, String oldmobile, HttpCallBack<ChangeMobileData> callBack) {
        threadHelper.runInBackground(() -> runChangeMobile(context, passport, appSessionToken, mcode, mobile, mtype, oldmobile, callBack));
    }

    public void verifyMcodeAsync(Context context, String passport, String mcode, HttpCallBack<DefaultData> callBack) {
        threadHelper.runInBackground(() -> runVerifyMcode(context, passport, mcode, callBack));
    }

    public void fetchUserInfoAsync(Context context, String passport, String appSessionToken, HttpCallBack<UserinfoData> callBack) {
        threadHelper.runInBackground(() -> runUserInfo(context, passport, appSessionToken, callBack));
    }

    public void changePasswordAsync(Context context, String passport, String appSessionToken, String newpwd, HttpCallBack<DefaultData> callBack) {
        threadHelper.runInBackground(() -> runChangePassword(context, passport, appSessionToken, newpwd, callBack));
    }

    public void setPasswordAsync(Context context, String passport, String appSessionToken, String newpwd, HttpCallBack<DefaultData> callBack) {
        threadHelper.runInBackground(() -> runSetPassword(context, passport, appSessionToken, newpwd, callBack));
    }

    public void resetPwdByPhoneAsync(Context context, String mcode, String mobile, String newpwd, String passport,
                                     String phonecode, HttpCallBack<DefaultData> callBack) {
        threadHelper.runInBackground(() -> runResetPwdByPhone(context, mcode, mobile, newpwd, passport, phonecode, callBack));
    }

    public void resetPasswordAsync(Context context, String passport, String mcode, String newpwd, HttpCallBack<DefaultData> callBack) {
        threadHelper.runInBackground(() -> runResetPassword(context, passport, mcode, newpwd, callBack));
    }

    public void forgetPwdAsync(Context context, String account, String captcha, String ctoken, HttpCallBack<ForgetPwdData> callBack) {
        threadHelper.runInBackground(() -> runForgetPwd(context, account, captcha, ctoken, callBack));
    }

    public void verifyCaptchaAsync(Context context, String captcha, String ctoken, HttpCallBack<DefaultData> callBack) {
        threadHelper.runInBackground(() -> runVerifyCaptcha(context, captcha, ctoken, callBack));
    }

    public void sendCodeAsync(Context context, String passport, String appSessionToken, String biz, boolean voice,
                              String captcha, String ctoken, HttpCallBack<DefaultData> callBack) {
        threadHelper.runInBackground(() -> runSendCode(context, passport, appSessionToken, biz, voice, captcha, ctoken, callBack));
    }

    public void sendPhoneCodeAsync(Context context, String passport, String appSessionToken, @Platform String platform, String mcode,
                                   String reqrefer, HttpCallBack<DefaultData> callBack) {
        threadHelper.runInBackground(() -> runSendPhoneCode(context, passport, appSessionToken, platform, mcode, reqrefer, callBack));
    }

    public void verifyCaptchaBizAsync(Context context, String passport, String biz, String captcha, String ctoken, HttpCallBack<DefaultData> callBack) {
        threadHelper.runInBackground(() -> runCaptchaBiz(context, passport, biz, captcha, ctoken, callBack));
    }

    public void requestImageVCodeAsync(Context context, String ctoken, HttpCallBack<GetImageVCodeData> callBack) {
        threadHelper.runInBackground(() -> runImageVCode(context, ctoken, callBack));
    }

    public void fetchPhoneCodesAsync(Context context, HttpCallBack<PhoneCodesData> callBack) {
        threadHelper.runInBackground(() -> runPhoneCodes(context, callBack));
    }

    public void sendSmsCodeAsync(Context context, String phonecode, String mobile, @Biz String biz, boolean voice,
                                 String captcha, String ctoken, HttpCallBack<DefaultData> callBack) {
        threadHelper.runInBackground(() -> runSendSmsCode(context, phonecode, mobile, biz, voice, captcha, ctoken, callBack));
    }

    /**
     * Goes through the jsKey handshake in runCheckPassword before the password check is sent.
     */
    public void checkPasswordAsync(Context context, String passport, String pwd, HttpCallBack<DefaultData> callBack) {
        threadHelper.runInBackground(() -> runCheckPassword(context, passport, pwd, callBack));
    }

    public void fetchSecurityInfoAsync(Context context, String passport, String appSessionToken, HttpCallBack<SecurityInfoData> callBack) {
        threadHelper.runInBackground(() -> runSecurityInfo(context, passport, appSessionToken, callBack));
    }

    public void bindMobileAsync(Context context, String passport, String appSessionToken, String mcode, String mobile,
                                String phonecode, HttpCallBack<BindMobileData> callBack) {
        threadHelper.runInBackground(() -> runBindMobileData(context, passport, appSessionToken, mcode, mobile, phonecode, callBack));
    }

    /**
     * Takes operator token fields from a quick-login token fetch; bindMobileByQuickLogin supplies
     * them from QuickLoginData.
     */
    public void bindMobileQuickAsync(Context context, String passport, String appSessionToken, String mobile, String qToken,
                                     String qOpenid, @Operator String tkType, HttpCallBack<BindMobileData> callBack) {
        threadHelper.runInBackground(() -> runBindMobileQuick(context, passport, appSessionToken, mobile, qToken, qOpenid, tkType, callBack));
    }

    public void fetchChangeMobileInfoAsync(Context context, String passport, String appSessionToken, HttpCallBack<ChangeMobileData> callBack) {
        threadHelper.runInBackground(() -> runChangeMobileInfo(context, passport, appSessionToken, callBack));
    }

    public void bindThirdPlatformAsync(Context context, String passport, String appSessionToken, String openkey, String openid,
                                       String userid, @Platform String platform, String accesstoken, String mcode,
                                       String refreshtoken, String expirein, String reqrefer, HttpCallBack<DefaultData> callBack) {
        threadHelper.runInBackground(() -> runBindThirdPlatform(context, passport, appSessionToken, openkey, openid, userid, platform,
                accesstoken, mcode, refreshtoken, expirein, reqrefer, callBack));
    }

    /**
     * Password login by account. runAccountLogin first obtains a jsKey and then sends the login on
     * a second background task.
     */
    public void loginByAccountAsync(Context context, String acc, String pwd, String captcha, String ctoken, String phonecode,
                                    String mobile, String mcode, HttpCallBack<PassportLoginData> callBack) {
        threadHelper.runInBackground(() -> runAccountLogin(context, acc, pwd, captcha, ctoken, phonecode, mobile, mcode, callBack));
    }

    public void loginByPassportMobileAsync(Context context, String phonecode, String mobile, String mcode, String passport,
                                           HttpCallBack<PassportLoginData> callBack) {
        threadHelper.runInBackground(() -> runPassportMobileLogin(context, phonecode, mobile, mcode, passport, callBack));
    }

    /**
     * Biometric login also needs a jsKey first; runBiometricLogin fetches it before
     * loginByBiometric is called.
     */
    public void loginByBiometricAsync(Context context, String passport, String bioKey, String type,
                                      HttpCallBack<PassportLoginData> callBack) {
        threadHelper.runInBackground(() -> runBiometricLogin(context, passport, bioKey, type, callBack));
    }

    public void loginByMobileAsync(Context context, String phonecode, String mobile, String mcode,
                                   HttpCallBack<PassportLoginData> callBack) {
        threadHelper.runInBackground(() -> runMobileLogin(context, phonecode, mobile, mcode, callBack));
    }

    /**
     * Unlike most wrappers, failures of this login reach callBack wrapped in
     * ResultDetailException.
     */
    public void loginByOptTokenAsync(Context context, String passport, String deviceFlag, String deviceName, String optToken,
                                     HttpCallBack<PassportLoginData> callBack) {
        threadHelper.runInBackground(() -> runOptTokenLogin(context, passport, deviceFlag, deviceName, optToken, callBack));
    }

    /**
     * Third-party login sends no jsKey header, so it runs in a single background step.
     */
    public void loginByThirdPlatformAsync(Context context, String openkey, String openid, String userid, @Platform String platform,
                                          String accesstoken, String refreshtoken, String expirein, String phonecode,
                                          String mobile, String mcode, String reqrefer, HttpCallBack<PassportLoginData> callBack) {
        threadHelper.runInBackground(() -> runThirdPlatformLogin(context, openkey, openid, userid, platform, accesstoken,
                refreshtoken, expirein, phonecode, mobile, mcode, reqrefer, callBack));
    }

    /**
     * Reports through QuickCallBack. runThirdPlatformQuickLogin wraps every failure in
     * ResultDetailException with SERVER_EXCEPTION.
     */
    public void loginByThirdPlatformQuickAsync(Context context, String openkey, String openid, String userid, @Platform String platform,
                                               String accesstoken, String refreshtoken, String expirein, String mobile,
                                               String qToken, String qOpenid, String reqrefer, @Operator String tktype,
                                               QuickCallBack<PassportLoginData> callBack) {
        threadHelper.runInBackground(() -> runThirdPlatformQuickLogin(context, openkey, openid, userid, platform, accesstoken,
                refreshtoken, expirein, mobile, qToken, qOpenid, reqrefer, tktype, callBack));
    }

    /**
     * When the factory finds no supported operator, the failure is reported synchronously on the
     * caller's thread. Otherwise init and checkAvailable run later on the main thread.
     */
    public void checkQuickLoginAvailable(Context context, QuickCallBack<CanUseQuickData> callBack) {
        QuickLoginActivity quickLoginActivity = QuickLoginFactory.createForOperator(context);
        if (quickLoginActivity != null) {
            threadHelper.postToMain(() -> initQuickLogin(quickLoginActivity, context, callBack));
        } else {
            callBack.onFailure(new ResultDetailException(ResultDetailException.NOT_SUPPORT_OP, "Not support Operator!"));
        }
    }

    /**
     * Runs init and checkAvailable directly on the calling thread, with no thread hop.
     */
    public void checkQuickLoginAvailableSync(Context context, QuickCallBack<CanUseQuickData> callBack) {
        QuickLoginActivity quickLoginActivity = QuickLoginFactory.createForOperator(context);
        if (quickLoginActivity != null) {
            quickLoginActivity.init(context);
            quickLoginActivity.checkAvailable(context, callBack);
        } else {
            callBack.onFailure(new ResultDetailException(ResultDetailException.NOT_SUPPORT_OP, "Not support Operator!"));
        }
    }

    /**
     * Gets an operator token on the calling thread's terms: init, then fetchLoginToken, with the
     * result passed straight to callBack.
     */
    public void fetchQuickLoginToken(Context context, QuickCallBack<QuickLoginData> callBack) {
        QuickLoginActivity quickLoginActivity = QuickLoginFactory.createForOperator(context);
        if (quickLoginActivity != null) {
            quickLoginActivity.init(context);
            quickLoginActivity.fetchLoginToken(context, callBack);
        } else {
            callBack.onFailure(new ResultDetailException(ResultDetailException.NOT_SUPPORT_OP, "Not support Operator!"));
        }
    }

    /**
     * Chains two steps: fetch an operator token, then bind the mobile through bindMobileQuickAsync
     * using that token's mobile, token, openId and tktype. A bind failure is reported as
     * SERVER_EXCEPTION with the exception text, while a token failure is passed through unchanged.
     */
    public void bindMobileByQuickLogin(Context context, String passport, String appSessionToken,
                                       QuickCallBack<BindMobileData> callBack) {
        QuickLoginActivity quickLoginActivity = QuickLoginFactory.createForOperator(context);
        if (quickLoginActivity != null) {
            quickLoginActivity.init(context);
            quickLoginActivity.fetchLoginToken(context, new QuickCallBack<QuickLoginData>() {
                @Override
                public void onSuccess(QuickLoginData data) {
                    PassportSDKUtil.this.bindMobileQuickAsync(context, passport, appSessionToken, data.mobile, data.token,
                            data.openId, data.tktype, new HttpCallBack<BindMobileData>() {
                        @Override
                        public void onSuccess(BindMobileData bindData) {
                            callBack.onSuccess(bindData);
                        }

                        @Override
                        public void onFailure(Exception e) {
                            callBack.onFailure(new ResultDetailException(ResultDetailException.SERVER_EXCEPTION, e.toString()));
                        }
                    });
                }

                @Override
                public void onFailure(ResultDetailException e) {
                    callBack.onFailure(e);
                }
            });
        } else {
            callBack.onFailure(new ResultDetailException(ResultDetailException.NOT_SUPPORT_OP, "Not support Operator!"));
        }
    }

    /**
     * Fetches the operator token, then logs in with quickLoginWithOperator, which adds the jsKey
     * handshake before sending the login.
     */
    public void quickLoginPassportAsync(Context context, QuickCallBack<PassportLoginData> callBack) {
        QuickLoginActivity quickLoginActivity = QuickLoginFactory.createForOperator(context);
        if (quickLoginActivity != null) {
            quickLoginActivity.init(context);
            quickLoginActivity.fetchLoginToken(context, new QuickCallBack<QuickLoginData>() {
                @Override
                public void onSuccess(QuickLoginData data) {
                    PassportSDKUtil.this.quickLoginWithOperator(context, data.mobile, data.token, data.openId, data.tktype, callBack);
                }

                @Override
                public void onFailure(ResultDetailException e) {
                    callBack.onFailure(e);

                }
            });
        } else {
            callBack.onFailure(new ResultDetailException(ResultDetailException.NOT_SUPPORT_OP, "Not support Operator!"));
        }
    }

    /**
     * Like quickLoginPassportAsync, but the token fields are combined with the third-party account
     * fields and sent through loginByThirdPlatformQuickAsync without a jsKey.
     */
    public void loginByThirdPlatformQuick(Context context, String openkey, String openid, String userid, @Platform String platform,
                                          String accesstoken, String refreshtoken, String expirein, String reqrefer,
                                          QuickCallBack<PassportLoginData> callBack) {
        QuickLoginActivity quickLoginActivity = QuickLoginFactory.createForOperator(context);
        if (quickLoginActivity != null) {
            quickLoginActivity.init(context);
            quickLoginActivity.fetchLoginToken(context, new QuickCallBack<QuickLoginData>() {
                @Override
                public void onSuccess(QuickLoginData data) {
                    PassportSDKUtil.this.loginByThirdPlatformQuickAsync(context, openkey, openid, userid, platform, accesstoken,
                            refreshtoken, expirein, data.mobile, data.token, data.openId, reqrefer, data.tktype, callBack);
                }

                @Override
                public void onFailure(ResultDetailException e) {
                    callBack.onFailure(e);
                }
            });
        } else {
            callBack.onFailure(new ResultDetailException(ResultDetailException.NOT_SUPPORT_OP, "Not support Operator!"));
        }
    }

    /**
     * Fetches token data of the given type through fetchToken on a background thread.
     */
    public void fetchTokenAsync(Context context, String passport, String appSessionToken, String type, HttpCallBack<GetTokenData> callBack) {
        threadHelper.runInBackground(() -> runToken(context, passport, appSessionToken, type, callBack));
    }

    public void getH5CookiesAsync(Context context, String passport, String appSessionToken, HttpCallBack<GetH5CookiesData> callBack) {
        threadHelper.runInBackground(() -> runH5Cookies(context, passport, appSessionToken, callBack));
    }

    /**
     * Older login by passport and password; it still runs the jsKey handshake through
     * runPassportLogin.
     */
    @Deprecated
    public void loginMobileDeprecated(Context context, String passport, String pwd, String captcha, String ctoken, String phonecode,
                                      String mobile, String mcode, HttpCallBack<PassportLoginData> callBack) {
        threadHelper.runInBackground(() -> runPassportLogin(context, passport, pwd, captcha, ctoken, phonecode, mobile, mcode, callBack));
    }

    /**
     * Entry point for a quick login when the caller already holds an operator token;
     * runQuickLoginSigned adds the jsKey handshake.
     */
    public void quickLoginWithOperator(Context context, String mobile, String qToken, String qOpenid, @Operator String tktype,
                                       QuickCallBack<PassportLoginData> callBack) {
        threadHelper.runInBackground(() -> runQuickLoginSigned(context, mobile, qToken, qOpenid, tktype, callBack));
    }

    /**
     * Starts the web page screen for a result. It returns without starting anything when the page
     * has no path, or when cookies are needed and passport or appSessionToken is empty. Only
     * H5_FORGET opens without cookies.
     */
    public void openH5Page(Activity aty, int rqCode, H5URL url, String passport, String appSessionToken) {
        String url2 = buildH5Url(url);
        if (url2 == null) return;
        boolean needCookie = (url != H5URL.H5_FORGET);
        Intent intent = new Intent();
        intent.setClass(aty, WebViewActivity.class);
        intent.putExtra("PP_WEB_URL", url2);
        intent.putExtra("PP_WEB_NEED_COOKIES", needCookie);
        // The credentials are checked after the Intent is built, so a missing passport or token
        // simply abandons the Intent and the caller gets no result or error.
        if (needCookie) {
            if (TextUtils.isEmpty(passport) || TextUtils.isEmpty(appSessionToken)) {
                return;
            }
            intent.putExtra("PP_WEB_PASSPORT", passport);
            intent.putExtra("PP_WEB_TOKEN", appSessionToken);
        }
        aty.startActivityForResult(intent, rqCode);
    }

    /**
     * Joins a base chosen by apiSet with the page's H5Api path. It returns null only when the
     * matched entry's path is null. A null url throws NullPointerException, as switching on a null
     * enum does.
     */
    public String buildH5Url(H5URL url) {
        String baseUrl = null;
        boolean isT = apiSet == ApiSet.T;
        if (isT) {
            baseUrl = "https://m.passport.sohu.com";
        } else {
            baseUrl = "https://tstm.passport.sohu.com";
        }
        String path = null;
        switch (url) {
            case H5_CENTER:
                path = H5Api.appCenter.path;
                break;
            case H5_PHONE:
                path = H5Api.appQuickBindPhone.path;
                break;
            case H5_FORGET:
                path = H5Api.appForgetPassword.path;
                break;
            case H5_CHANGE_LOGIN_PHONE:
                path = H5Api.appChangeLoginPhone.path;
                break;
            case H5_CHANGE_SECURITY_PHONE:
                path = H5Api.appChangeSecurityPhone.path;
                break;
            case H5_MODIFY_PASSWORD:
                path = H5Api.appModifyPassword.path;
                break;
        }
        if (path == null) {
            return null;
        }
        return baseUrl + path;
    }

    /**
     * Result interface for fetchJsSigKey. onFailure is also called after onSuccess if onSuccess
     * itself throws.
     */
    public interface JSkeyCallBack {
        void onSuccess(String jsKey);
        void onFailure(Exception e);
    }

    /**
     * Calls fetchJsSig on the calling thread, so a network request happens before this returns.
     * The key itself arrives through JsKeyHelper's callback. A failure to get the client id
     * reaches onFailure wrapped in JsSigException.
     */
    public void fetchJsSigKey(Context context, JSkeyCallBack callBack) {
        try {
            String clientId = fetchJsSig(context);

            JsKeyHelper.getInstance(context).computeKey(context, clientId, new JsKeyHelper.KeyCallback() {
                @Override
                public void onKey(String jsKey) {
                    try {
                        if (callBack != null) {
                            callBack.onSuccess(jsKey);
                        }
                    } catch (Exception e) {
                        if (callBack != null) {
                            callBack.onFailure(e);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null) {
               callBack.onFailure(new JsSigException(e));
            }
        }
    }

    /**
     * Requests a client id with the fixed parameter var=var. A reply without data throws
     * IOException, which the callers turn into JsSigException.
     */
    private String fetchJsSig(Context context) throws Exception {
        JsSigRequest request = new JsSigRequest()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("var", "var");

        // addSignature takes the request parameters together with the validated app info, and its
        // result is what execute sends.
        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        JsSigData data = request.parse(encryptedData);
        String clientId = data.getData();
        if (clientId == null) {
            throw new IOException("Get null JsSig, maybe appId/appKey is bad.");
        }
        return clientId;
    }

    /**
     * Builds headers with the last flag false, as fetchAllKeys does, while the user-facing
     * endpoints pass true. A reply whose data is null fails with NullPointerException, which
     * getGid turns into GidException.
     */
    private String fetchGid(@NonNull Context context, @NonNull AppMsgBean appMsg) throws Exception {
        GetGidRequest request = new GetGidRequest()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, false));

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        GetGidData gidData = request.parse(encryptedData);
        return gidData.data.gid;
    }

    /**
     * Returns whatever the parsed reply holds, which can be null; loadAppKeysSync checks for that
     * before using any field.
     */
    private GetAllKeyData.PassportAll fetchAllKeys(@NonNull Context context) throws Exception {
        GetAllKeyRequest request = new GetAllKeyRequest()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, false));

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        GetAllKeyData keyData = request.parse(encryptedData);
        return keyData.getData();
    }

    /**
     * Queues one blocking sendStats call, with all of its retries, on a background thread.
     */
    public void reportStatsAsync(Context context, String method, String code, String message, String mobile, String extra) {
        threadHelper.runInBackground(() -> sendStatsAsync(context, method, code, message, mobile, extra));
    }

    private void sendStatsAsync(Context context, String method, String code, String message, String mobile, String extra) {
        sendStats(context, method, code, message, mobile, extra);
    }

    /**
     * ts is a parameter so that the retries in sendStats all send the same timestamp. The call
     * throws on transport or parse errors and returns the parsed reply otherwise.
     */
    public DefaultData sendStatsRequest(Context context, String method, String code, String ts, String message, String mobile, String extra) throws Exception {
        ApiUploadLog request = new ApiUploadLog()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("method", method)
                .param("code", code)
                .param("message", message)
                .param("mobile", mobile)
                .param("ts", ts)
                .param("version", SDK_VERSION)
                .param("extra", extra);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    /**
     * Makes up to three attempts and stops at the first reply that reports success; an
     * unsuccessful reply and a thrown exception both move on to the next attempt. Example: throw,
     * unsuccessful, success makes three requests; three throws also make three requests and then
     * return silently. The calling thread waits through every attempt.
     */
    public void sendStats(Context context, String method, String code, String message, String mobile, String extra) {
        // Read once before the loop, so every attempt carries the same ts.
        String ts = String.valueOf(System.currentTimeMillis());
        // 最多尝试上报3次
        for (int i = 0; i < 3; i++) {
            try {
                DefaultData response = sendStatsRequest(context, method, code, ts, message, mobile, extra);
                if (response.isSuccessful()) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void logoutAsync(Context context, String passport, String appSessionToken, String deviceFlag,
                            String deviceName, HttpCallBack<PassportLogoutData> callBack) {
        threadHelper.runInBackground(() -> runLogout(context, passport, appSessionToken, deviceFlag, deviceName, callBack));
    }

    /**
     * The run methods share this shape: call the blocking method, pass its result to onSuccess,
     * and pass any exception unchanged to onFailure. If onSuccess itself throws, onFailure is
     * called as well, since both calls sit inside the same try.
     */
    private void runLogout(Context context, String passport, String appSessionToken, String deviceFlag, String deviceName,
                           HttpCallBack<PassportLogoutData> callBack) {
        try {
            PassportLogoutData data = logout(context, passport, appSessionToken, deviceFlag, deviceName);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }
    }

    /**
     * deviceFlag and deviceName are sent only as a pair. If either one is empty, neither is added.
     */
    public PassportLogoutData logout(Context context, String passport, String appSessionToken, String deviceFlag, String deviceName)
            throws Exception {
        LogoutRequest request = new LogoutRequest()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("passport", passport)
                .param("appSessionToken", appSessionToken);
        if (!TextUtils.isEmpty(deviceFlag) && !TextUtils.isEmpty(deviceName)) {
            request.param("deviceFlag", deviceFlag).param("deviceName", deviceName);
        }
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    public void logoutDeviceAsync(Context context, String passport, String appSessionToken, String deviceFlag,
                                  String deviceName, HttpCallBack<PassportLogoutData> callBack) {
        threadHelper.runInBackground(() -> runLogoutDevice(context, passport, appSessionToken, deviceFlag, deviceName, callBack));
    }

    private void runLogoutDevice(Context context, String passport, String appSessionToken, String deviceFlag, String deviceName,
                                 HttpCallBack<PassportLogoutData> callBack) {
        try {
            PassportLogoutData data = logoutDevice(context, passport, appSessionToken, deviceFlag, deviceName);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }
    }

    /**
     * Unlike logout, both device fields are always sent, even when they are empty or null.
     */
    public PassportLogoutData logoutDevice(Context context, String passport, String appSessionToken, String deviceFlag, String deviceName) throws Exception {
        LogoutDeviceRequest request = new LogoutDeviceRequest()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("passport", passport)
                .param("appSessionToken", appSessionToken)
                .param("deviceFlag", deviceFlag)
                .param("deviceName", deviceName);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    /**
     * Sends passport and appSessionToken and returns the parsed cookie data.
     */
    public GetH5CookiesData fetchH5Cookies(Context context, String passport, String appSessionToken) throws Exception {
        ApiGetH5Cookies request = new ApiGetH5Cookies()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("passport", passport)
                .param("appSessionToken", appSessionToken);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    private void runH5Cookies(Context context, String passport, String appSessionToken, HttpCallBack<GetH5CookiesData> callBack) {
        try {
            GetH5CookiesData data = fetchH5Cookies(context, passport, appSessionToken);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }
    }

    /**
     * Sends only ctoken besides the shared headers and returns the parsed image data.
     */
    public GetImageVCodeData fetchImageVCode(Context context, String ctoken) throws Exception {
        ApiGetImageVCode request = new ApiGetImageVCode()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("ctoken", ctoken);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    private void runImageVCode(Context context, String ctoken, HttpCallBack<GetImageVCodeData> callBack) {
        try {
            GetImageVCodeData data = fetchImageVCode(context, ctoken);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }
    }

    /**
     * Takes no parameters. getDefaultPhoneCodes offers a bundled list that needs no request.
     */
    public PhoneCodesData fetchPhoneCodes(Context context) throws Exception {
        PhoneCodesRequest request = new PhoneCodesRequest()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true));
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    private void runPhoneCodes(Context context, HttpCallBack<PhoneCodesData> callBack) {
        try {
            PhoneCodesData data = fetchPhoneCodes(context);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }
    }

    /**
     * Sends passport and mcode for checking and returns the parsed status.
     */
    public DefaultData verifyMcode(Context context, String passport, String mcode) throws Exception {
        VerifyMcodeRequest request = new VerifyMcodeRequest()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("passport", passport)
                .param("mcode", mcode);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    private void runVerifyMcode(Context context, String passport, String mcode, HttpCallBack<DefaultData> callBack) {
        try {
            DefaultData data = verifyMcode(context, passport, mcode);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }
    }

    /**
     * Unlike the password logins and checkPassword, newpwd is sent as given rather than through
     * CryptoUtils.ENCODER.
     */
    public DefaultData resetPassword(Context context, String passport, String mcode, String newpwd) throws Exception {
        ResetPasswordRequest request = new ResetPasswordRequest()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("passport", passport)
                .param("mcode", mcode)
                .param("newpwd", newpwd);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    private void runResetPassword(Context context, String passport, String mcode, String newpwd, HttpCallBack<DefaultData> callBack) {
        try {
            DefaultData data = resetPassword(context, passport, mcode, newpwd);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }
    }

    /**
     * mtype is sent as its decimal string; for example, 2 becomes "2".
     */
    public ChangeMobileData changeMobile(Context context, String passport, String appSessionToken, String mcode, String mobile,
                                         int mtype, String oldmobile) throws Exception {
        ChangeMobileRequest request = new ChangeMobileRequest()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("passport", passport)
                .param("appSessionToken", appSessionToken)
                .param("mcode", mcode)
                .param("mobile", mobile)
                .param("mtype", String.valueOf(mtype))
                .param("oldmobile", oldmobile);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    private void runChangeMobile(Context context, String passport, String appSessionToken, String mcode, String mobile,
                                 int mtype, String oldmobile, HttpCallBack<ChangeMobileData> callBack) {
        try {
            ChangeMobileData data = changeMobile(context, passport, appSessionToken, mcode, mobile, mtype, oldmobile);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }
    }

    /**
     * Requires both passport and appSessionToken, like the other session-bound calls here.
     */
    public UserinfoData fetchUserInfo(Context context, String passport, String appSessionToken) throws Exception {
        UserinfoRequest request = new UserinfoRequest()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("passport", passport)
                .param("appSessionToken", appSessionToken);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    private void runUserInfo(Context context, String passport, String appSessionToken, HttpCallBack<UserinfoData> callBack) {
        try {
            UserinfoData data = fetchUserInfo(context, passport, appSessionToken);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }
    }

    /**
     * Sends the same fields as changePassword but through SetPasswordRequest.
     */
    public DefaultData setPassword(Context context, String passport, String appSessionToken, String newpwd) throws Exception {
        SetPasswordRequest request = new SetPasswordRequest()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("passport", passport)
                .param("appSessionToken", appSessionToken)
                .param("newpwd", newpwd);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    private void runSetPassword(Context context, String passport, String appSessionToken, String newpwd, HttpCallBack<DefaultData> callBack) {
        try {
            DefaultData data = setPassword(context, passport, appSessionToken, newpwd);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }
    }

    /**
     * Sends the same fields as setPassword but through ChangePasswordRequest.
     */
    public DefaultData changePassword(Context context, String passport, String appSessionToken, String newpwd) throws Exception {
        ChangePasswordRequest request = new ChangePasswordRequest()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("passport", passport)
                .param("appSessionToken", appSessionToken)
                .param("newpwd", newpwd);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    private void runChangePassword(Context context, String passport, String appSessionToken, String newpwd, HttpCallBack<DefaultData> callBack) {
        try {
            DefaultData data = changePassword(context, passport, appSessionToken, newpwd);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }
    }

    /**
     * jsKey goes into the headers, and the password is passed through CryptoUtils.ENCODER before
     * it is sent. runCheckPassword supplies the key.
     */
    public DefaultData checkPassword(Context context, String passport, String pwd, String jsKey) throws Exception {
        CheckPasswordRequest request = new CheckPasswordRequest()
                .headers(RequestHeaders.buildHeaders(context, appMsg, jsKey, true))
                .param("passport", passport)
                .param("pwd", CryptoUtils.ENCODER.apply(pwd));
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    /**
     * Works in two steps: fetchJsSig runs on the current worker, then the key callback queues the
     * check as a new background task, so the request runs on a worker whichever thread delivers
     * the key. Only failures before the callback become JsSigException. If onKey is never called,
     * callBack is never called either.
     */
    private void runCheckPassword(Context context, String passport, String pwd, HttpCallBack<DefaultData> callBack) {
        try {
            String jsSig = fetchJsSig(context);
            JsKeyHelper.getInstance(context).computeKey(context, jsSig, new JsKeyHelper.KeyCallback() {
                @Override
                public void onKey(String jsKey) {
                    threadHelper.runInBackground(() -> {
                        try {
                            DefaultData data = checkPassword(context, passport, pwd, jsKey);
                            if (callBack != null) {
                                callBack.onSuccess(data);
                            }
                        } catch (Exception e) {
                            if (callBack != null) {
                                callBack.onFailure(e);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(new JsSigException(e));
            }
        }
    }

    /**
     * Password reset by phone: sends mcode, mobile, newpwd, passport and phonecode, with newpwd
     * sent as given.
     */
    public DefaultData resetPwdByPhone(Context context, String mcode, String mobile, String newpwd, String passport,
                                       String phonecode) throws Exception {
        ResetPwdByPhoneRequest request = new ResetPwdByPhoneRequest()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("mcode", mcode)
                .param("mobile", mobile)
                .param("newpwd", newpwd)
                .param("passport", passport)
                .param("phonecode", phonecode);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    private void runResetPwdByPhone(Context context, String mcode, String mobile, String newpwd, String passport,
                                    String phonecode, HttpCallBack<DefaultData> callBack) {
        try {
            DefaultData data = resetPwdByPhone(context, mcode, mobile, newpwd, passport, phonecode);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }
    }

    /**
     * voice is sent as "true" or "false" via Boolean.toString.
     */
    public DefaultData sendCode(Context context, String passport, String appSessionToken, String biz, boolean voice,
                                String captcha, String ctoken) throws Exception {
        ApiGetSecCode request = new ApiGetSecCode()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("passport", passport)
                .param("appSessionToken", appSessionToken)
                .param("biz", biz)
                .param("voice", Boolean.toString(voice))
                .param("captcha", captcha)
                .param("ctoken", ctoken);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    private void runSendCode(Context context, String passport, String appSessionToken, String biz, boolean voice,
                             String captcha, String ctoken, HttpCallBack<DefaultData> callBack) {
        try {
            DefaultData data = sendCode(context, passport, appSessionToken, biz, voice, captcha, ctoken);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }
    }

    /**
     * Checks a captcha value against ctoken, with no passport involved.
     */
    public DefaultData verifyCaptcha(Context context, String captcha, String ctoken) throws Exception {
        ApiCheckImageCode request = new ApiCheckImageCode()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("captcha", captcha)
                .param("ctoken", ctoken);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    private void runVerifyCaptcha(Context context, String captcha, String ctoken, HttpCallBack<DefaultData> callBack) {
        try {
            DefaultData data = verifyCaptcha(context, captcha, ctoken);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }
    }

    /**
     * Returns the parsed security data for the session given by passport and appSessionToken.
     */
    public SecurityInfoData fetchSecurityInfo(Context context, String passport, String appSessionToken) throws Exception {
        ApiSecurityInfo request = new ApiSecurityInfo()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("passport", passport)
                .param("appSessionToken", appSessionToken);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    private void runSecurityInfo(Context context, String passport, String appSessionToken, HttpCallBack<SecurityInfoData> callBack) {
        try {
            SecurityInfoData data = fetchSecurityInfo(context, passport, appSessionToken);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }
    }

    /**
     * Sends passport, appSessionToken and type through ApiBindByBiometrics and parses the reply as
     * GetTokenData.
     */
    public GetTokenData fetchToken(Context context, String passport, String appSessionToken, String type) throws Exception {
        ApiBindByBiometrics request = new ApiBindByBiometrics()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("passport", passport)
                .param("appSessionToken", appSessionToken)
                .param("type", type);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    private void runToken(Context context, String passport, String appSessionToken, String type, HttpCallBack<GetTokenData> callBack) {
        try {
            GetTokenData data = fetchToken(context, passport, appSessionToken, type);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }
    }

    /**
     * biomcer is ENCODER applied to passport, bioKey and t joined with no separator, and t is also
     * sent as its own field. For example, passport "a", bioKey "b" and t "123" encode "ab123". t
     * is read once so both uses carry the same value.
     */
    public PassportLoginData loginByBiometric(Context context, String passport, String bioKey, String type, String jsKey) throws Exception {
        String t = String.valueOf(System.currentTimeMillis());
        ApiLoginByBiometrics request = new ApiLoginByBiometrics()
                .headers(RequestHeaders.buildHeaders(context, appMsg, jsKey, true))
                .param("passport", passport)
                .param("biomcer", CryptoUtils.ENCODER.apply(passport + bioKey + t))
                .param("type", type)
                .param("t", t);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    /**
     * Follows the same two-step jsKey flow as runCheckPassword, ending in loginByBiometric.
     */
    private void runBiometricLogin(Context context, String passport, String bioKey, String type, HttpCallBack<PassportLoginData> callBack) {
        try {
            String jsSig = fetchJsSig(context);
            JsKeyHelper.getInstance(context).computeKey(context, jsSig, new JsKeyHelper.KeyCallback() {
                @Override
                public void onKey(String jsKey) {
                    threadHelper.runInBackground(() -> {
                        try {
                            PassportLoginData data = loginByBiometric(context, passport, bioKey, type, jsKey);
                            if (callBack != null) {
                                callBack.onSuccess(data);
                            }
                        } catch (Exception e) {
                            if (callBack != null) {
                                callBack.onFailure(e);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(new JsSigException(e));
            }
        }
    }

    /**
     * Sends passport, deviceFlag, deviceName and optToken with no jsKey header.
     */
    public PassportLoginData loginByOptToken(Context context, String passport, String deviceFlag, String deviceName,
                                             String optToken) throws Exception {
        OptTokenLoginRequest request = new OptTokenLoginRequest()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("passport", passport)
                .param("deviceFlag", deviceFlag)
                .param("deviceName", deviceName)
                .param("optToken", optToken);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    /**
     * Differs from the common run shape: failures are wrapped in ResultDetailException with
     * SERVER_EXCEPTION instead of being passed unchanged.
     */
    private void runOptTokenLogin(Context context, String passport, String deviceFlag, String deviceName, String optToken,
                                  HttpCallBack<PassportLoginData> callBack) {
        try {
            PassportLoginData data = loginByOptToken(context, passport, deviceFlag, deviceName, optToken);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(new ResultDetailException(ResultDetailException.SERVER_EXCEPTION, e));
            }
        }
    }

    /**
     * Operator token fields are sent as q_token, q_openid and tktype.
     */
    public BindMobileData bindMobileQuick(Context context, String passport, String appSessionToken, String mobile, String qToken,
                                          String qOpenid, @Operator String tkType) throws Exception {
        BindMobileQuickRequest request = new BindMobileQuickRequest()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("passport", passport)
                .param("appSessionToken", appSessionToken)
                .param("mobile", mobile)
                .param("q_token", qToken)
                .param("q_openid", qOpenid)
                .param("tktype", tkType);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    private void runBindMobileQuick(Context context, String passport, String appSessionToken, String mobile, String qToken,
                                    String qOpenid, String tkType, HttpCallBack<BindMobileData> callBack) {
        try {
            BindMobileData data = bindMobileQuick(context, passport, appSessionToken, mobile, qToken, qOpenid, tkType);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }
    }

    /**
     * Binds with an SMS code: mcode, mobile and phonecode are sent together with the session
     * fields.
     */
    public BindMobileData bindMobile(Context context, String passport, String appSessionToken, String mcode, String mobile,
                                     String phonecode) throws Exception {
        BindMobileRequest request = new BindMobileRequest()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("passport", passport)
                .param("appSessionToken", appSessionToken)
                .param("mcode", mcode)
                .param("mobile", mobile)
                .param("phonecode", phonecode);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    private void runBindMobileData(Context context, String passport, String appSessionToken, String mcode, String mobile,
                                   String phonecode, HttpCallBack<BindMobileData> callBack) {
        try {
            BindMobileData data = bindMobile(context, passport, appSessionToken, mcode, mobile, phonecode);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }
    }

    /**
     * Sends every third-party field along with the session fields and mcode; null values are
     * passed to param as given.
     */
    public DefaultData bindThirdPlatform(Context context, String passport, String appSessionToken, String openkey, String openid,
                                         String userid, @Platform String platform, String accesstoken, String mcode,
                                         String refreshtoken, String expirein, String reqrefer) throws Exception {
        ApiOpenBind request = new ApiOpenBind()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("passport", passport)
                .param("appSessionToken", appSessionToken)
                .param("openkey", openkey)
                .param("openid", openid)
                .param("userid", userid)
                .param("platform", platform)
                .param("accesstoken", accesstoken)
                .param("mcode", mcode)
                .param("refreshtoken", refreshtoken)
                .param("expirein", expirein)
                .param("reqrefer", reqrefer);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    private void runBindThirdPlatform(Context context, String passport, String appSessionToken, String openkey, String openid,
                                      String userid, String platform, String accesstoken, String mcode, String refreshtoken,
                                      String expirein, String reqrefer, HttpCallBack<DefaultData> callBack) {
        try {
            DefaultData data = bindThirdPlatform(context, passport, appSessionToken, openkey, openid, userid, platform,
                    accesstoken, mcode, refreshtoken, expirein, reqrefer);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }
    }

    /**
     * Reports to stats both on an unsuccessful reply, with its status and raw reply text as extra,
     * and on an exception, which is then rethrown. Reporting uses the blocking sendStats, so a
     * failure can add up to three more requests before this method returns.
     */
    public PassportLoginData loginByMobileQuickSync(Context context, String mobile, String qToken, String qOpenid, String jsKey,
                                                    @Operator String tktype) throws Exception {
        try {
            ApiLoginByMobileQuick request = new ApiLoginByMobileQuick()
                    .headers(RequestHeaders.buildHeaders(context, appMsg, jsKey, true))
                    .param("q_token", qToken)
                    .param("q_openid", qOpenid)
                    .param("mobile", mobile)
                    .param("tktype", tktype);
            request.prepare();

            String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
            PassportLoginData data = request.parse(encryptedData);
            if (!data.isSuccessful()) {
                sendStats(context, "loginByMobileQuickSync", "" + data.getStatus(), "", "", encryptedData);
            }
            return data;
        } catch (Exception e) {
            sendStats(context, "loginByMobileQuickSync", "", "", "", e.toString());
            throw e;
        }
    }

    /**
     * Errors getting the client id become JS_SIGN_EXCEPTION wrapping a JsSigException, and login
     * errors become SERVER_EXCEPTION, so QuickCallBack always receives a ResultDetailException.
     */
    private void runQuickLoginSigned(Context context, String mobile, String qToken, String qOpenid, String tktype,
                                     QuickCallBack<PassportLoginData> callBack) {
        try {
            String jsSig = fetchJsSig(context);
            JsKeyHelper.getInstance(context).computeKey(context, jsSig, new JsKeyHelper.KeyCallback() {
                @Override
                public void onKey(String jsKey) {
                    threadHelper.runInBackground(() -> {
                        try {
                            PassportLoginData data = loginByMobileQuickSync(context, mobile, qToken, qOpenid, jsKey, tktype);
                            if (callBack != null) {
                                callBack.onSuccess(data);
                            }
                        } catch (Exception e) {
                            if (callBack != null) {
                                callBack.onFailure(new ResultDetailException(ResultDetailException.SERVER_EXCEPTION, e));
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.onFailure(new ResultDetailException(ResultDetailException.JS_SIGN_EXCEPTION, new JsSigException(e)));
            }
        }
    }

    /**
     * voice is turned into "true" or "false" by string concatenation, matching sendCode.
     */
    public DefaultData sendSmsCode(Context context, String phonecode, String mobile, @Biz String biz, boolean voice,
                                   String captcha, String ctoken) throws Exception {
        ApiGetVCode request = new ApiGetVCode()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("phonecode", phonecode)
                .param("mobile", mobile)
                .param("biz", biz)
                .param("voice", "" + voice)
                .param("captcha", captcha)
                .param("ctoken", ctoken);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    private void runSendSmsCode(Context context, String phonecode, String mobile, String biz, boolean voice,
                                String captcha, String ctoken, HttpCallBack<DefaultData> callBack) {
        try {
            DefaultData data = sendSmsCode(context, phonecode, mobile, biz, voice, captcha, ctoken);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }
    }

    /**
     * The catch only rethrows, so exceptions pass through unchanged.
     */
    public PassportLoginData loginByMobile(Context context, String phonecode, String mobile, String mcode, String jsKey) throws Exception {
        try {
            ApiLoginByMobile request = new ApiLoginByMobile()
                    .headers(RequestHeaders.buildHeaders(context, appMsg, jsKey, true))
                    .param("phonecode", phonecode)
                    .param("mobile", mobile)
                    .param("mcode", mcode);
            request.prepare();

            String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
            return request.parse(encryptedData);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Same two-step jsKey flow as runCheckPassword, ending in loginByMobile.
     */
    private void runMobileLogin(Context context, String phonecode, String mobile, String mcode, HttpCallBack<PassportLoginData> callBack) {
        try {
            String jsSig = fetchJsSig(context);
            JsKeyHelper.getInstance(context).computeKey(context, jsSig, new JsKeyHelper.KeyCallback() {
                @Override
                public void onKey(String jsKey) {
                    threadHelper.runInBackground(() -> {
                        try {
                            PassportLoginData data = loginByMobile(context, phonecode, mobile, mcode, jsKey);
                            if (callBack != null) {
                                callBack.onSuccess(data);
                            }
                        } catch (Exception e) {
                            if (callBack != null) {
                                callBack.onFailure(e);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(new JsSigException(e));
            }
        }
    }

    /**
     * Sends the platform together with the session fields, mcode and reqrefer.
     */
    public DefaultData sendPhoneCode(Context context, String passport, String appSessionToken, @Platform String platform,
                                     String mcode, String reqrefer) throws Exception {
        SendPhoneCodeRequest request = new SendPhoneCodeRequest()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("passport", passport)
                .param("appSessionToken", appSessionToken)
                .param("platform", platform)
                .param("mcode", mcode)
                .param("reqrefer", reqrefer);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    private void runSendPhoneCode(Context context, String passport, String appSessionToken, String platform, String mcode,
                                  String reqrefer, HttpCallBack<DefaultData> callBack) {
        try {
            DefaultData data = sendPhoneCode(context, passport, appSessionToken, platform, mcode, reqrefer);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }
    }

    /**
     * jsKey goes into the headers and pwd is passed through ENCODER, the same as in
     * loginByAccount, but the account field is named passport.
     */
    @Deprecated
    public PassportLoginData loginByPassport(Context context, String passport, String pwd, String captcha, String ctoken,
                                             String phonecode, String mobile, String mcode, String jsKey) throws Exception {
        ApiLoginByPassport request = new ApiLoginByPassport()
                .headers(RequestHeaders.buildHeaders(context, appMsg, jsKey, true))
                .param("passport", passport)
                .param("pwd", CryptoUtils.ENCODER.apply(pwd))
                .param("captcha", captcha)
                .param("ctoken", ctoken)
                .param("phonecode", phonecode)
                .param("mobile", mobile)
                .param("mcode", mcode);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    /**
     * Same two-step jsKey flow as runCheckPassword, ending in loginByPassport.
     */
    private void runPassportLogin(Context context, String passport, String pwd, String captcha, String ctoken, String phonecode,
                                  String mobile, String mcode, HttpCallBack<PassportLoginData> callBack) {
        try {
            String jsSig = fetchJsSig(context);
            JsKeyHelper.getInstance(context).computeKey(context, jsSig, new JsKeyHelper.KeyCallback() {
                @Override
                public void onKey(String jsKey) {
                    threadHelper.runInBackground(() -> {
                        try {
                            PassportLoginData data = loginByPassport(context, passport, pwd, captcha, ctoken, phonecode, mobile, mcode, jsKey);
                            if (callBack != null) {
                                callBack.onSuccess(data);
                            }
                        } catch (Exception e) {
                            if (callBack != null) {
                                callBack.onFailure(e);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(new JsSigException(e));
            }
        }
    }

    /**
     * Like verifyCaptcha, but it also sends passport and biz.
     */
    public DefaultData verifyCaptchaBiz(Context context, String passport, String biz, String captcha, String ctoken) throws Exception {
        VerifyCaptchaBizRequest request = new VerifyCaptchaBizRequest()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("passport", passport)
                .param("biz", biz)
                .param("captcha", captcha)
                .param("ctoken", ctoken);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    private void runCaptchaBiz(Context context, String passport, String biz, String captcha, String ctoken, HttpCallBack<DefaultData> callBack) {
        try {
            DefaultData data = verifyCaptchaBiz(context, passport, biz, captcha, ctoken);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }
    }

    /**
     * acc is sent as given, while pwd is passed through ENCODER. The captcha and mobile fields are
     * sent even when empty.
     */
    public PassportLoginData loginByAccount(Context context, String acc, String pwd, String captcha, String ctoken,
                                            String phonecode, String mobile, String mcode, String jsKey) throws Exception {
        ApiLoginByPwd request = new ApiLoginByPwd()
                .headers(RequestHeaders.buildHeaders(context, appMsg, jsKey, true))
                .param("acc", acc)
                .param("pwd", CryptoUtils.ENCODER.apply(pwd))
                .param("captcha", captcha)
                .param("ctoken", ctoken)
                .param("phonecode", phonecode)
                .param("mobile", mobile)
                .param("mcode", mcode);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    /**
     * Same two-step jsKey flow as runCheckPassword, ending in loginByAccount.
     */
    private void runAccountLogin(Context context, String acc, String pwd, String captcha, String ctoken, String phonecode,
                                 String mobile, String mcode, HttpCallBack<PassportLoginData> callBack) {
        try {
            String jsSig = fetchJsSig(context);
            JsKeyHelper.getInstance(context).computeKey(context, jsSig, new JsKeyHelper.KeyCallback() {
                @Override
                public void onKey(String jsKey) {
                    threadHelper.runInBackground(() -> {
                        try {
                            PassportLoginData data = loginByAccount(context, acc, pwd, captcha, ctoken, phonecode, mobile, mcode, jsKey);
                            if (callBack != null) {
                                callBack.onSuccess(data);
                            }
                        } catch (Exception e) {
                            if (callBack != null) {
                                callBack.onFailure(e);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(new JsSigException(e));
            }
        }
    }

    /**
     * Reads the data for changing a mobile for the given session; changeMobile then sends the
     * change itself.
     */
    public ChangeMobileData fetchChangeMobileInfo(Context context, String passport, String appSessionToken) throws Exception {
        ChangeMobileInfoRequest request = new ChangeMobileInfoRequest()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("passport", passport)
                .param("appSessionToken", appSessionToken);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    private void runChangeMobileInfo(Context context, String passport, String appSessionToken, HttpCallBack<ChangeMobileData> callBack) {
        try {
            ChangeMobileData data = fetchChangeMobileInfo(context, passport, appSessionToken);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }
    }

    /**
     * Like loginByMobile, but it also sends passport. The catch only rethrows.
     */
    public PassportLoginData loginByPassportMobile(Context context, String phonecode, String mobile, String mcode, String passport,
                                                   String jsKey) throws Exception {
        try {
            PassportMobileLoginRequest request = new PassportMobileLoginRequest()
                    .headers(RequestHeaders.buildHeaders(context, appMsg, jsKey, true))
                    .param("phonecode", phonecode)
                    .param("mobile", mobile)
                    .param("mcode", mcode)
                    .param("passport", passport);
            request.prepare();

            String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
            return request.parse(encryptedData);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Same two-step jsKey flow as runCheckPassword, ending in loginByPassportMobile.
     */
    private void runPassportMobileLogin(Context context, String phonecode, String mobile, String mcode, String passport,
                                        HttpCallBack<PassportLoginData> callBack) {
        try {
            String jsSig = fetchJsSig(context);
            JsKeyHelper.getInstance(context).computeKey(context, jsSig, new JsKeyHelper.KeyCallback() {
                @Override
                public void onKey(String jsKey) {
                    threadHelper.runInBackground(() -> {
                        try {
                            PassportLoginData data = loginByPassportMobile(context, phonecode, mobile, mcode, passport, jsKey);
                            if (callBack != null) {
                                callBack.onSuccess(data);
                            }
                        } catch (Exception e) {
                            if (callBack != null) {
                                callBack.onFailure(e);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(new JsSigException(e));
            }
        }
    }

    /**
     * Sends account, captcha and ctoken and parses the reply as ForgetPwdData.
     */
    public ForgetPwdData forgetPwd(Context context, String account, String captcha, String ctoken) throws Exception {
        ForgetPwdRequest request = new ForgetPwdRequest()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("account", account)
                .param("captcha", captcha)
                .param("ctoken", ctoken);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    private void runForgetPwd(Context context, String account, String captcha, String ctoken, HttpCallBack<ForgetPwdData> callBack) {
        try {
            ForgetPwdData data = forgetPwd(context, account, captcha, ctoken);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }
    }

    /**
     * Reports failures to stats the same way loginByMobileQuickSync does, but sends no jsKey
     * header.
     */
    public PassportLoginData loginByThirdPlatformQuickSync(Context context, String openkey, String openid, String userid,
                                                           @Platform String platform, String accesstoken, String refreshtoken,
                                                           String expirein, String mobile, String qToken, String qOpenid,
                                                           String reqrefer, @Operator String tktype) throws Exception {
        try {
            ApiLoginByThirdPlatformQuick request = new ApiLoginByThirdPlatformQuick()
                    .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                    .param("openkey", openkey)
                    .param("openid", openid)
                    .param("userid", userid)
                    .param("platform", platform)
                    .param("accesstoken", accesstoken)
                    .param("refreshtoken", refreshtoken)
                    .param("expirein", expirein)
                    .param("mobile", mobile)
                    .param("q_token", qToken)
                    .param("q_openid", qOpenid)
                    .param("reqrefer", reqrefer)
                    .param("tktype", tktype);
            request.prepare();

            String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
            PassportLoginData data = request.parse(encryptedData);
            if (!data.isSuccessful()) {
                sendStats(context, "loginByThirdPlatformQuickSync", "" + data.getStatus(), "", "", encryptedData);
            }
            return data;
        } catch (Exception e) {
            sendStats(context, "loginByThirdPlatformQuickSync", "", "", "", e.toString());
            throw e;
        }
    }

    /**
     * Runs in one step, since no jsKey is needed. Every failure is wrapped as SERVER_EXCEPTION.
     */
    private void runThirdPlatformQuickLogin(Context context, String openkey, String openid, String userid, String platform,
                                            String accesstoken, String refreshtoken, String expirein, String mobile,
                                            String qToken, String qOpenid, String reqrefer, String tktype,
                                            QuickCallBack<PassportLoginData> callBack) {
        try {
            PassportLoginData data = loginByThirdPlatformQuickSync(context, openkey, openid, userid, platform, accesstoken,
                    refreshtoken, expirein, mobile, qToken, qOpenid, reqrefer, tktype);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(new ResultDetailException(ResultDetailException.SERVER_EXCEPTION, e));
            }
        }
    }

    /**
     * Third-party login that may also carry phonecode, mobile and mcode. It sends no jsKey.
     */
    public PassportLoginData loginByThirdPlatform(Context context, String openkey, String openid, String userid,
                                                  @Platform String platform, String accesstoken, String refreshtoken,
                                                  String expirein, String phonecode, String mobile, String mcode,
                                                  String reqrefer) throws Exception {
        ApiLoginByThirdPlatform request = new ApiLoginByThirdPlatform()
                .headers(RequestHeaders.buildHeaders(context, appMsg, null, true))
                .param("openkey", openkey)
                .param("openid", openid)
                .param("userid", userid)
                .param("platform", platform)
                .param("accesstoken", accesstoken)
                .param("refreshtoken", refreshtoken)
                .param("expirein", expirein)
                .param("phonecode", phonecode)
                .param("mobile", mobile)
                .param("mcode", mcode)
                .param("reqrefer", reqrefer);
        request.prepare();

        String encryptedData = httpClient.execute(request.getUrl(), request.getMethod(), RequestSigner.addSignature(request.getParams(), getAppMsg()));
        return request.parse(encryptedData);
    }

    private void runThirdPlatformLogin(Context context, String openkey, String openid, String userid, String platform,
                                       String accesstoken, String refreshtoken, String expirein, String phonecode,
                                       String mobile, String mcode, String reqrefer, HttpCallBack<PassportLoginData> callBack) {
        try {
            PassportLoginData data = loginByThirdPlatform(context, openkey, openid, userid, platform, accesstoken,
                    refreshtoken, expirein, phonecode, mobile, mcode, reqrefer);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }
    }

    /**
     * Selects the page for openH5Page and buildH5Url; each constant maps to one H5Api path.
     */
    public enum H5URL {
        H5_CENTER,
        H5_PHONE,
        H5_FORGET,
        H5_CHANGE_LOGIN_PHONE,
        H5_CHANGE_SECURITY_PHONE,
        H5_MODIFY_PASSWORD,
    }

    /**
     * Holds the string constants for the biz parameter of sendSmsCode and sendSmsCodeAsync, and
     * also serves as the marker annotation on that parameter.
     */
    public @interface Biz {
        String SIGNUP = "signup";
        String SIGNIN = "signin";
        String BIND = "bind";
        String UNBIND = "unbind";
        String MCODE = "mcode";
    }

    /**
     * Holds the tktype values sent with operator tokens; they are passed through as opaque
     * strings.
     */
    public @interface Operator {
        String CMCC = "00";
        String CUCC = "01";
        String CTCC = "02";
        String OTHER = "11";
    }

    /**
     * Holds the platform values used by third-party login and binding, and by sendPhoneCode.
     */
    public @interface Platform {
        String WECHAT = "wechat";
        String QQ = "qq";
        String SINA = "sina";
        String HUAWEI = "huawei";
    }
}
