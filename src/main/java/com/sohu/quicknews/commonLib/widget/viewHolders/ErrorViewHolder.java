/*
 * Shows a fixed error row inflated from item_error_view; there is no data to bind, so bindData
 * leaves it unchanged.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sohu.quicknews.R;

public class ErrorViewHolder extends BaseViewHolder<Object> {
    public ErrorViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_error_view);
    }
    @Override
    public void bindData( Object itemData) {

    }
}
