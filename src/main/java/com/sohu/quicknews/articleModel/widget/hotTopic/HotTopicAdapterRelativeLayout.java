/*
 * Provides a clickable RelativeLayout whose measured width is always the window width less 55dp,
 * while the height stays what its children asked for. It can also scale itself between full size
 * and 90% with a short accelerating animation. Both animations start from the current scale, so
 * one can take over from the other midway.
 */
package com.sohu.quicknews.articleModel.widget.hotTopic;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.SystemUtil;

public class HotTopicAdapterRelativeLayout extends RelativeLayout {
    /**
     * Target scale for the shrink animation; 0.9 leaves the view at 90% of its width and height.
     */
    private final static float SCALE_END = 0.9F;
    public static final int ANIM_SPEED = 200;
    /**
     * Shared by every instance and by both animations; it makes the scale change speed up toward
     * its end.
     */
    public static AccelerateInterpolator interpolator = new AccelerateInterpolator();
    public HotTopicAdapterRelativeLayout(Context context) {
        super(context);
        // Clickable so the view keeps receiving the rest of a gesture after ACTION_DOWN instead of
        // letting it pass to views behind it.
        setClickable(true);
    }

    public HotTopicAdapterRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public HotTopicAdapterRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        // The width ignores widthMeasureSpec: with a 1080px window and a dip2px(55) of 165px, the
        // view measures 915px wide.
        setMeasuredDimension(SystemUtil.getWindowWidth() - DisplayUtil.dip2px(55), height);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every action falls through to RelativeLayout's handling, so the clickable flag set in
        // the constructors decides the return value.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return super.onTouchEvent(event);
    }


    /**
     * Animates both scale axes from the current scale back to 1.0 over ANIM_SPEED (200ms).
     */
    private void fromSmallToBig() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this,
            PropertyValuesHolder.ofFloat("scaleX", getScaleX(), 1.0F),
            PropertyValuesHolder.ofFloat("scaleY", getScaleY(), 1.0F));
        animator.setDuration(ANIM_SPEED);
        animator.setInterpolator(interpolator);
        animator.start();
    }

    /**
     * Shrinks to SCALE_END from the current scale, so calling it mid-growth continues from that
     * point rather than jumping.
     */
    private void fromBigToSmall() {

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this,
            PropertyValuesHolder.ofFloat("scaleX", getScaleX(), SCALE_END),
            PropertyValuesHolder.ofFloat("scaleY", getScaleY(), SCALE_END));
        animator.setDuration(ANIM_SPEED);
        animator.setInterpolator(interpolator);
        animator.start();
    }
}
