/*
 * Rotates a view about the horizontal X axis with a Camera while moving it along Z, and reports
 * each frame's progress to an optional listener. The framework calls initialize before
 * applyTransformation, and that order matters because the Camera is only created in initialize.
 * Each frame interpolates the angle, builds a 3D matrix from the camera and shifts it so the
 * rotation turns around the given pivot.
 */
package com.sohu.quicknews.commonLib.widget.uiLib;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {

    private final float fromDegrees;
    private final float toDegrees;
    private final float pivotX;
    private final float pivotY;
    private final float depthZ;
    private final boolean reverse;
    private Camera camera;

    private ProgressListener listener;

    /**
     * Flip animation around the X axis
     *
     * @param fromDegrees start point of animation
     * @param toDegrees   end point of animation
     * @param pivotX      X-Position
     * @param pivotY      Y-Position
     * @param depthZ      Z-Point
     * @param reverse     true, if the depth grows with progress; false, if it shrinks
     */
    public FlipAnimation(float fromDegrees, float toDegrees, float pivotX, float pivotY,
                         float depthZ, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.depthZ = depthZ;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (listener != null) listener.onProgress(interpolatedTime);

        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
        // Past the halfway point the angle drops by 180 degrees; for example, going from 0 to 180
        // at time 0.75 interpolates to 135 and becomes -45.
        if (interpolatedTime > 0.5f) degrees = degrees - 180;

        final float pX = pivotX;
        final float pY = pivotY;
        final Camera cam = camera;
        final Matrix matrix = t.getMatrix();
        cam.save();
        // The Z offset grows from 0 to depthZ when reverse is true and shrinks from depthZ to 0
        // otherwise; with depthZ 400 at time 0.25 that gives 100 or 300.
        if (reverse) {
            cam.translate(0, 0, depthZ * interpolatedTime);
        } else {
            cam.translate(0, 0, depthZ * (1.0f - interpolatedTime));
        }
        cam.rotateX(degrees);
        cam.getMatrix(matrix);
        cam.restore();
        // The camera rotates about the origin, so the pivot is moved to the origin before the
        // rotation and moved back after it.
        matrix.preTranslate(-pX, -pY);
        matrix.postTranslate(pX, pY);
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public interface ProgressListener {

        void onProgress(float interpolatedTime);

    }
}
