/*
 * A TextureView whose size comes from an AspectRatioMeasurer that measureVideo feeds the video's
 * dimensions; onMeasure hands both specs to the measurer and applies the size it reports back. A
 * rotation change triggers a new layout pass, while setting the same rotation does nothing.
 */
package ads.player.controls;

import android.content.Context;
import android.view.TextureView;

public class AspectTextureView extends TextureView {
    public AspectRatioMeasurer measureHelper;

    public AspectTextureView(Context context) {
        super(context);
        measureHelper = new AspectRatioMeasurer(this);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        measureHelper.onMeasure(widthMeasureSpec, heightMeasureSpec, new AspectRatioMeasurer.MeasureCallback() {
            @Override
            public void onMeasured(int width, int height) {
                AspectTextureView.this.setMeasuredDimension(width, height);
            }
        });
    }

    @Override
    public void setRotation(float rotation) {
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    public void measureVideo(int videoWidth, int videoHeight) {
        measureHelper.setVideoSize(videoWidth, videoHeight);
    }
}
