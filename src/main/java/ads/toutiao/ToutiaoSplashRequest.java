/*
 * Requests one splash ad for a code id through the TTAdNative that ToutiaoConfig provides, and
 * reports the outcome to AdRequestDispatcher. requestAd first stores the caller's RequestArgs,
 * then checks the SDK handle and the code id, builds an AdSlot sized to the screen, and starts an
 * asynchronous load. The listener callbacks report the union result and then post a success or
 * failure message that carries those RequestArgs. A loaded ad is kept in mSplashAd, and
 * getSplashAd hands it out.
 */
package ads.toutiao;

import ad.report.event.ReportEvents;
import app.ad.util.ActivityUtils;
import app.ad.util.Logger2;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.AdRequestDispatcher;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.RequestArgs;
import com.sohu.mptv.ad.sdk.module.toutiao.ToutiaoConfig;

import java.util.HashMap;
import java.util.Map;

public class ToutiaoSplashRequest {

    public static final String TAG = "ToutiaoOpenRequest";

    public volatile String mCodeId;

    public Map<String, String> mExtras;

    public RequestArgs mRequestArgs;

    /**
     * Volatile because the load callback writes it and getSplashAd reads it, possibly from another
     * thread. It stays null until a non-null ad has loaded.
     */
    public volatile TTSplashAd mSplashAd;

    public ToutiaoSplashRequest(String codeId) {
        this.mCodeId = codeId;
    }

    // 3: request succeeded
    private void sendSuccessMessage() {
        AdRequestDispatcher.getInstance().sendMessage1(3, mRequestArgs, DspName.TOUTIAO);
    }

    // 4: request failed
    private void sendFailMessage() {
        AdRequestDispatcher.getInstance().sendMessage1(4, mRequestArgs, DspName.TOUTIAO);
    }

    public TTSplashAd getSplashAd() {
        if (Logger2.isDebug) {
            Logger2.debug(TAG, "开屏广告 splashAd = " + mSplashAd);
        }
        return mSplashAd;
    }


    public String getCodeId(){
        return mCodeId;
    }

    public void requestAd(Activity activity, String codeId, HashMap<String, String> extras, RequestArgs requestArgs, int timeout) {

        Logger2.debug(TAG, "requestAd");
        // Reports the constructor's code id alongside the one passed in, and the two may differ.
        // The later union results use only mCodeId.
        ReportEvents.reportUnionId(mCodeId, codeId, "tt");

        this.mExtras = extras;
        // Stored before the checks below, so even the early failure messages carry the caller's
        // RequestArgs to the dispatcher.
        this.mRequestArgs = requestArgs;
        TTAdNative ttAdNative = ToutiaoConfig.getAdNative(activity);

        if (null == ttAdNative) {
            if (Logger2.isDebug) {
                Logger2.debug(TAG, "ttAdNative is null");
            }
            // This early failure, like the empty-code-id one, posts the fail message without the
            // union result report that the callback failures make.
            sendFailMessage();
            return;
        }

        if (TextUtils.isEmpty(codeId)) {
            if (Logger2.isDebug) {
                Logger2.debug(TAG, "codeId is null");
            }
            sendFailMessage();
            return;
        }

        if (Logger2.isDebug) {
            Logger2.debug(TAG, "ttAdNative request open Ad codeId = " + codeId);
        }

        int width = ActivityUtils.getScreenWidth(activity);
        // The accepted height leaves 114dp off the screen. For example, a 1080x1920 screen where
        // dip2px returns 342 gives an accepted image size of 1080x1578.
        int height = ActivityUtils.getScreenHeight(activity) - ActivityUtils.dip2px(activity, 114.0F);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .build();

        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                if (Logger2.isDebug) {
                    Logger2.debug(TAG, "ttAdNative request open error code = " + code + ", message = " + message);
                }
                ReportEvents.reportUnionResult(mCodeId, false, "tt");
                notifyFailed(ToutiaoSplashRequest.this);
            }

            @MainThread
            @Override
            public void onTimeout() {
                if (Logger2.isDebug) {
                    Logger2.debug(TAG, "ttAdNative request open error request time out");
                }
                ReportEvents.reportUnionResult(mCodeId, false, "tt");
                notifyFailed(ToutiaoSplashRequest.this);
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A load callback with a null ad counts as a failure, so mSplashAd is only ever
                // set to a non-null ad.
                if (null == ad) {
                    ReportEvents.reportUnionResult(mCodeId, false, "tt");
                    if (Logger2.isDebug) {
                        Logger2.debug(TAG, "开屏广告请求成功，但是ad是空的，头条请求开屏广告失败");
                    }
                    notifyFailed(ToutiaoSplashRequest.this);
                    return;
                }
                ReportEvents.reportUnionResult(mCodeId, true, "tt");
                if (Logger2.isDebug) {
                    Logger2.debug(TAG, "开屏广告请求成功");
                }

                ToutiaoSplashRequest.this.mSplashAd = ad;
                notifySuccess(ToutiaoSplashRequest.this);
            }
        }, timeout);
    }

    /**
     * The listener calls these static forwarders. Each one posts through the given request's own
     * RequestArgs.
     */
    public static void notifySuccess(ToutiaoSplashRequest splashRequest) {
        splashRequest.sendSuccessMessage();
    }

    public static void notifyFailed(ToutiaoSplashRequest splashRequest) {
        splashRequest.sendFailMessage();
    }

    public static String codeIdOf(ToutiaoSplashRequest splashRequest) {
        return splashRequest.mCodeId;
    }
}
