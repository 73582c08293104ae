/*
 * A FrameLayout that inflates the item_ad_base layout into itself and reports an ad exposure when
 * it becomes visible. Callers hand it the channel and the ad resource through setData; until an ad
 * resource is set, visibility changes are only logged. Each change to a visible state bumps the
 * per-spm counter in ArticleParamManager for the channel and calls expose on the ad resource. No
 * reported flag is kept, unlike BaseItemLayout, so every such change reports again.
 */
package com.sohu.businesslibrary.articleModel.iView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.manager.ArticleParamManager;
import com.sohu.businesslibrary.commonLib.bean.AdResourceBean;
import com.sohu.businesslibrary.commonLib.bean.ChannelBean;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;

public class AdReportBaseView extends FrameLayout {
    private static final String TAG = "AdReportBaseView";
    private ChannelBean channel;
    private AdResourceBean<? extends ISohuNativeAd> adResource;
    private String spm;

    public AdReportBaseView(@NonNull Context context) {
        super(context);
        inflateLayout();
    }

    public AdReportBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public AdReportBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * Shared by all three constructors so the child views exist whether the view is built from
     * code or from XML.
     */
    private void inflateLayout() {
        inflate(getContext(), R.layout.item_ad_base, this);
    }


    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        LogUtil.logInfoWithTag(TAG, "onVisibilityChanged() called with: changedView = [" + changedView + "], visibility = [" + visibility + "]");
        super.onVisibilityChanged(changedView, visibility);
        // GONE and INVISIBLE are both excluded, so only VISIBLE gets through. The value can come
        // from this view or from an ancestor passed as changedView.
        if (visibility != View.GONE && visibility != View.INVISIBLE) {
            // 发送广告上报
            if (null == adResource) {
                return;
            }

            // The counter is keyed by the channel's spm, not the spm given to setData, and its
            // returned count is not used here.
            ArticleParamManager.incClickCount(channel.getSpm());
            adResource.expose();
        }
    }

    /**
     * Must run before the view turns visible for an exposure to be sent; a later call replaces all
     * three values.
     */
    public void setData(String spm, ChannelBean channel, AdResourceBean<? extends ISohuNativeAd> adResource) {
        this.spm = spm;
        this.channel = channel;
        this.adResource = adResource;
    }
}
