/*
 * Maps progress to a sine wave repeated a number of times. It starts and ends near 0 rather than
 * moving from 0 to 1, and the cycle count comes from the constructor or an XML attribute.
 */
package com.sohu.commonLib.animationx;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CycleInterpolator implements Interpolator {

    private float cycles; // Number of full cycles, default is 1.0f.

    public CycleInterpolator(float cycles) {
        this.cycles = cycles;
    }

    @Override
    public @FloatRange(from = 0.0, to = 1.0) float getInterpolation(
            @FloatRange(from = 0.0, to = 1.0) float input) {
        // With 1 cycle, inputs 0.25, 0.5 and 0.75 give 1, 0 and −1.
        return (float) (Math.sin(2 * Math.PI * cycles * input));
    }

    public CycleInterpolator(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context.getResources(), context.getTheme(), attrs);
    }

    CycleInterpolator(Resources resources, Resources.Theme theme, AttributeSet attrs) {
        TypedArray a;
        if (theme != null) {
            a = theme.obtainStyledAttributes(attrs, AndroidResources.STYLEABLE_CYCLE_INTERPOLATOR, 0, 0);
        } else {
            a = resources.obtainAttributes(attrs, AndroidResources.STYLEABLE_CYCLE_INTERPOLATOR);
        }
        // Attribute index 0 holds the cycle count; 1 is used when it is unset.
        cycles = a.getFloat(0, 1.0f);
        a.recycle();
    }
}
