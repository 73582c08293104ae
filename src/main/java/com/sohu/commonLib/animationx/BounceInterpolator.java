/*
 * Builds a bouncing ease from four parabolic arcs of 8x². Each arc is shifted so that successive
 * arcs peak lower and the curve settles at 1.
 */
package com.sohu.commonLib.animationx;

import androidx.annotation.FloatRange;

public class BounceInterpolator implements Interpolator {

    @Override
    public @FloatRange(from = 0.0, to = 1.0) float getInterpolation(
            @FloatRange(from = 0.0, to = 1.0) float input) {
        // Scaling by 1.1226 makes input 1 land in the last arc: 1.1226 − 1.0435 = 0.0791, and 8 ×
        // 0.0791² ≈ 0.05, so the result is 0.95 + 0.05 = 1.
        float value = input * 1.1226f;
        if (value < 0.3535f) {
            return bounce(value);
        } else if (value < 0.7408f) {
            return bounce(value - 0.54719f) + 0.7f;
        } else if (value < 0.9644f) {
            return bounce(value - 0.8526f) + 0.9f;
        } else {
            return bounce(value - 1.0435f) + 0.95f;
        }
    }

    private static float bounce(float value) {
        return value * value * 8f;
    }
}
