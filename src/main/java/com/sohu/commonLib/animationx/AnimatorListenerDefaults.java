package com.sohu.commonLib.animationx;

/**
 * 带方向参数的回调默认转给不带方向的回调
 */
public class AnimatorListenerDefaults {

    public static void onAnimationStart(Animator.AnimatorListener listener, Animator animation, boolean isReverse) {
        listener.onAnimationStart(animation);
    }

    public static void onAnimationEnd(Animator.AnimatorListener listener, Animator animation, boolean isReverse) {
        listener.onAnimationEnd(animation);
    }
}
