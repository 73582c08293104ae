/*
 * A topic-guess holder for the detail page. Its constructor and bindItem forward their arguments
 * unchanged to GuessTopicViewHolder.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.guessModel.adapter.viewholder.GuessTopicViewHolder;

/**
 * 详情-猜你最感兴趣的专题
 */

public class DetaileGuessTopicViewHolder extends GuessTopicViewHolder {
    public DetaileGuessTopicViewHolder(Context context, ViewGroup parent, int pageType, int groupPosition) {
        super(context, parent, pageType, groupPosition);
    }

    @Override
    public void bindItem(ArticleItemBean model, int itemPosition, boolean isDetail) {
        // Unlike the other detail holders, this one passes the caller's isDetail through instead
        // of forcing it to true.
        super.bindItem(model, itemPosition, isDetail);
    }
}
