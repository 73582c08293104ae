/*
 * Loads one splash ad through the KsAdSDK load manager for a single request id and passes the
 * outcome to AdRequestDispatcher. request stores the RequestArgs, builds a KsScene from posId,
 * reports the id source, and hands an anonymous listener to loadSplashScreenAd. On load, the
 * listener stores the ad in splashAd, dispatches message 3 and reports success. On error, it
 * reports failure and dispatches message 4. The static helpers let the listener reach the outer
 * instance's field and private dispatch methods.
 */
package com.sohu.mptv.ad.sdk.module.kuaishou;

import ad.report.union.UnionReporter;
import app.toutiao.AdLogger;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.sohu.mptv.ad.sdk.module.api.exception.IllegalParamException;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.AdRequestDispatcher;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.RequestArgs;
import com.sohu.mptv.ad.sdk.module.util.UnConfusion;

public class KuaishouOpenRequest implements UnConfusion {

    public static final String TAG = "KuaishouOpenRequest";

    /**
     * Read once per request call, both to build the KsScene and for the id-source report, so
     * changes must happen before request is called.
     */
    public long posId = 7450000002L;
    public String reqid;
    public RequestArgs requestArgs;
    /**
     * Stays null until onSplashScreenAdLoad runs, so getSplashAd returns null before a successful
     * load.
     */
    public KsSplashScreenAd splashAd;

    public KuaishouOpenRequest(String reqid) {
        this.reqid = reqid;
    }

    public String getReqid() {
        return reqid;
    }

    public KsSplashScreenAd getSplashAd() {
        return splashAd;
    }

    public void request(RequestArgs args) throws IllegalParamException {
        // Stored before loading because both dispatch methods send requestArgs, so callbacks that
        // fire later carry the args of the latest request call.
        requestArgs = args;
        KsScene scene = new KsScene.Builder(posId)
                .posId(posId)
                .build();

        AdLogger.log(TAG, "开始请求快手开屏");
        UnionReporter.reportUnionIdSource(reqid, String.valueOf(posId), "ks");
        KsLoadManager.SplashScreenAdListener splashScreenAdListener = new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                AdLogger.log(TAG, "ksAdNative request open error code = " + code + ", message = " + msg);
                UnionReporter.reportUnionSourceResult(readReqid(KuaishouOpenRequest.this), "ks", false);
                failRequest(KuaishouOpenRequest.this);
            }

            @Override
            public void onRequestResult(int i) {
                AdLogger.log(TAG, "开屏广告广告填充" + i);
            }

            @Override
            public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd splashScreenAd) {
                AdLogger.log(TAG, "开始数据返回成功");
                // The ad is stored before message 3 is sent, so a handler reacting to success can
                // already fetch it through getSplashAd.
                storeSplashAd(KuaishouOpenRequest.this, splashScreenAd);
                succeedRequest(KuaishouOpenRequest.this);
                UnionReporter.reportUnionSourceResult(readReqid(KuaishouOpenRequest.this), "ks", true);
            }
        };
        // Either check failing throws IllegalParamException to the caller before any load starts,
        // and no dispatch message is sent.
        if (null == scene) {
            throw new IllegalParamException("scene");
        }
        if (null == KsAdSDK.getLoadManager()) {
            throw new IllegalParamException("getLoadManager");
        }
        try {
            // Results come back only through the listener callbacks; an exception thrown by this
            // call is caught here and not rethrown.
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, splashScreenAdListener);
        } catch (Exception e) {
        }
    }

    public static KsSplashScreenAd storeSplashAd(KuaishouOpenRequest reference, KsSplashScreenAd ksSplashScreenAd) {
        reference.splashAd = ksSplashScreenAd;
        return ksSplashScreenAd;
    }

    public static String readReqid(KuaishouOpenRequest reference) {
        return reference.reqid;
    }

    // message 4: splash ad load failed
    private void dispatchFailure() {
        AdRequestDispatcher.getInstance().sendMessage1(4, requestArgs, DspName.KUAISHOU);
    }

    // message 3: splash ad loaded
    private void dispatchSuccess() {
        AdRequestDispatcher.getInstance().sendMessage1(3, requestArgs, DspName.KUAISHOU);
    }

    public static void succeedRequest(KuaishouOpenRequest reference) {
        reference.dispatchSuccess();
    }

    public static void failRequest(KuaishouOpenRequest reference) {
        reference.dispatchFailure();
    }

}
