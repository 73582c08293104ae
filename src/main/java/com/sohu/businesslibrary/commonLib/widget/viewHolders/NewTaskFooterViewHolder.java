/*
 * Shows the fixed task-list footer layout as a list row; bindData ignores its item, so the row
 * depends only on its layout.
 */
package com.sohu.businesslibrary.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.sohu.businesslibrary.R;

public class NewTaskFooterViewHolder extends BaseViewHolder<Object> {

    public NewTaskFooterViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        super(inflater, parent, R.layout.item_new_task_footer);
    }

    @Override
    public void bindData(Object itemData) {

    }
}
