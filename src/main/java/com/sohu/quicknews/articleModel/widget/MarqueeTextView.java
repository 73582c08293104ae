/*
 * Text view that always reports itself focused, so focus-driven marquee scrolling keeps running
 * even when window focus changes.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行滚动效果，始终视为获得焦点
 */

public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }
    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        // Returning true regardless of real focus lets the marquee keep scrolling without the view
        // holding focus.
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        // 忽略窗口焦点变化，保持滚动
    }
}
