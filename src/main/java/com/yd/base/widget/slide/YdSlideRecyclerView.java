package com.yd.base.widget.slide;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 回调累计滚动距离的 RecyclerView，供标题栏渐变
 */
public class YdSlideRecyclerView extends RecyclerView {
    private OnScrollListener onScrollListener;
    private int totalScrollY;

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    public YdSlideRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public YdSlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                totalScrollY = Math.max(0, totalScrollY + dy);
                if (YdSlideRecyclerView.this.onScrollListener != null) {
                    YdSlideRecyclerView.this.onScrollListener.onScroll(totalScrollY);
                }
            }
        });
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }
}
