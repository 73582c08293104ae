/*
 * Gives animation listeners an empty base: the two isReverse callbacks forward this listener, the
 * animation and the flag to shared default logic, and the other callbacks do nothing.
 */
package com.sohu.quicknews.commonLib;

import com.sohu.commonLib.animationx.Animator;
import com.sohu.commonLib.animationx.AnimatorListenerDefaults;

/**
 * Adapter with no-op callbacks so subclasses override only what they need. The two isReverse
 * overloads hand off to AnimatorListenerDefaults.
 */
class SimpleAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(final Animator animation, final boolean isReverse) {
        // Passing this hands the defaults the subclass instance, overrides included.
        AnimatorListenerDefaults.onAnimationStart(this, animation, isReverse);
    }

    /**
     * Overriding only this leaves the isReverse overload above unchanged, since that overload does
     * not call it directly.
     */
    @Override
    public void onAnimationStart(final Animator animation) {
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
    }

    @Override
    public void onAnimationEnd(final Animator animation, final boolean isReverse) {
        AnimatorListenerDefaults.onAnimationEnd(this, animation, isReverse);
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {

    }

    @Override
    public void onAnimationCancel(final Animator animation) {
    }
}
