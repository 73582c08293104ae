package com.sohu.commonLib.animationx;

import android.animation.ValueAnimator;
import android.os.Build;

/**
 * 数值动画, 由系统的 ValueAnimator 驱动; 监听器收到的是这个对象。
 * overrideDurationScale 让动画不受系统"动画时长缩放"设置影响。
 */
public class ValueAnimatorX extends Animator {

    private final ValueAnimator mAnimator;
    private long mDuration = 300;
    private float mDurationScale = -1;

    private ValueAnimatorX(ValueAnimator animator) {
        mAnimator = animator;
        mAnimator.addUpdateListener(a -> {
            for (AnimatorUpdateListener l : new java.util.ArrayList<>(mUpdateListeners)) {
                l.onAnimationUpdate(ValueAnimatorX.this);
            }
        });
        mAnimator.addListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                for (AnimatorListener l : new java.util.ArrayList<>(mListeners)) {
                    l.onAnimationStart(ValueAnimatorX.this, false);
                }
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                for (AnimatorListener l : new java.util.ArrayList<>(mListeners)) {
                    l.onAnimationEnd(ValueAnimatorX.this, false);
                }
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                for (AnimatorListener l : new java.util.ArrayList<>(mListeners)) {
                    l.onAnimationCancel(ValueAnimatorX.this);
                }
            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                for (AnimatorListener l : new java.util.ArrayList<>(mListeners)) {
                    l.onAnimationRepeat(ValueAnimatorX.this);
                }
            }
        });
    }

    public static ValueAnimatorX ofInt(int... values) {
        return new ValueAnimatorX(ValueAnimator.ofInt(values));
    }

    public static ValueAnimatorX ofFloat(float... values) {
        return new ValueAnimatorX(ValueAnimator.ofFloat(values));
    }

    /**
     * 以给定的缩放代替系统设置, 1 为按真实时长播放
     */
    public void overrideDurationScale(float durationScale) {
        mDurationScale = durationScale;
        applyDuration();
    }

    public ValueAnimatorX setDuration(long duration) {
        mDuration = duration;
        applyDuration();
        return this;
    }

    private void applyDuration() {
        long duration = mDuration;
        if (mDurationScale >= 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            float systemScale = ValueAnimator.getDurationScale();
            if (systemScale > 0) {
                duration = (long) (mDuration * mDurationScale / systemScale);
            }
        }
        mAnimator.setDuration(duration);
    }

    public void setCurrentPlayTime(long playTime) {
        mAnimator.setCurrentPlayTime(playTime);
    }

    public void setRepeatMode(int repeatMode) {
        mAnimator.setRepeatMode(repeatMode);
    }

    public void setRepeatCount(int repeatCount) {
        mAnimator.setRepeatCount(repeatCount);
    }

    public Object getAnimatedValue() {
        return mAnimator.getAnimatedValue();
    }

    @Override
    public void start() {
        mAnimator.start();
    }

    @Override
    public void cancel() {
        mAnimator.cancel();
    }

    @Override
    public void end() {
        mAnimator.end();
    }

    @Override
    public void pause() {
        mAnimator.pause();
    }

    @Override
    public void resume() {
        mAnimator.resume();
    }

    @Override
    public boolean isStarted() {
        return mAnimator.isStarted();
    }

    @Override
    public boolean isPaused() {
        return mAnimator.isPaused();
    }
}
