/*
 * A guess-you-like holder for the detail page. Every bind is passed to the parent with isDetail
 * forced to true, whatever the caller supplies.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sohu.quicknews.articleModel.bean.ArticleItemBean;

/**
 * 详情-猜你喜欢置底
 */
public class DetailGuessHolder extends GuessHolder {
    public DetailGuessHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);
    }

    @Override
    public void bindItem(ArticleItemBean model, int itemPosition, boolean isDetail) {
        super.bindItem(model, itemPosition, true);
    }
}
