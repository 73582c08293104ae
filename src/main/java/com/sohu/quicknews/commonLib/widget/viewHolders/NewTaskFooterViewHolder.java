/*
 * Shows a fixed footer row from item_new_task_footer; it takes no data, so bindData leaves the
 * view unchanged.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sohu.quicknews.R;

public class NewTaskFooterViewHolder extends BaseViewHolder<Object> {
    public NewTaskFooterViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_new_task_footer);
    }

    @Override
    public void bindData(Object itemData) {

    }
}
