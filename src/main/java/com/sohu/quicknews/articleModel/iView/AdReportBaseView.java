/*
 * Inflates the base ad item layout and reports an ad exposure each time the view changes to
 * visible while an ad resource is set. setData stores the page spm string, the channel and the
 * resource. onVisibilityChanged reads them: it calls ArticleParamManager.getChannelSpmDAndAdd with
 * the channel's spm when a channel is present, then calls expose on the resource.
 */
package com.sohu.quicknews.articleModel.iView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sohu.commonLib.bean.AdResourceBean;
import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.manager.ArticleParamManager;

/**
 * 基础组件
 *
 */
public class AdReportBaseView extends FrameLayout {

    private static final String TAG = "AdReportBaseView";

    private AdResourceBean<? extends ISohuNativeAd> resourceBean;
    private ChannelBean channelBean;
    private String spmB;

    public AdReportBaseView(Context context) {
        super(context);
        initView();
    }

    public AdReportBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdReportBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.item_ad_base, this);
    }

    public void setData(String spmB, ChannelBean channelBean, AdResourceBean<? extends ISohuNativeAd> resourceBean){
        this.spmB = spmB;
        this.channelBean = channelBean;
        this.resourceBean = resourceBean;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        LogUtil.d(TAG, "onVisibilityChanged() called with: changedView = [" + changedView + "], visibility = [" + visibility + "]");
        super.onVisibilityChanged(changedView, visibility);
        // Only VISIBLE gets past this check. There is no reported flag here, so expose runs again
        // on every later change back to visible.
        if(visibility == GONE || visibility == INVISIBLE){
            return;
        }
        if(resourceBean == null){
            return;
        }
        if(channelBean != null){
            // The returned value is discarded; only the call on the channel's spm is kept.
            ArticleParamManager.getChannelSpmDAndAdd(channelBean.getSpm());
        }
        resourceBean.expose();
    }


}
