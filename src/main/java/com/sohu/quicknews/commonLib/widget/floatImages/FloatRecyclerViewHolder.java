/*
 * Base holder that keeps its view and context; subclasses fill it from an ImageViewInfo.
 */
package com.sohu.quicknews.commonLib.widget.floatImages;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sohu.quicknews.R;

public abstract class FloatRecyclerViewHolder extends RecyclerView.ViewHolder {

    protected View itemView;
    protected Context mContext;

    public abstract void setData(ImageViewInfo info, int position);

    public FloatRecyclerViewHolder(Context context, View view) {
        super(view);
        this.itemView = view;
        this.mContext = context;
    }

    public void setItemHeight(int height) {
        // Sets a minimum, so the row can grow beyond the height but not shrink below it; 0 sets no
        // floor.
        itemView.setMinimumHeight(height);
    }

    public int getDefaultImageViewRes(ImageViewInfo info) {
        return R.drawable.img_defult_lgray4;
    }
}
