package app.ad.player.ui;

import android.view.View;

/**
 * Fits a view to the video's aspect ratio within the parent's measure specs. It is shared by the
 * texture view and the gesture overlay.
 */
public class AspectRatioMeasurer {
    /**
     * Height per unit of width: 0.5625.
     */
    public final float ASPECT_16_9 = 9.0f / 16;

    public View view;
    public int videoWidth;
    public int videoHeight;

    public AspectRatioMeasurer(View v) {
        view = v;
    }

    public void setVideoSize(int width, int height) {
        // Layout is requested only when the size actually changes.
        if (videoWidth != width || videoHeight != height) {
            videoWidth = width;
            videoHeight = height;
            view.requestLayout();
        }
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec, OnMeasureListener listener) {
        float viewRotation = view.getRotation();

        // At a quarter turn the view's width spans the parent's height, so the specs are swapped
        // before fitting. Only exactly 90 and 270 match; for example, -90 is not swapped.
        if (viewRotation == 90 || viewRotation == 270) {
            // Swap widthMeasureSpec with heightMeasureSpec
            int tempMeasureSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempMeasureSpec;
        }

        int measuredWidth = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int measuredHeight = View.getDefaultSize(videoHeight, heightMeasureSpec);

        // Every division below needs both video sizes positive.
        if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

            if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                // the size is fixed
                measuredWidth = widthSpecSize;
                // Cross-multiplying compares ratios without float division. For example, a
                // 1920x1080 video in a 1000x1000 box gets 1000x562.
                measuredHeight = heightSpecSize;
                // adjust size based on aspect ratio
                if (videoWidth * measuredHeight < measuredWidth * videoHeight) {
                    // too wide, fix width
                    measuredWidth = measuredHeight * videoWidth / videoHeight;
                } else if (videoWidth * measuredHeight > measuredWidth * videoHeight) {
                    // too high, fix height
                    measuredHeight = measuredWidth * videoHeight / videoWidth;
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                measuredWidth = widthSpecSize;
                // Integer division truncates, so the result can be one pixel short of the exact
                // ratio.
                measuredHeight = measuredWidth * videoHeight / videoWidth;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && measuredHeight > heightSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    measuredHeight = heightSpecSize;
                    measuredWidth = measuredHeight * videoWidth / videoHeight;
                }
            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                measuredHeight = heightSpecSize;
                measuredWidth = measuredHeight * videoWidth / videoHeight;
                if (widthSpecMode == View.MeasureSpec.AT_MOST && measuredWidth > widthSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    measuredWidth = widthSpecSize;
                    measuredHeight = measuredWidth * videoHeight / videoWidth;
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                measuredWidth = videoWidth;
                measuredHeight = videoHeight;
                // Height is capped first, then width, so the result ends within both AT_MOST
                // limits while keeping the ratio.
                if (heightSpecMode == View.MeasureSpec.AT_MOST && measuredHeight > heightSpecSize) {
                    // too high, decrease both to keep aspect ratio
                    measuredHeight = heightSpecSize;
                    measuredWidth = heightSpecSize * videoWidth / videoHeight;
                }
                if (widthSpecMode == View.MeasureSpec.AT_MOST && measuredWidth > widthSpecSize) {
                    // too wide, decrease both to keep aspect ratio
                    measuredWidth = widthSpecSize;
                    measuredHeight = widthSpecSize * videoHeight / videoWidth;
                }
            }
        } else {
            // no size yet, use a 16:9 height within the default height
            measuredHeight = Math.min(measuredHeight, (int) (measuredWidth * ASPECT_16_9));
        }

        // With a null listener the result is simply discarded.
        if (listener != null) {
            listener.onMeasured(measuredWidth, measuredHeight);
        }
    }

    public interface OnMeasureListener {
        void onMeasured(int width, int height);
    }
}
