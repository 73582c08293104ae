/*
 * Static footer shown while more comments are loading; it only inflates its layout and binds
 * nothing.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sohu.quicknews.R;

/**
 * Description:文章详情页正在加载更多评论的底部View
 */

public class DetailCommentLoadingMoreViewHolder extends BaseViewHolder<Object> {
    public DetailCommentLoadingMoreViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_comment_loading_more_view);
    }

    @Override
    public void bindData(Object data) {

    }
}
