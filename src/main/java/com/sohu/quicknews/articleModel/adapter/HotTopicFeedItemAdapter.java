/*
 * Behaves the same as ArticleItemAdapter; its only override, onBindViewHolder, passes the same
 * holder and position straight to the parent.
 */
package com.sohu.quicknews.articleModel.adapter;

import android.content.Context;

import com.sohu.quicknews.articleModel.adapter.viewholder.BaseArticleItemViewHolder;

public class HotTopicFeedItemAdapter extends ArticleItemAdapter {

    public HotTopicFeedItemAdapter(Context context, String source, int headerCount) {
        super(context, source, headerCount);
    }

    @Override
    public void onBindViewHolder(BaseArticleItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
