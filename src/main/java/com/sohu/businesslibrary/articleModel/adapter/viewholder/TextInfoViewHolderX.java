/*
 * Text-only article item: it inflates item_article_text and hands every bind to
 * ArticleViewHolderX.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;

/**
 * 		@description 文字模板
 */
public class TextInfoViewHolderX extends ArticleViewHolderX {


    public TextInfoViewHolderX(LayoutInflater mInflater, ViewGroup parent) {
        super(mInflater, parent,R.layout.item_article_text);
    }

    /**
     * Empty, because this layout adds no views that need sizing or a subscription.
     */
    @Override
    public void onViewsBound() {
    }

    @Override
    public void bindItem(ResourceBean resourceBean, int position, boolean mLastItem) {
        super.bindItem(resourceBean,position,mLastItem);
    }
}
