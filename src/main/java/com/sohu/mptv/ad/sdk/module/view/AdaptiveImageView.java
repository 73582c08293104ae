/*
 * Image view that, once enableAdaptive has been called, scales its drawable uniformly so it covers
 * the whole view and centres it, cropping what overflows. The scale type is forced to MATRIX, and
 * onDraw concatenates its own matrix onto the canvas before the base class draws. Until
 * enableAdaptive is called, drawing is left to the base class.
 */
package com.sohu.mptv.ad.sdk.module.view;

import app.ad.util.Logger2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class AdaptiveImageView extends AppCompatImageView {
    /**
     * Set only by enableAdaptive; nothing here turns it back off.
     */
    public boolean adaptiveEnabled = false;
    /**
     * Cover transform; stays identity until a draw can compute it.
     */
    public Matrix matrix;

    public AdaptiveImageView(Context context) {
        this(context, null);
    }

    public AdaptiveImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdaptiveImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // MATRIX keeps the base class from fitting the drawable itself, so only the image matrix
        // and this class's matrix place it.
        super.setScaleType(ScaleType.MATRIX);
        matrix = new Matrix();
    }

    public void enableAdaptive() {
        Logger2.d("AdaptiveImageView enableAdaptive");
        this.adaptiveEnabled = true;
        this.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!adaptiveEnabled) {
            super.onDraw(canvas);
            return;
        }

        // The matrix is built only while it is still identity, so it is computed once. Later
        // changes to the view or drawable size keep the old scale. A result that still leaves it
        // identity makes this block run again on every frame.
        if (matrix.isIdentity() && getDrawable() != null) {
            Logger2.d("AdaptiveImageView onDraw() init matrix");
            Drawable drawable = getDrawable();
            int vwidth = getWidth();
            int vheight = getHeight();
            int dwidth = drawable.getIntrinsicWidth();
            int dheight = drawable.getIntrinsicHeight();
            Logger2.d("AdaptiveImageView onDraw() vwidth = " + vwidth + ", vheight = " + vheight);
            Logger2.d("AdaptiveImageView onDraw() dwidth = " + dwidth + ", dheight = " + dheight);

            // Zero sizes, such as before layout or for a drawable without an intrinsic size (-1),
            // fail the inner check and leave the matrix identity.
            if (vwidth == dwidth && vheight == dheight) {
                // 说明本身image和view大小一致
                Logger2.d("AdaptiveImageView onDraw() image and view has same size");
            } else {
                // 说明大小不一致
                if (dwidth > 0 && dheight > 0 && vwidth > 0 && vheight > 0) {
                    // The larger ratio makes the drawable cover both dimensions. Example: a
                    // 1080x1920 view and a 1080x1080 drawable give wRatio 1.0, hRatio about 1.78,
                    // scale 1.78 and a scaled size of 1920x1920.
                    float wRatio = vwidth * 1.f / dwidth;
                    float hRatio = vheight * 1.f / dheight;
                    Logger2.d("AdaptiveImageView onDraw() wRatio = " + wRatio + ", hRatio = " + hRatio);

                    float scale = Math.max(wRatio, hRatio);
                    Logger2.d("AdaptiveImageView onDraw() scale = " + scale);
                    matrix.setScale(scale, scale);

                    int scaleWidth = (int) (dwidth * scale);
                    int scaleHeight = (int) (dheight * scale);
                    Logger2.d("AdaptiveImageView onDraw() scaleWidth = " + scaleWidth + ", scaleHeight = " + scaleHeight);

                    // Centres the scaled image: in the example dx is -(1920-1080)/2 = -420 and dy
                    // is 0, so 420 px are cut on each side; integer division drops an odd half
                    // pixel.
                    int dx = -(scaleWidth - vwidth) / 2;
                    int dy = -(scaleHeight - vheight) / 2;
                    Logger2.d("AdaptiveImageView onDraw() dx = " + dx + ", dy = " + dy);
                    matrix.postTranslate(dx, dy);
                }
            }
        }

        // save and restore keep the matrix from affecting anything drawn later on the same canvas.
        canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restore();
    }
}
