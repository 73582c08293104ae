/*
 * Computes a float for any animation fraction from an ordered list of float keyframes inherited
 * from KeyframeSet. Inside the keyframe range it finds the segment containing the fraction and
 * blends the two bounding values. Outside it extrapolates from the first or last pair. The
 * inherited mEvaluator, when set, replaces the linear blend. The set needs at least two keyframes,
 * because both edge branches read two neighbours.
 */
package com.sohu.commonLib.animationx;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * This class holds a collection of Float Keyframe objects and calculates the values
 * between those keyframes for a given time fraction.
 */
 class FloatKeyframeSet extends KeyframeSet<Float> implements Keyframes.FloatKeyframes {

    FloatKeyframeSet(Keyframe.FloatKeyframe... keyframes) {
        super(keyframes);
    }

    @Override
    public Class<Float> getType() {
        return Float.class;
    }

    @NonNull
    @Override
    public FloatKeyframeSet clone() {
        // Calls clone on each keyframe and builds a new set from the results, instead of handing
        // the same list to the copy.
        List<Keyframe<Float>> keyframes = this.mKeyframes;
        int numKeyframes = keyframes.size();
        Keyframe.FloatKeyframe[] newKeyframes = new Keyframe.FloatKeyframe[numKeyframes];
        for (int i = 0; i < numKeyframes; ++i) {
            newKeyframes[i] = (Keyframe.FloatKeyframe) keyframes.get(i).clone();
        }
        return new FloatKeyframeSet(newKeyframes);
    }

    @Override
    public float getFloatValue(float fraction) {
        float prevValue, nextValue, prevFraction, nextFraction;
        // Below the range the first two keyframes are extended. Unlike the middle case, the
        // interpolator is applied to the raw fraction. With keyframes at 0 and 0.5 holding 10 and
        // 20 and no interpolator, fraction −0.1 gives a ratio of −0.2 and a value of 8.
        if (fraction <= 0f) {
            Keyframe.FloatKeyframe prevKeyframe = (Keyframe.FloatKeyframe) mKeyframes.get(0);
            Keyframe.FloatKeyframe nextKeyframe = (Keyframe.FloatKeyframe) mKeyframes.get(1);
            prevValue = prevKeyframe.getFloatValue();
            nextValue = nextKeyframe.getFloatValue();
            prevFraction = prevKeyframe.getFraction();
            nextFraction = nextKeyframe.getFraction();
            Interpolator interpolator = nextKeyframe.getInterpolator();
            float intervalFraction = interpolator != null ?
                    interpolator.getInterpolation(fraction) : fraction;
            float intervalRatio = (intervalFraction - prevFraction) /
                    (nextFraction - prevFraction);
            // Without an evaluator the value is plain linear interpolation; with one, the ratio
            // and both values are handed to it and the result is unboxed.
            return mEvaluator == null ?
                    prevValue + intervalRatio * (nextValue - prevValue) :
                    mEvaluator.evaluate(intervalRatio, prevValue, nextValue)
                            .floatValue();
        } else if (fraction >= 1f) {
            // Above the range the last two keyframes are extended. With keyframes at 0.5 and 1
            // holding 20 and 30, fraction 1 gives a ratio of 1 and a value of 30.
            Keyframe.FloatKeyframe prevKeyframe = (Keyframe.FloatKeyframe) mKeyframes.get(mNumKeyframes - 2);
            Keyframe.FloatKeyframe nextKeyframe = (Keyframe.FloatKeyframe) mKeyframes.get(mNumKeyframes - 1);

            prevValue = prevKeyframe.getFloatValue();
            nextValue = nextKeyframe.getFloatValue();
            prevFraction = prevKeyframe.getFraction();
            nextFraction = nextKeyframe.getFraction();
            Interpolator interpolator = nextKeyframe.getInterpolator();
            float intervalFraction = interpolator != null ?
                    interpolator.getInterpolation(fraction) : fraction;
            float intervalRatio = (intervalFraction - prevFraction) /
                    (nextFraction - prevFraction);
            return mEvaluator == null ?
                    prevValue + intervalRatio * (nextValue - prevValue) :
                    mEvaluator.evaluate(intervalRatio, prevValue, nextValue)
                            .floatValue();
        }
        Keyframe.FloatKeyframe prevKeyframe = (Keyframe.FloatKeyframe) mKeyframes.get(0);
        // Walks forward to the first keyframe whose fraction is greater than the input; that
        // keyframe and the one before it bound the segment.
        for (int i = 1; i < mNumKeyframes; ++i) {
            Keyframe.FloatKeyframe nextKeyframe = (Keyframe.FloatKeyframe) mKeyframes.get(i);
            if (fraction < nextKeyframe.getFraction()) {
                Interpolator interpolator = nextKeyframe.getInterpolator();
                // Rescales the fraction to the segment. With keyframes at 0, 0.5 and 1 holding 10,
                // 20 and 30, fraction 0.75 gives (0.75 − 0.5) / 0.5 = 0.5 and a value of 25.
                float intervalFraction = (fraction - prevKeyframe.getFraction()) /
                        (nextKeyframe.getFraction() - prevKeyframe.getFraction());
                prevValue = prevKeyframe.getFloatValue();
                nextValue = nextKeyframe.getFloatValue();
                // Apply interpolator on the proportional duration.
                if (interpolator != null) {
                    // The end keyframe's interpolator shapes only this segment, not the whole
                    // animation.
                    intervalFraction = interpolator.getInterpolation(intervalFraction);
                }
                return mEvaluator == null ?
                        prevValue + intervalFraction * (nextValue - prevValue) :
                        mEvaluator.evaluate(intervalFraction, prevValue, nextValue)
                                .floatValue();
            }
            // The current keyframe becomes the segment start for the next comparison.
            prevKeyframe = nextKeyframe;
        }
        // shouldn't get here
        return mKeyframes.get(mNumKeyframes - 1).getValue().floatValue();
    }

    @Override
    public Float getValue(float fraction) {
        return getFloatValue(fraction);
    }
}
