/*
 * Maps progress t to 1 − (1 − t) raised to twice the factor, so motion starts fast and slows to a
 * stop. The factor comes from a constructor argument or an XML attribute, and defaults to 1.
 */
package com.sohu.commonLib.animationx;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DecelerateInterpolator implements Interpolator {

    private float factor = 1.0f;

    public DecelerateInterpolator() {
    }

    @Override
    public @FloatRange(from = 0.0, to = 1.0) float getInterpolation(
            @FloatRange(from = 0.0, to = 1.0) float input) {
        float result;
        if (factor == 1.0f) {
            // Factor 1 uses the squared form directly: input 0.5 gives 1 − 0.25 = 0.75.
            result = (1.0f - (1.0f - input) * (1.0f - input));
        } else {
            // Factor 1.5 gives exponent 3, so input 0.5 gives 1 − 0.125 = 0.875.
            result = (float) (1.0f - Math.pow((1.0f - input), 2 * factor));
        }
        return result;
    }

    public DecelerateInterpolator(float factor) {
        this.factor = factor;
    }

    public DecelerateInterpolator(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context.getResources(), context.getTheme(), attrs);
    }

    DecelerateInterpolator(Resources res, Resources.Theme theme, AttributeSet attrs) {
        TypedArray a;
        if (theme != null) {
            a = theme.obtainStyledAttributes(attrs, AndroidResources.STYLEABLE_DECELERATE_INTERPOLATOR, 0, 0);
        } else {
            a = res.obtainAttributes(attrs, AndroidResources.STYLEABLE_DECELERATE_INTERPOLATOR);
        }
        // Attribute index 0 overrides the field's initial 1.0; 1.0 is also used when the attribute
        // is unset.
        factor = a.getFloat(0, 1.0f);
        a.recycle();
    }
}
