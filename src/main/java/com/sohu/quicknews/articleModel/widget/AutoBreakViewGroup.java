/*
 * Lays children out in rows from left to right, starting a new row when the next child would pass
 * the view's width. onMeasure and onLayout each walk the children and work out the row breaks on
 * their own, so both must keep the same wrapping rule. setData turns strings into centered
 * TextViews styled by spacing, padding, text size, color and background. These are read from XML
 * attributes in the two-argument constructor; the one-argument constructor leaves them all at
 * zero, and setSpacing can set the gaps later.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sohu.commonLib.skin.inflaters.views.SkinCompatTextView2;
import com.sohu.quicknews.R;

import java.util.ArrayList;

/**
 used to dynamically add texts
 */
public class AutoBreakViewGroup extends ViewGroup {

    private static final String TAG = "AutoBreakViewGroup";

    private Context mContext;
    private int mHorizontalSpacing;
    private int mVerticalSpacing;
    private int mTextViewPaddingLeft;
    private int mTextViewPaddingRight;
    private int mTextViewPaddingTop;
    private int mTextViewPaddingBottom;
    private int mTextSize;
    private int mTextColor;
    private int mTextBackground;

    public AutoBreakViewGroup(Context context) {
        super(context);
        this.init(context);
    }

    public AutoBreakViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
        if (null != attrs) {
            TypedArray attributes = this.getContext().obtainStyledAttributes(attrs, R.styleable.AutoBreakViewGroup, 0, 0);
            mHorizontalSpacing = (int) attributes.getDimension(0, 0);
            mVerticalSpacing = (int) attributes.getDimension(8, 0);
            mTextViewPaddingLeft = (int) attributes.getDimension(4, 0);
            mTextViewPaddingRight = (int) attributes.getDimension(5, 0);
            mTextViewPaddingTop = (int) attributes.getDimension(6, 0);
            mTextViewPaddingBottom = (int) attributes.getDimension(3, 0);
            mTextSize = (int) attributes.getDimension(7, 0);
            mTextColor = attributes.getColor(2, 0);
            mTextBackground = attributes.getResourceId(1, 0);
            attributes.recycle();
        }
    }

    /**
     * Values are pixels; no new layout is requested here, so the gaps take effect on the next
     * measure pass.
     */
    public void setSpacing(int spaceWidth, int spaceHeight) {
        this.mHorizontalSpacing = spaceWidth;
        this.mVerticalSpacing = spaceHeight;
    }


    private void init(Context context) {
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The reported width is always the spec's size, whatever its mode.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = this.getChildCount();
        int tempTotalWidth = 0;
        int tempTotalHeight = 0;
        int lineMaxHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Every child counts a trailing horizontal gap, and every row's height includes one
            // vertical gap.
            int childMeasureWidth = child.getMeasuredWidth() + mHorizontalSpacing;
            int childMeasureHeight = child.getMeasuredHeight() + mVerticalSpacing;
            tempTotalWidth = tempTotalWidth + childMeasureWidth;
            // Wrap: close the previous row by adding its height, then start a new row holding this
            // child.
            if (tempTotalWidth > maxWidth) {
                tempTotalHeight = tempTotalHeight + lineMaxHeight;
                lineMaxHeight = childMeasureHeight;
                tempTotalWidth = childMeasureWidth;
                if (i == childCount - 1) {
                    tempTotalHeight = tempTotalHeight + lineMaxHeight;
                }
            } else {
                lineMaxHeight = Math.max(lineMaxHeight, childMeasureHeight);
                if (i == childCount - 1) {
                    tempTotalHeight = tempTotalHeight + lineMaxHeight;
                }
            }
        }
        // Removes the vertical gap counted for the last row. Worked example: width 100, gaps 10
        // and 5, three 40x20 children. The first two reach 50 and 100 and fit, since 100 is not
        // over 100; the third reaches 150 and wraps. That gives two rows of 25, a total of 50, and
        // a measured height of 45.
        setMeasuredDimension(maxWidth, tempTotalHeight - mVerticalSpacing);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = this.getWidth();
        int childCount = this.getChildCount();
        int tempTotalWidth = 0;
        int tempTotalHeight = 0;
        int lineMaxHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            int childMeasureHeight = child.getMeasuredHeight();
            int childMeasureWidth = child.getMeasuredWidth();
            // A child raises the current row height only when it still fits on that row; a
            // wrapping child starts the next row's height instead.
            if (childMeasureHeight > lineMaxHeight && tempTotalWidth + childMeasureWidth + mHorizontalSpacing <= maxWidth) {
                lineMaxHeight = childMeasureHeight;
            }
            // Positions are relative to this view's top-left. A wrapping child goes to x=0, one
            // row height plus one vertical gap lower; in the example above the third child lands
            // at x 0, y 25.
            if (tempTotalWidth + childMeasureWidth + mHorizontalSpacing > maxWidth) {
                tempTotalHeight += lineMaxHeight + mVerticalSpacing;
                lineMaxHeight = childMeasureHeight;
                child.layout(0, tempTotalHeight, childMeasureWidth, tempTotalHeight + childMeasureHeight);
                tempTotalWidth = childMeasureWidth;
            } else {
                // Only the very first child sits at x=0 with no gap before it; later children on a
                // row start one horizontal gap after the previous one, e.g. x 50 for the second
                // child above.
                if (i == 0) {
                    child.layout(tempTotalWidth, tempTotalHeight, tempTotalWidth + childMeasureWidth, tempTotalHeight + childMeasureHeight);
                    tempTotalWidth = tempTotalWidth + childMeasureWidth;
                } else {
                    child.layout(tempTotalWidth + mHorizontalSpacing, tempTotalHeight, tempTotalWidth + +childMeasureWidth + mHorizontalSpacing, tempTotalHeight + childMeasureHeight);
                    tempTotalWidth = tempTotalWidth + childMeasureWidth + mHorizontalSpacing;
                }

            }
        }
    }

    /**
     * Appends one TextView per string after any existing children without clearing them; the text
     * size is applied in raw pixels.
     */
    public void setData(ArrayList<String> list) {
        for (int i = 0; i < list.size(); i++) {
            TextView textView = new SkinCompatTextView2(mContext);
            textView.setText(list.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            textView.setTextColor(mTextColor);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setBackgroundResource(mTextBackground);
            textView.setPadding(mTextViewPaddingLeft, mTextViewPaddingTop, mTextViewPaddingRight, mTextViewPaddingBottom);
            textView.setGravity(Gravity.CENTER);
            addChildView(textView);
        }
    }

    public void addChildView(View view) {
        this.addView(view);
    }

}
