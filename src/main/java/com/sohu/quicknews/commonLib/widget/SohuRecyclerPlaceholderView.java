/*
 * A RelativeLayout built from code or XML that sizes itself to full width and content height,
 * inflates a placeholder layout as its only child, and keeps that child and its image view.
 */
package com.sohu.quicknews.commonLib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sohu.quicknews.R;

/**
 * 提供RecyclerView的PlaceHolder显示
 */

public class SohuRecyclerPlaceholderView extends RelativeLayout {

    public RelativeLayout placeholderView;
    private ImageView standImage;

    public SohuRecyclerPlaceholderView(Context context) {
        super(context);
        initView();
    }

    public SohuRecyclerPlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Passing this as parent with attachToRoot false lets the layout's own params be applied
        // while returning the inflated root itself.
        placeholderView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.sohu_recyclerview_placeholder_img, this, false);
        addView(placeholderView);
        // This lookup must run after addView, since it searches this view's children.
        standImage = findViewById(R.id.stand_img);
    }
}
