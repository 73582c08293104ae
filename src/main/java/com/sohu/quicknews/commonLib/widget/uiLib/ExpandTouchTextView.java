/*
 * Text view with the same expanded touch area as ExpandTouchImageView. On any layout change, it
 * gives its parent a TouchDelegate covering its frame plus per-side margins read from XML. The
 * delegate is rebuilt only when the frame actually changes.
 */
package com.sohu.quicknews.commonLib.widget.uiLib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.TextView;

import com.sohu.quicknews.R;

/**
 * The view must have a View parent, because onLayout casts getParent() to View.
 */
public class ExpandTouchTextView extends TextView {
    private int mExpandPaddingLeft;
    private int mExpandPaddingTop;
    private int mExpandPaddingRight;
    private int mExpandPaddingBottom;

    /**
     * Last frame the delegate was built for; -1 means none has been built yet.
     */
    private int mPreLeft = -1;
    private int mPreTop = -1;
    private int mPreRight = -1;
    private int mPreBottom = -1;

    public ExpandTouchTextView(Context context) {
        super(context);
    }

    public ExpandTouchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandTouchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Reads the ExpandTouchImageView styleable, so both views take the same XML attributes at
        // the same indices.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandTouchImageView);
        // index 0 is the shared padding, used as default for each side
        int expandPadding = (int) a.getDimension(0, 0);
        // The float pixel value is truncated, and any unset side takes the shared padding. With
        // the one-argument constructor, no margins are read and all stay 0.
        mExpandPaddingLeft = (int) a.getDimension(2, expandPadding);
        mExpandPaddingTop = (int) a.getDimension(4, expandPadding);
        mExpandPaddingRight = (int) a.getDimension(3, expandPadding);
        mExpandPaddingBottom = (int) a.getDimension(1, expandPadding);
        a.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example: a frame of (10,10,60,40) with 8px margins on every side gives a touch rect of
        // (2,2,68,48) in the parent's coordinates, replacing any delegate the parent held.
        if(mPreLeft != left || mPreTop != top || mPreRight != right || mPreBottom != bottom) {
            mPreLeft = left;
            mPreTop = top;
            mPreRight = right;
            mPreBottom = bottom;
            ((View) getParent()).setTouchDelegate(
                    new TouchDelegate(
                            new Rect(left - mExpandPaddingLeft,
                                    top - mExpandPaddingTop,
                                    right + mExpandPaddingRight,
                                    bottom + mExpandPaddingBottom),
                            this));
        }
    }
}
