package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Point;
import android.view.TextureView;

/**
 * Stand-in for the JieCao player fork's JCResizeTextureView (the fork is not served): a
 * TextureView that keeps the video's aspect ratio inside the space it is given.
 */
public class JCResizeTextureView extends TextureView {
    private Point mVideoSize;

    public JCResizeTextureView(Context context) {
        super(context);
    }

    public void setVideoSize(Point videoSize) {
        if (videoSize != null && !videoSize.equals(mVideoSize)) {
            mVideoSize = videoSize;
            requestLayout();
        }
    }

    public void setVideoSize(int width, int height) {
        setVideoSize(new Point(width, height));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        if (mVideoSize != null && mVideoSize.x > 0 && mVideoSize.y > 0 && width > 0 && height > 0) {
            // Fit inside: for a 1920x1080 video in 1080x1920 the view becomes 1080x607.
            if ((long) mVideoSize.x * height > (long) width * mVideoSize.y) {
                height = (int) ((long) width * mVideoSize.y / mVideoSize.x);
            } else {
                width = (int) ((long) height * mVideoSize.x / mVideoSize.y);
            }
        }
        setMeasuredDimension(width, height);
    }
}
