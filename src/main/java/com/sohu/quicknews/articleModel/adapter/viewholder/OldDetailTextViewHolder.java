/*
 * Text-only related-article card for a detail page. It hides the time, dislike and top markers
 * once, then binds through the two-argument bindItem with payload always true. initViews is
 * overridden with an empty body, so TextInfoViewHolder's version is not run for this holder.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.quicknews.articleModel.bean.ArticleItemBean;

/**
 * description：详情页相关推荐文章的holder
 */
public class OldDetailTextViewHolder extends TextInfoViewHolder {
    public OldDetailTextViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindItem(ArticleItemBean item, int position, boolean payload) {
        //详情页相关推荐不显示时间和不喜欢和置顶
        if (articleTime != null) {
            articleTime.setVisibility(View.GONE);
            articleTime = null;
        }
        if (articleDislike != null) {
            articleDislike.setVisibility(View.INVISIBLE);
            articleDislike = null;
        }
        if (articleTop != null) {
            articleTop.setVisibility(View.GONE);
            articleTop = null;
        }
        // Calls the two-argument overload directly; the three-argument version in
        // TextInfoViewHolder is not run for this holder.
        bindItem(item, true);
    }
}
