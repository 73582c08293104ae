/*
 * Widens this text view's tappable area through a TouchDelegate on its parent. The per-side sizes
 * are read in initAttributes, and the delegate is rebuilt in onLayout only when the view's bounds
 * differ from the last recorded ones. Callers must lay out the view inside a parent before the
 * wider area takes effect.
 */
package com.sohu.businesslibrary.commonLib.widget.uiLib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.TextView;

import com.sohu.businesslibrary.R;

/**
 * 通过TouchDelegate调整点击区域
 *
 */
public class ExpandTouchTextView extends TextView {
    /*
     * 四个方向上的额外扩展大小
     */
    private int expandLeft;
    private int expandTop;
    private int expandRight;
    private int expandBottom;
    /*
     * 记住上一次 onLayout 的边界参数，边界变化时才重新设置 TouchDelegate
     */
    private int lastLeft = -1;
    /**
     * The fields start at -1 so that the first layout at non-negative coordinates triggers
     * installing the delegate.
     */
    private int lastTop = -1;
    private int lastRight = -1;
    private int lastBottom = -1;

    public ExpandTouchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ExpandTouchTextView(Context context) {
        // Without attributes, initAttributes never runs and every expansion stays 0.
        super(context);
    }

    public ExpandTouchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Reads the ExpandTouchImageView styleable, so the same expandPadding attributes work on
        // both views.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandTouchImageView);
        // expandPadding fills any side without its own attribute; expandPadding 8px with
        // expandPaddingTop 0 gives top 0 and 8 elsewhere.
        int px = (int) typedArray.getDimension(R.styleable.ExpandTouchImageView_expandPadding, 0);
        this.expandLeft = (int) typedArray.getDimension(R.styleable.ExpandTouchImageView_expandPaddingLeft, px);
        this.expandTop = (int) typedArray.getDimension(R.styleable.ExpandTouchImageView_expandPaddingTop, px);
        this.expandRight = (int) typedArray.getDimension(R.styleable.ExpandTouchImageView_expandPaddingRight, px);
        this.expandBottom = (int) typedArray.getDimension(R.styleable.ExpandTouchImageView_expandPaddingBottom, px);
        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean change, int left, int top, int right, int bottom) {
        super.onLayout(change, left, top, right, bottom);
        // Skips the work on relayouts that leave the bounds unchanged.
        if (lastLeft != left || lastTop != top || lastRight != right || lastBottom != bottom) {
            lastLeft = left;
            lastTop = top;
            lastRight = right;
            lastBottom = bottom;
            View parent = (View) getParent();
            // The rectangle grows outward by each expansion, in parent coordinates. For bounds
            // (0,0,40,20) with 6 per side, it becomes (-6,-6,46,26). Setting it replaces any
            // delegate the parent already had.
            parent.setTouchDelegate(new TouchDelegate(new Rect(left - expandLeft, top - expandTop, right + expandRight, bottom + expandBottom), this));
        }
    }
}
