/*
 * A RecyclerView whose size can be fixed from code: once setHeightAndWidth stores two positive
 * values, measuring uses them and ignores the parent's constraints.
 */
package com.sohu.quicknews.articleModel.widget.channelManager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ChannelManagerRecyclerView extends RecyclerView {

    private int height;
    private int width;

    public ChannelManagerRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ChannelManagerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelManagerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Values are raw pixels; zero or negative values restore normal measuring on the next layout.
     */
    public void setHeightAndWidth(int height, int width) {
        this.height = height;
        this.width = width;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Both values must be positive; for example, height 600 and width 0 falls back to the
        // standard measure.
        if (height > 0 && width > 0) {
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }
}
