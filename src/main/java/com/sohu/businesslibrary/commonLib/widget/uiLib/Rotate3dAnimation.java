package com.sohu.businesslibrary.commonLib.widget.uiLib;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Flips a view about the horizontal axis through (centerX, centerY), moving it in depth at the
 * same time.
 */
public class Rotate3dAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depthZ;
    private final boolean reverse;
    private Camera camera;
    private InterpolatedTimeListener listener;

    /**
     * Creates a new 3D rotation on the X axis. The rotation is defined by its
     * start angle and its end angle. Both angles are in degrees. The rotation
     * is performed around a center point on the 2D space, definied by a pair
     * of X and Y coordinates, called centerX and centerY. When the animation
     * starts, a translation on the Z axis (depth) is performed. The length
     * of the translation can be specified, as well as whether the translation
     * should be reversed in time.
     *
     */
    public Rotate3dAnimation(float fromDegrees, float toDegrees,
                             float centerX,
                             float centerY,
                             float depthZ,
                             boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.reverse = reverse;
    }

    public void setInterpolatedTimeListener(InterpolatedTimeListener listener) {
        this.listener = listener;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The Camera exists only after initialize, which therefore must run before
        // applyTransformation.
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (listener != null) {
            // Called every frame with the raw interpolated time, so callers can swap content at
            // the midpoint of the flip.
            listener.onInterpolatedTime(interpolatedTime);
        }

        final float fromDegrees = this.fromDegrees;
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;

        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();

        camera.save();
        if (reverse) {
            // reverse starts flat and moves to depthZ. Otherwise the view starts at depthZ and
            // comes back to 0.
            camera.translate(0.0f, 0.0f, depthZ * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depthZ * (1.0f - interpolatedTime));
        }
        // Past halfway the angle drops by 180 so the far side shows upright, not mirrored. For 0
        // to 180, time 0.75 gives 135, which becomes -45.
        if (interpolatedTime > 0.5F) {
            degrees -= 180F;
        }
        camera.rotateX(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // The rotation is built around the origin, so shifting by the centre before and back after
        // makes it pivot on (centerX, centerY).
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    public interface InterpolatedTimeListener {
        void onInterpolatedTime(float interpolatedTime);
    }
}
