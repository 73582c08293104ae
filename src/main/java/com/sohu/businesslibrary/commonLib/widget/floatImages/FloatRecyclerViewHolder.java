/*
 * Base holder for floating-image rows: keeps the context and item view, lets the adapter set a
 * row's minimum height from its offset, supplies a default placeholder and leaves image binding to
 * subclasses.
 */
package com.sohu.businesslibrary.commonLib.widget.floatImages;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sohu.businesslibrary.R;

/**
 * 浮流图片列表ViewHolder
 * <p>
 * <p>
 */
public abstract class FloatRecyclerViewHolder extends RecyclerView.ViewHolder {
    protected Context context;
    protected View itemView;

    public FloatRecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;
    }

    /**
     * FloatRecyclerViewAdapter passes the item's offsetY here, so a row is at least that tall.
     */
    public void setItemMinHeight(int height) {
        itemView.setMinimumHeight(height);
    }

    /**
     * Returns the same drawable for every image; subclasses may override this to vary it.
     */
    public int getPlaceholderRes(ImageViewInfo imageViewInfo) {
        return R.drawable.img_defult_lgray4;
    }

    public abstract void bindImage(ImageViewInfo imageViewInfo, int position);
}
