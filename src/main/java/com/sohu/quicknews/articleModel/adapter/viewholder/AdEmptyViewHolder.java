/*
 * Holder for an empty ad slot. It inflates item_article_ad_empty and does nothing in initViews or
 * bindItem.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;

/**
 * 空广告
 */

public class AdEmptyViewHolder extends BaseArticleItemViewHolder {
    private static final String tag = "jdoe";


    public AdEmptyViewHolder(LayoutInflater inflater, ViewGroup container) {
        super(inflater, container, R.layout.item_article_ad_empty);
    }


    @Override
    protected void initViews() {

    }

    /**
     * Does not call super.bindItem, so none of the base class binding runs for this row.
     */
    @Override
    public void bindItem(ArticleItemBean articleItemBean, int position, boolean idscan) {
    }

}
