/*
 * Runs an anticipate curve on the first half of the progress and an overshoot curve on the second
 * half, each scaled to half the output. The result dips below 0, passes 0.5 at the midpoint,
 * overshoots past 1 and returns to 1. The stored tension is the base tension multiplied by an
 * extra factor, 1.5 unless one is given.
 */
package com.sohu.commonLib.animationx;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AnticipateOvershootInterpolator implements Interpolator {

    private final float tension;

    public AnticipateOvershootInterpolator() {
        // Default tension of 2.0 * default tension scale 1.5.
        tension = 2.0f * 1.5f;
    }

    @Override
    public @FloatRange(to = 1.0)
    float getInterpolation(@FloatRange(from = 0.0, to = 1.0) float input) {
        // a(t, s) = t * t * ((s + 1) * t - s)
        // o(t, s) = t * t * ((s + 1) * t + s)
        // f(t) = 0.5 * a(t * 2, tension), when t < 0.5
        //  otherwise, f(t) = 0.5 * (o(t * 2 - 2, tension) + 2)
        return (input < 0.5f)
                ? 0.5f * anticipateEase(input * 2.0f, tension)
                : 0.5f * (overshootEase(input * 2f - 2f, tension) + 2f);
    }

    public AnticipateOvershootInterpolator(float tension) {
        // A tension of 2 is stored as 3, the same as the no-argument default.
        this.tension = tension * 1.5f;
    }

    public AnticipateOvershootInterpolator(float tension, float extraTension) {
        // The two arguments are multiplied into one value; only their product is kept.
        this.tension = tension * extraTension;
    }

    public AnticipateOvershootInterpolator(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context.getResources(), context.getTheme(), attrs);
    }

    AnticipateOvershootInterpolator(Resources res, Resources.Theme theme, AttributeSet attrs) {
        TypedArray a;
        if (theme != null) {
            a = theme.obtainStyledAttributes(attrs, AndroidResources.STYLEABLE_ANTICIPATE_INTERPOLATOR, 0, 0);
        } else {
            a = res.obtainAttributes(attrs, AndroidResources.STYLEABLE_ANTICIPATE_INTERPOLATOR);
        }
        // Attribute 0 (default 2) times attribute 1 (default 1.5) gives 3 when neither is set.
        tension = a.getFloat(0, 2.0f) * a.getFloat(1, 1.5f);
        a.recycle();
    }

    private static float anticipateEase(float t, float s) {
        return t * t * ((s + 1) * t - s);
    }

    private static float overshootEase(float t, float s) {
        return t * t * ((s + 1) * t + s);
    }
}
