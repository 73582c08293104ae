/*
 * Vertical list container that folds to at most five rows and animates its height between folded
 * and full size. Both heights assume every child is as tall as the first one. mExpandFlag holds
 * the state: expand() flips it, notifies the listener and animates the layout-params height over
 * 500 ms, while initLayout applies the folded height only when folded.
 */
package com.sohu.quicknews.guessModel.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

public class BetItemLayout extends LinearLayout {

    private static final int ANIM_DURATION = 500;
    private boolean mExpandFlag = false;
    private ExpandListener mExpandListener;

    public BetItemLayout(Context context) {
        super(context);
        init();
    }

    public BetItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BetItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    /**
     * Measures the first child with a huge exact width and an at-most height, then multiplies its
     * height by the child count capped at five: 40 px rows give 120 for 3 children and 200 for 8.
     * Integer.MAX_VALUE >> 2 keeps the size inside MeasureSpec's size bits.
     */
    public int getMinMeasureHeight(){
        int childCount = this.getChildCount();
        if(childCount == 0)
            return 0;

        View view = getChildAt(0);
        view.measure(
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST));

        int height = view.getMeasuredHeight();
        height = childCount < 5 ? childCount*height : height*5;

        return height;
    }

    /**
     * Needs layout params already present, so call it after the view has been added to a parent.
     */
    public void initLayout(){
        if(!mExpandFlag) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = getMinMeasureHeight();
            setLayoutParams(params);
        }
    }

    public int getMaxMeasureHeight(){
        int childCount = this.getChildCount();
        if(childCount == 0)
            return 0;

        View view = getChildAt(0);
        view.measure(
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST));

        int height = view.getMeasuredHeight();
        return childCount*height;
    }

    /**
     * With five or fewer children both heights are equal, so the toggle flips state and notifies
     * without visible change. The clamps keep the full height from ever being less than the folded
     * one.
     */
    public void expand(){
        int startHeight;
        int endHeight;

        if(!mExpandFlag){
            mExpandFlag = true;
            startHeight = getMinMeasureHeight();
            endHeight = getMaxMeasureHeight();

            if(endHeight < startHeight)
                endHeight = startHeight;

            if(mExpandListener != null)
                mExpandListener.onExpand();
        }else{
            mExpandFlag = false;
            startHeight = getMaxMeasureHeight();
            endHeight = getMinMeasureHeight();

            if(startHeight < endHeight)
                startHeight = endHeight;

            if(mExpandListener != null)
                mExpandListener.onFold();
        }

        final ViewGroup.LayoutParams params = getLayoutParams();

        ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight,endHeight);
        valueAnimator.setDuration(ANIM_DURATION);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The same params object is changed each frame and reapplied, since setLayoutParams is
        // what requests a new layout.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.height = (Integer)animation.getAnimatedValue();
                setLayoutParams(params);
            }
        });
        valueAnimator.start();
    }

    public void setExpandListener(ExpandListener listener){
        mExpandListener = listener;
    }

    public interface ExpandListener{
        void onExpand();
        void onFold();
    }

}
