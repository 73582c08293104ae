package com.sohu.commonLib.animationx;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画的公共部分: 监听器的登记与回调
 */
public abstract class Animator {

    final List<AnimatorListener> mListeners = new ArrayList<>();
    final List<AnimatorUpdateListener> mUpdateListeners = new ArrayList<>();

    public void addListener(AnimatorListener listener) {
        mListeners.add(listener);
    }

    public void addUpdateListener(AnimatorUpdateListener listener) {
        mUpdateListeners.add(listener);
    }

    public abstract void start();

    public abstract void cancel();

    public abstract void end();

    public abstract void pause();

    public abstract void resume();

    public abstract boolean isStarted();

    public abstract boolean isPaused();

    public interface AnimatorListener {
        void onAnimationStart(Animator animation, boolean isReverse);

        void onAnimationStart(Animator animation);

        void onAnimationEnd(Animator animation, boolean isReverse);

        void onAnimationEnd(Animator animation);

        void onAnimationCancel(Animator animation);

        void onAnimationRepeat(Animator animation);
    }

    public interface AnimatorUpdateListener {
        void onAnimationUpdate(Animator animation);
    }
}
