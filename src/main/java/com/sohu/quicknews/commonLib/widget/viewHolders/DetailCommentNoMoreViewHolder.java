/*
 * Static footer shown when there are no more comments; it only inflates its layout and binds
 * nothing.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sohu.quicknews.R;

/**
 * Description:文章详情页评论没有更多的时候底部View
 */

public class DetailCommentNoMoreViewHolder extends BaseViewHolder<Object> {
    public DetailCommentNoMoreViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_comment_no_more);
    }

    @Override
    public void bindData(Object data) {

    }
}
