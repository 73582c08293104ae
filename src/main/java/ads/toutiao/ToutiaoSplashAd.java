/*
 * Adapts a Toutiao SDK splash ad to ISohuSplashAd. It hands out the ad's view, either unchanged or
 * wrapped by SplashWrapper, and forwards the SDK's click, show, skip and time-over callbacks to
 * the caller's listener. Each event is first reported under codeId.
 */
package ads.toutiao;

import app.ad.util.Logger2;
import app.event.stats.EventReporter;
import ad.report.event.ReportEvents;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.sohu.mptv.ad.sdk.module.api.splashad.ISohuSplashAd;
import com.sohu.mptv.ad.sdk.module.view.SplashWrapper;

public class ToutiaoSplashAd implements ISohuSplashAd {
    public static final String TAG = "ToutiaoSplashAd";
    public final String codeId;
    public TTSplashAd splashAd;
    public Context mContext;
    public boolean useRawView;

    public ToutiaoSplashAd(Context context, TTSplashAd splashAd, String codeId, boolean useRawView) {
        this.mContext = context;
        this.splashAd = splashAd;
        this.codeId = codeId;
        this.useRawView = useRawView;
    }

    @Override
    @NonNull
    public View getSplashView() {
        // Reports a timeout of zero for this code id every time the view is requested, then builds
        // the view.
        EventReporter.reportTimeout(0L, codeId);

        return createSplashView();
    }

    @Deprecated
    @Override
    public boolean isFullscreen() {
        // Always false for this adapter.
        return false;
    }

    /**
     * Requires a non-null splashAd. Each SDK event is reported first and then passed on only if a
     * listener was given, so a null listener still gets the reporting.
     */
    @Override
    public void setSplashInteractionListener(final AdInteractionListener interactionListener) {
        splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                Logger2.log(TAG, "onAdClicked");
                ReportEvents reportEvents = null;
                reportEvents.reportUuidShow(codeId);
                if (interactionListener != null) {
                    // This adapter always passes false as the third argument.
                    interactionListener.onAdClicked(view, i, false);
                }
            }

            @Override
            public void onAdShow(View view, int i) {
                Logger2.log(TAG, "");

                EventReporter eventReporter = null;
                eventReporter.reportAction("toutiao", codeId);

                ReportEvents reportEvents = null;
                reportEvents.reportUuidState(codeId);
                if (interactionListener != null) {
                    interactionListener.onAdShow(view, i);
                }
            }

            @Override
            public void onAdSkip() {
                Logger2.log(TAG, "");
                ReportEvents reportEvents = null;
                reportEvents.reportUuidTap(codeId);
                if (interactionListener != null) {
                    interactionListener.onAdSkip();
                }
            }

            @Override
            public void onAdTimeOver() {
                Logger2.log(TAG, "onAdTimeOver");
                ReportEvents reportEvents = null;
                reportEvents.reportUuidClose(codeId);
                if (interactionListener != null) {
                    interactionListener.onAdTimeOver();
                }
            }
        });
    }

    private View createSplashView() {
        // Returns null when no SDK ad was supplied to the constructor.
        if (splashAd == null) {
            Logger2.log("CHECKX", " im null");
            return null;
        }
        View splashView = splashAd.getSplashView();
        // With useRawView set, the SDK view is returned unchanged; otherwise SplashWrapper wraps
        // it using mContext.
        if (useRawView) {
            return splashView;
        }
        return SplashWrapper.wrapView(splashView, mContext);
    }

    /**
     * Static accessor for codeId; the argument must be non-null.
     */
    public static String getCodeId(ToutiaoSplashAd toutiaoSplashAd) {

        return toutiaoSplashAd.codeId;
    }
}
