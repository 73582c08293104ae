/*
 * Shows a three-image ad on the detail page. It reuses the ad group holder with isDetail forced to
 * true, hides the dislike button, and drops the download flag's right margin.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;

/**
 * 详情页的三图广告
 */

public class DetailAdPicGroupViewHolder extends AdPicGroupViewHolder {
    public DetailAdPicGroupViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Passes item_article_ad_picgroup to the parent holder.
        super(inflater, parent, R.layout.item_article_ad_picgroup);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public void bindItem(ArticleItemBean model, int itemPosition, boolean isDetail) {
        // The caller's isDetail is ignored, and true is always passed on.
        super.bindItem(model, itemPosition, true);
        if (articleDislike != null) {
            articleDislike.setVisibility(View.GONE);
            // Nulling the reference makes later binds skip this block, so the hide and margin
            // change run only once per holder.
            articleDislike = null;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvDownLoadFlag.getLayoutParams();
            layoutParams.rightMargin = 0;
        }
    }
}
