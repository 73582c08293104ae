/*
 * Wraps a Bytedance TTSplashAd as the app's splash ad and reports its events under the request id.
 * getSplashView reports the show call and returns the SDK view, wrapped with a bottom cover unless
 * fullscreen was requested. The interaction listener reports clicks, shows, skips and time-overs
 * to the union open events before passing each one on to the caller's listener, if it is not null.
 */
package com.sohu.mptv.ad.sdk.module.toutiao;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.sohu.mptv.ad.sdk.module.api.splashad.ISohuSplashAd;
import com.sohu.mptv.ad.sdk.module.event.open.OpenEvent;
import com.sohu.mptv.ad.sdk.module.event.unionopen.UnionOpenEvent;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;
import com.sohu.mptv.ad.sdk.module.view.SplashWrapper;

public class ToutiaoSplashAd implements ISohuSplashAd {

    public static final String TAG = "ToutiaoSplashAd";

    public TTSplashAd ttSplashAd;
    public final String reqid;
    public Context mContext;
    public boolean isFullscreen;

    public ToutiaoSplashAd(Context context, TTSplashAd ad, String reqid, boolean fullscreen) {
        mContext = context;
        ttSplashAd = ad;
        this.reqid = reqid;
        this.isFullscreen = fullscreen;
    }

    @Override
    public View getSplashView() {
        // The show call is reported even when there is no ad and null is returned.
        OpenEvent.callShow(0, reqid);
        return getBandCoverView();
    }

    private View getBandCoverView() {
        if (ttSplashAd == null) {
            LogUtil.d("CHECKX", " im null");
            return null;
        }
        View splashView = ttSplashAd.getSplashView();
        if (isFullscreen) {
            return splashView;
        }
        // Without fullscreen, the SDK view is returned inside SplashWrapper's bottom cover.
        return SplashWrapper.getBottomCover(splashView, mContext);
    }

    @Override
    @Deprecated
    public boolean isFullscreen() {
        // Always false, whatever fullscreen value was given to the constructor.
        return false;
    }

    @Override
    public void setSplashInteractionListener(ISohuSplashAd.AdInteractionListener listener) {
        // Needs a non-null ttSplashAd, or this throws NullPointerException; getSplashView checks
        // for null but this method does not.
        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                LogUtil.d(TAG, "onAdClicked");

                UnionOpenEvent.click(reqid);

                if (listener != null) {
                    listener.onAdClicked(view, i, false);
                }
            }

            @Override
            public void onAdShow(View view, int i) {
                LogUtil.d(TAG, "onAdShow");

                // A show is reported twice: to OpenEvent with the "toutiao" origin and to
                // UnionOpenEvent.
                OpenEvent.show("toutiao", reqid);
                UnionOpenEvent.show(reqid);

                if (listener != null) {
                    listener.onAdShow(view, i);
                }
            }

            @Override
            public void onAdSkip() {
                LogUtil.d(TAG, "onAdSkip");

                UnionOpenEvent.skip(reqid);

                if (listener != null) {
                    listener.onAdSkip();
                }
            }

            @Override
            public void onAdTimeOver() {
                LogUtil.d(TAG, "onAdTimeOver");

                UnionOpenEvent.timeover(reqid);

                if (listener != null) {
                    listener.onAdTimeOver();
                }

            }
        });
    }
}
