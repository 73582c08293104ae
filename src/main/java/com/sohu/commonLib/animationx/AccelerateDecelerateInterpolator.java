package com.sohu.commonLib.animationx;

import androidx.annotation.FloatRange;

/**
 * Slow at both ends with fixed points: 0 maps to 0, 0.5 to 0.5, 1 to 1.
 */
public class AccelerateDecelerateInterpolator implements Interpolator {

    public AccelerateDecelerateInterpolator() { }

    @Override
    public @FloatRange(from = 0.0, to = 1.0) float getInterpolation(
            @FloatRange(from = 0.0, to = 1.0) float input) {
        // 0.5 * (cos((t + 1) * PI) + 1), with extra casting to and from float because in Java float
        // multiplication by a double results in a double.
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0f) + 0.5f;
    }
}
