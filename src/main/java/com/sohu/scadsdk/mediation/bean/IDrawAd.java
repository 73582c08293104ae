package com.sohu.scadsdk.mediation.bean;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 聚合 Draw 竖版视频广告
 */
public interface IDrawAd {

    String getTitle();

    String getButtonTxt();

    String getAdType();

    boolean isAdAvailable();

    View getAdView();

    void setActivityForDownloadApp(Activity activity);

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setPauseIcon(Bitmap bitmap, int iconSize);

    /**
     * @param ac the exposure count, sent with the "av" report
     */
    void recordAdImpression(int ac);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                    IDrawAdInteractionListener listener);

    interface IDrawAdInteractionListener {
        void onAdClicked(View view);

        void onAdCreativeClick(View view);

        void onAdShow();
    }
}
