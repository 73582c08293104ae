/*
 * Shows the footer row that marks the end of the comment list from a fixed layout, and bindData
 * leaves the view untouched.
 */
package com.sohu.businesslibrary.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.sohu.businesslibrary.R;

public class DetailCommentNoMoreViewHolder extends BaseViewHolder<Object> {

    public DetailCommentNoMoreViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        super(inflater, parent, R.layout.item_comment_no_more);
    }

    @Override
    public void bindData(Object data) {
        //数据为空，不绑定数据
    }
}
