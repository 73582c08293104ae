/*
 * Shows the loading-more footer row of the comment list from a fixed layout, and bindData ignores
 * whatever it is given.
 */
package com.sohu.businesslibrary.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.sohu.businesslibrary.R;

public class DetailCommentLoadingMoreViewHolder extends BaseViewHolder<Object> {

    public DetailCommentLoadingMoreViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        super(inflater, parent, R.layout.item_comment_loading_more_view);
    }

    @Override
    public void bindData(Object data) {
        //数据为空，不需要绑定数据
    }
}
