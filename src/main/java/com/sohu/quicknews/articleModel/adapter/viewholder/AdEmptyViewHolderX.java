/*
 * Ad card with no content of its own. It inflates the empty ad layout into the ad container and
 * leaves sizing and ad drawing blank, so only the base click and report wiring run.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sohu.commonLib.bean.AdResourceBean;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.quicknews.R;

/**
 * 空广告卡片
 */
public class AdEmptyViewHolderX extends AdBaseViewHolderX {


    public AdEmptyViewHolderX(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_ad_empty);
    }

    @Override
    protected void initView() {
    }

    @Override
    void setAdData(AdResourceBean<? extends ISohuNativeAd> abstractAdResourceBean) {

    }

}
