/*
 * Animates a DetailScrollView's top margin between scenes. For DetailScrollView targets only, it
 * records the RelativeLayout top margin in the start and end scenes. When the two differ, a 100 ms
 * ValueAnimator writes each step back into the view's layout params. The view's layout params must
 * be RelativeLayout.LayoutParams.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sohu.quicknews.commonLib.widget.DetailScrollView;

public class ScrollViewSlideTransition extends Transition {

    /**
     * Key for the captured margin. getTransitionProperties also returns it, so the framework
     * compares only this value.
     */
    private static final String topMarginProperty = "com.sohu.transitions:slide";

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        if (transitionValues.view instanceof DetailScrollView)
            captureValues(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        if (transitionValues.view instanceof DetailScrollView)
            captureValues(transitionValues);
    }

    private void captureValues(TransitionValues transitionValues) {
        // Throws ClassCastException if the view's layout params are not
        // RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) transitionValues.view.getLayoutParams();
        transitionValues.values.put(topMarginProperty, layoutParams.topMargin);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        // One side is null when the view exists in only one scene, so no animator is made.
        if (startValues != null && endValues != null) {
            final View view = endValues.view;
            // Runs before the margin check, so the view is shown even when no animation follows.
            view.setVisibility(View.VISIBLE);
            // Unboxes the Integer that captureValues stored.
            int startTop = (int) startValues.values.get(topMarginProperty);
            int endTop = (int) endValues.values.get(topMarginProperty);
            // For example, a start of 0 and an end of 200 animate 0 to 200 over 100 ms; equal
            // margins return null.
            if (startTop != endTop) {
                ValueAnimator animator = ValueAnimator.ofInt(startTop, endTop);
                animator.setDuration(100);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Object animatedValue = animation.getAnimatedValue();
                        if (animatedValue != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                            layoutParams.topMargin = (int) animatedValue;
                            // Setting the params back requests a layout, so each new margin takes
                            // effect.
                            view.setLayoutParams(layoutParams);
                        }
                    }
                });
                return animator;
            }
        }
        return null;
    }

    @Override
    public String[] getTransitionProperties() {
        return new String[]{topMarginProperty};
    }
}
