/*
 * TextureView that sizes itself to the video's aspect ratio. setVideoSize stores the dimensions in
 * its AspectRatioMeasurer, which requests a layout when they change, and onMeasure applies the
 * width and height the measurer returns.
 */
package app.ad.player.ui;

import android.content.Context;
import android.view.TextureView;

public class ScaledTextureView extends TextureView {
    public AspectRatioMeasurer measurer;

    public ScaledTextureView(Context context) {
        super(context);
        measurer = new AspectRatioMeasurer(this);
    }

    public void setVideoSize(int width, int height) {
        measurer.setVideoSize(width, height);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        measurer.measure(widthMeasureSpec, heightMeasureSpec, new AspectRatioMeasurer.OnMeasureListener() {
            public void onMeasured(int width, int height) {
                // Both dimensions come from the measurer, so the texture can be smaller than the
                // space the parent offers.
                setMeasuredDimension(width, height);
            }
        });
    }

    @Override
    public void setRotation(float rotation) {
        // A rotation change triggers a relayout because the measurer swaps the specs at 90 and 270
        // degrees.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }
}
