/*
 * Shows the fixed error layout as a list row; bindData ignores its item, so every bound item looks
 * the same.
 */
package com.sohu.businesslibrary.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.sohu.businesslibrary.R;

public class ErrorViewHolder extends BaseViewHolder<Object> {

    public ErrorViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        super(inflater, parent, R.layout.item_error_view);
    }

    @Override
    public void bindData(Object itemData) {

    }

}
