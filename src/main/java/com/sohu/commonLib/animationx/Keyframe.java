package com.sohu.commonLib.animationx;

/**
 * 动画在某一进度(fraction)上的取值, 以及从上一关键帧到这一帧所用的插值器
 */
abstract class Keyframe<T> implements Cloneable {

    float mFraction;
    Interpolator mInterpolator;

    public float getFraction() {
        return mFraction;
    }

    public Interpolator getInterpolator() {
        return mInterpolator;
    }

    public abstract T getValue();

    @Override
    public abstract Keyframe<T> clone();

    static class FloatKeyframe extends Keyframe<Float> {

        private final float mValue;

        FloatKeyframe(float fraction, float value) {
            mFraction = fraction;
            mValue = value;
        }

        public float getFloatValue() {
            return mValue;
        }

        @Override
        public Float getValue() {
            return mValue;
        }

        @Override
        public FloatKeyframe clone() {
            FloatKeyframe kf = new FloatKeyframe(mFraction, mValue);
            kf.mInterpolator = mInterpolator;
            return kf;
        }
    }
}
