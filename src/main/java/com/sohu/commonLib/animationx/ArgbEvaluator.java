package com.sohu.commonLib.animationx;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

/**
 * Single shared instance; the constructor is private, so use getInstance().
 */
public final class ArgbEvaluator implements TypeEvaluator<Integer> {
    private static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    private ArgbEvaluator() {}

    @NonNull public static ArgbEvaluator getInstance() {
        return INSTANCE;
    }

    /**
     * Interpolates between two colors represented as integers, with the color channels
     * interpolated in linear space.
     *
     * @return The interpolated color.
     */
    @SuppressLint("AutoBoxing")
    @NonNull
    @Override
    public Integer evaluate(float fraction, @NonNull @SuppressLint("AutoBoxing") Integer startValue, @NonNull @SuppressLint("AutoBoxing") Integer endValue) {
        int start = startValue;
        // Unpacks 0xAARRGGBB into 0..1 per channel; for example, 0x80FF0000 gives A of about
        // 0.502, R 1, G 0 and B 0.
        float startA = (float) ((start >> 24) & 0xff) / 255.0f;
        float startR = (float) ((start >> 16) & 0xff) / 255.0f;
        float startG = (float) ((start >> 8) & 0xff) / 255.0f;
        float startB = (float) (start & 0xff) / 255.0f;

        int end = endValue;
        float endA = (float) ((end >> 24) & 0xff) / 255.0f;
        float endR = (float) ((end >> 16) & 0xff) / 255.0f;
        float endG = (float) ((end >> 8) & 0xff) / 255.0f;
        float endB = (float) (end & 0xff) / 255.0f;

        // Convert from sRGB to linear; alpha is interpolated linearly as is
        startR = (float) Math.pow(startR, 2.2);
        startG = (float) Math.pow(startG, 2.2);
        startB = (float) Math.pow(startB, 2.2);

        endR = (float) Math.pow(endR, 2.2);
        endG = (float) Math.pow(endG, 2.2);
        endB = (float) Math.pow(endB, 2.2);

        // Compute the interpolated color in linear space
        float a = startA + fraction * (endA - startA);
        float r = startR + fraction * (endR - startR);
        float g = startG + fraction * (endG - startG);
        float b = startB + fraction * (endB - startB);

        // Convert back to sRGB in the [0..255] range
        a *= 255.0f;
        // The 2.2 exponent undoes the earlier linearisation. Halfway between black and white gives
        // about 186 per channel, not 128.
        r = (float) Math.pow(r, 1.0 / 2.2) * 255.0f;
        g = (float) Math.pow(g, 1.0 / 2.2) * 255.0f;
        b = (float) Math.pow(b, 1.0 / 2.2) * 255.0f;

        // Math.round yields 0..255 for fractions in 0..1, so each shift fills one byte. An alpha
        // of 0x80 or more sets the sign bit, giving a negative Integer.
        return (Math.round(a) << 24) | (Math.round(r) << 16) | (Math.round(g) << 8) | Math.round(b);
    }
}
