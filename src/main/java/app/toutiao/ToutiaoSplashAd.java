/*
 * Adapts a Toutiao TTSplashAd to ISohuSplashAd. getSplashView reports the view for codeId and then
 * returns either the SDK's view as it is or that view with a white bottom band laid over it.
 * setSplashInteractionListener wraps the caller's listener so that every click, show, skip and
 * time-over is reported or tracked under codeId before it is forwarded.
 */
package app.toutiao;

import ad.utils.SdkLog;
import ad.utils.ViewUtil;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ad.sdk.report.AdReporter;
import app.ad.sdk.track.SplashTracker;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.sohu.mptv.ad.sdk.R;
import com.sohu.mptv.ad.sdk.module.api.splashad.ISohuSplashAd;

public class ToutiaoSplashAd implements ISohuSplashAd{
    public static final String LOG_TAG = "ToutiaoSplashAd";

    public Context context;
    public final String codeId;
    public TTSplashAd splashAd;
    /**
     * When true, buildSplashView returns the SDK view without the bottom band.
     */
    public boolean directView;
    public ToutiaoSplashAd(Context context, TTSplashAd splashAd, String codeId, boolean directView) {
        this.context = context;
        this.splashAd = splashAd;
        this.codeId = codeId;
        this.directView = directView;
    }

    @Override
    public View getSplashView() {
        // The view is reported on every call, before the build, even when the build returns null.
        AdReporter.reportSplashView(0L, codeId);
        return buildSplashView();
    }

    @Override
    @Deprecated
    public boolean isFullscreen() {
        // Always false, whatever directView is.
        return false;
    }

    @Override
    public void setSplashInteractionListener(final ISohuSplashAd.AdInteractionListener interactionListener) {
        splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                SdkLog.logDebug2(LOG_TAG, "onAdClicked");
                SplashTracker.trackClick(codeId);
                if (interactionListener != null) {
                    // The SDK's view and type are passed through, with false as the third
                    // argument.
                    interactionListener.onAdClicked(view, type, false);
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                SdkLog.logDebug2(LOG_TAG, "onAdShow");
                // The show is reported to AdReporter under the "toutiao" name and tracked under
                // codeId before the caller is told.
                AdReporter.reportShow("toutiao", codeId);
                SplashTracker.trackShow(codeId);
                if (interactionListener != null) {
                    interactionListener.onAdShow(view, type);
                }
            }

            @Override
            public void onAdSkip() {
                SdkLog.logDebug2(LOG_TAG, "onAdSkip");
                SplashTracker.trackSkip(codeId);
                if (interactionListener != null) {
                    interactionListener.onAdSkip();
                }
            }

            @Override
            public void onAdTimeOver() {
                SdkLog.logDebug2(LOG_TAG, "onAdTimeOver");
                SplashTracker.trackTimeOver(codeId);
                if (interactionListener != null) {
                    interactionListener.onAdTimeOver();
                }
            }

        });
    }

    /**
     * Returns null when there is no splash ad.
     */
    private View buildSplashView() {
        if (splashAd == null) {
            return null;
        }
        View splashView = splashAd.getSplashView();
        if (directView) {
            return splashView;
        }

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout viewGroup = new FrameLayout(context);
        viewGroup.setLayoutParams(params);
        // The splash view is added first so that the band added later is drawn on top of it.
        viewGroup.addView(splashView);

        // 添加底部栏
        ImageView mBgItem = new ImageView(context);
        // The band image is 360x114 dp and is stretched with FIT_XY to fill those bounds, centred
        // at the bottom of a white strip that spans the full width at the same 114 dp height.
        RelativeLayout.LayoutParams mBgParams = new RelativeLayout.LayoutParams(
                ViewUtil.dip2px(context, 360.0F),
                ViewUtil.dip2px(context, 114.0F));
        mBgParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mBgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mBgItem.setLayoutParams(mBgParams);
        mBgItem.setScaleType(ImageView.ScaleType.FIT_XY);
        mBgItem.setImageResource(R.drawable.open_bottom_band);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                ViewUtil.dip2px(context, 114.0F));
        layoutParams.gravity = Gravity.BOTTOM;
        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        relativeLayout.addView(mBgItem);
        viewGroup.addView(relativeLayout);

        return viewGroup;
    }

}
