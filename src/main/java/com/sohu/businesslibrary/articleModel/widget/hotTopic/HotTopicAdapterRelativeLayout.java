/*
 * A clickable RelativeLayout whose width is forced to the screen width minus 55dp, while it keeps
 * the height from normal measuring. It also has helpers that animate both scale axes to 0.9 and
 * back to 1 over 200 ms with a shared accelerate interpolator.
 */
package com.sohu.businesslibrary.articleModel.widget.hotTopic;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.SystemUtil;

public class HotTopicAdapterRelativeLayout extends RelativeLayout {

    private static final float PRESS_SCALE = 0.9f;
    public static final int ANIMATION_DURATION = 200;
    /**
     * Static, so every instance shares one interpolator.
     */
    public static AccelerateInterpolator interpolator = new AccelerateInterpolator();
    public HotTopicAdapterRelativeLayout(Context context) {
        super(context);
        // Being clickable makes the base onTouchEvent consume the whole touch sequence.
        setClickable(true);
    }

    public HotTopicAdapterRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public HotTopicAdapterRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight=getMeasuredHeight();
        // Example: a 1080 px screen with 55dp = 165 px gives 915 px. The children were already
        // measured by super against the original spec and are not measured again for this width.
        setMeasuredDimension(SystemUtil.getScreenWidth()-DisplayUtil.dp2px(55.0f), measuredHeight);
    }

    private void animateScaleDown() {
        // Starts from the current scale, so an interrupted press animation continues without a
        // jump.
        ObjectAnimator a = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat
                ("scaleX", getScaleX(), PRESS_SCALE), PropertyValuesHolder.ofFloat("scaleY", getScaleY(), PRESS_SCALE)).
                setDuration(ANIMATION_DURATION);
        a.setInterpolator(interpolator);
        a.start();
    }

    private void animateScaleUp() {
        ObjectAnimator a = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat
                ("scaleX", getScaleX(), 1f), PropertyValuesHolder.ofFloat("scaleY", getScaleY(), 1f)).
                setDuration(ANIMATION_DURATION);
        a.setInterpolator(interpolator);
        a.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        return super.onTouchEvent(event);
    }
}
