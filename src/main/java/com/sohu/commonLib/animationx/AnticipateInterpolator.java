/*
 * Maps progress t to t²((tension + 1)t − tension), which dips below zero before rising to 1 at t =
 * 1. The tension comes from the constructor, a styled XML attribute or the default of 2.
 */
package com.sohu.commonLib.animationx;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AnticipateInterpolator implements Interpolator {

    private final float tension;

    public AnticipateInterpolator() {
        tension = 2.0f;
    }

    @Override
    public @FloatRange(to = 1.0) float getInterpolation(@FloatRange(from = 0.0, to = 1.0) float t) {
        // With tension 2, t = 0.5 gives 0.25 × (1.5 − 2) = −0.125, and t = 1 gives 1 × (3 − 2) =
        // 1.
        return t * t * ((tension + 1) * t - tension);
    }

    public AnticipateInterpolator(float tension) {
        this.tension = tension;
    }

    public AnticipateInterpolator(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context.getResources(), context.getTheme(), attrs);
    }

    AnticipateInterpolator(Resources res, Resources.Theme theme, AttributeSet attrs) {
        TypedArray a;
        if (theme != null) {
            a = theme.obtainStyledAttributes(attrs, AndroidResources.STYLEABLE_ANTICIPATE_INTERPOLATOR, 0, 0);
        } else {
            a = res.obtainAttributes(attrs, AndroidResources.STYLEABLE_ANTICIPATE_INTERPOLATOR);
        }
        // Attribute index 0 is the tension; the default 2 matches the no-argument constructor.
        tension = a.getFloat(0, 2.0f);
        a.recycle();
    }
}
