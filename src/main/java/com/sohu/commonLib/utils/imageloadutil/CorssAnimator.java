package com.sohu.commonLib.utils.imageloadutil;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bumptech.glide.request.transition.ViewPropertyTransition;

/**
 * Fade-in for a Glide view-property transition: the view is hidden at once, then its alpha
 * animates from 0.2 to 1 over 300 ms.
 */
public class CorssAnimator implements ViewPropertyTransition.Animator {
    @Override
    public void animate(View view) {
        view.setAlpha(0f);
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.2f, 1f});
        fadeAnim.setDuration(300);
        fadeAnim.start();
    }
}
