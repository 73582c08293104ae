package com.sohu.commonLib.animationx;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * This evaluator can be used to perform type interpolation between float[] values.
 */
public final class FloatArrayEvaluator implements TypeEvaluator<float[]> {

    /**
     * Create a FloatArrayEvaluator that does not reuse the animated value. Care must be taken
     * when using this option because on every evaluation a new <code>float[]</code> will be
     * allocated.
     *
     * @see #FloatArrayEvaluator(float[])
     */
    public FloatArrayEvaluator() {
    }

    /**
     * Create a FloatArrayEvaluator that reuses <code>reuseArray</code> for every evaluate() call.
     * Caution must be taken to ensure that the returned value is not cached, modified, or
     * used across threads. The value will be modified on each <code>evaluate()</code> call.
     *
     * @param reuseArray The array to modify and return from <code>evaluate</code>.
     */
    public FloatArrayEvaluator(@Nullable float[] reuseArray) {
        this.reuseArray = reuseArray;
    }

    /**
     * When set, every call writes into and returns this same array. Its length, not startValue's,
     * decides how many elements are interpolated, so startValue and endValue must be at least that
     * long.
     */
    private float[] reuseArray;

    @NonNull
    @Override
    public float[] evaluate(float fraction, @NonNull float[] startValue, @NonNull float[] endValue) {
        float[] array = reuseArray;
        if(array == null) {
            array = new float[startValue.length];
        }

        for(int i = 0; i < array.length; i ++) {
            float start = startValue[i];
            // Linear per element: start 0, end 10 and fraction 0.3 give 3.
            array[i] = start + (endValue[i] - start) * fraction;
        }
        return array;
    }
}
