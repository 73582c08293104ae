/*
 * Glide view transition that hides the view, then fades its alpha from 0.2 up to fully opaque over
 * 300 ms.
 */
package com.sohu.commonLib.utils.imageloadutil;

import android.animation.ObjectAnimator;
import android.view.View;

public class FadeInAnimator implements com.bumptech.glide.request.transition.ViewPropertyTransition.Animator {
    @Override
    public void animate(View view) {
        view.setAlpha(0f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1f);
        animator.setDuration(300);
        animator.start();
    }
}
