/*
 * Shows a static horizontal divider row from item_horizontal_line; it has no data, so bindData
 * does nothing for any item.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sohu.quicknews.R;

public class HorizontalLineViewHolder extends BaseViewHolder<Object> {
    public HorizontalLineViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_horizontal_line);
    }
    @Override
    public void bindData( Object itemData) {
    }
}
