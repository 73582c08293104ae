/*
 * RelativeLayout that can hold an aspect ratio read from the width_px and height_px attributes.
 * When both are positive, onMeasure derives the height from the measured width and measures the
 * children at that exact size; otherwise it measures like a plain RelativeLayout.
 */
package com.sohu.app.ads.sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sohu.app.ads.sdk.R;

public class BannerImageRelativeLayout3 extends RelativeLayout {

    private int widthPx;
    private int heightPx;

    public BannerImageRelativeLayout3(Context context) {
        this(context, null);
    }

    public BannerImageRelativeLayout3(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

	public BannerImageRelativeLayout3(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.BannerImageRelativeLayout3);
        // Both default to 0, which turns the ratio off.
        widthPx = a.getInt(R.styleable.BannerImageRelativeLayout3_width_px, 0);
        heightPx = a.getInt(R.styleable.BannerImageRelativeLayout3_height_px, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(widthPx <=0 || heightPx <= 0 ) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }else {
            // Sets the width first so getMeasuredWidth can feed the ratio.
            setMeasuredDimension(
                    getDefaultSize(0, widthMeasureSpec)
                    , getDefaultSize(0, heightMeasureSpec));
            int childWidth = getMeasuredWidth() ;
            // e.g. width 1080 with 640 by 100 gives 168 (168.75 truncated).
            int childHeight = (int) (childWidth * heightPx * 1.0f / widthPx);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
            // EXACTLY specs make this layout and its children take the computed size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
