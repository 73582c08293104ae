package com.yd.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.yd.base.widget.slide.YdSlideRecyclerView;

/**
 * 任务列表：纵向线性排列
 */
public class SlideRecyclerView extends YdSlideRecyclerView {
    public SlideRecyclerView(Context context) {
        super(context);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager() {
        setLayoutManager(new LinearLayoutManager(getContext()));
    }
}
