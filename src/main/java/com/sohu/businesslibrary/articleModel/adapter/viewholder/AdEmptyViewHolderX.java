/*
 * Ad row with an empty layout that displays nothing. bindAd and onViewsBound do no work, while the
 * base bindItem still sets the click listener and the report data.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.AdResourceBean;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;

public class AdEmptyViewHolderX extends AdBaseViewHolderX {
    public AdEmptyViewHolderX(LayoutInflater mInflater, ViewGroup parent) {
        super(mInflater, parent, R.layout.item_article_ad_empty);
    }

    @Override
    void bindAd(AdResourceBean<? extends ISohuNativeAd> adData) {

    }

    @Override
    protected void onViewsBound() {

    }
}
