/*
 * Maps animation progress t in [0, 1] to t raised to twice the factor, so motion starts slow and
 * speeds up. The factor comes from a constructor argument or a styled XML attribute, and defaults
 * to 1. The exponent is fixed at construction as factor times 2.
 */
package com.sohu.commonLib.animationx;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

public class AccelerateInterpolator implements Interpolator {

    private final float factor;

    private final double exponent;

    public AccelerateInterpolator() {
        factor = 1.0f;
        exponent = 2.0;
    }

    @Override
    public @FloatRange(from = 0.0, to = 1.0) float getInterpolation(
            @FloatRange(from = 0.0, to = 1.0) float input) {
        // Factor 1 means exponent 2, so a plain multiply is used: input 0.5 gives 0.25.
        if (factor == 1.0f) {
            return input * input;
        } else {
            // For factor 1.5 the exponent is 3, so input 0.5 gives 0.125.
            return (float) Math.pow(input, exponent);
        }
    }

    public AccelerateInterpolator(float factor) {
        this.factor = factor;
        exponent = this.factor * 2.0f;
    }

    public AccelerateInterpolator(@NonNull Context context, @NonNull AttributeSet attrs) {
        this(context.getResources(), context.getTheme(), attrs);
    }

    AccelerateInterpolator(Resources res, Resources.Theme theme, AttributeSet attrs) {
        TypedArray a;
        if (theme != null) {
            a = theme.obtainStyledAttributes(attrs, AndroidResources.STYLEABLE_ACCELERATE_INTERPOLATOR, 0, 0);
        } else {
            a = res.obtainAttributes(attrs, AndroidResources.STYLEABLE_ACCELERATE_INTERPOLATOR);
        }
        // Attribute index 0 defaults to 1, which gives exponent 2; the TypedArray is recycled once
        // both values are read.
        factor = a.getFloat(0, 1.0f);
        exponent = factor * 2.0f;
        a.recycle();
    }
}
