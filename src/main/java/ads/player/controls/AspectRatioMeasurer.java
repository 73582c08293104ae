package ads.player.controls;

import android.view.View;

/**
 * 按视频宽高比计算视图尺寸
 */
public class AspectRatioMeasurer {

	public int videoWidth; 
	public int videoHeight;
	public View view;
	/**
	 * Height-to-width ratio used only while the video size is unknown, e.g. width 1080 caps height
	 * at (int)607.5 = 607.
	 */
	public final float aspectRatio = 0.5625f;
	
	public AspectRatioMeasurer(View view) {
		this.view = view;
	}
	
	public void setVideoSize(int width, int height) {
		// Stored size changes when either width or height differs from the current ones; then a
		// new layout pass is requested.
		if(videoWidth!=width || videoHeight!=height){
			videoWidth = width;
			videoHeight = height;
			//宽高变了，通知进行重新测量
			view.requestLayout();
		}
	}

	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec, MeasureCallback callback){
		float degree = view.getRotation();
		// At 90 or 270 degrees the on-screen sides are swapped, so the specs are swapped before
		// measuring.
		if (degree == 90 || degree == 270) {
			int tem = widthMeasureSpec;
			widthMeasureSpec = heightMeasureSpec;
			heightMeasureSpec = tem;
		}

		// These defaults are kept only when no video size is known yet.
		int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
		int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
		if (videoWidth > 0 && videoHeight > 0) {

			int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
			int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
			int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
			int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

			if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
				// the size is fixed
				width = widthSpecSize;
				height = heightSpecSize;

				// adjust size based on aspect ratio
				if (videoWidth * height < width * videoHeight) {
					// Cross-multiplying compares ratios without division; the too-long side
					// shrinks, e.g. video 1920x1080 in a 2000x1000 box gives width 1000*1920/1080
					// = 1777.
					width = height * videoWidth / videoHeight;
				} else if (videoWidth * height > width * videoHeight) {
					height = width * videoHeight / videoWidth;
				}
			} else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
				// only the width is fixed, adjust the height to match aspect ratio if possible
				width = widthSpecSize;
				height = width * videoHeight / videoWidth;
				if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
					// couldn't match aspect ratio within the constraints
					height = heightSpecSize;
					width = height * videoWidth / videoHeight;
				}
			} else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
				// only the height is fixed, adjust the width to match aspect ratio if possible
				height = heightSpecSize;
				width = height * videoWidth / videoHeight;
				if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
					// couldn't match aspect ratio within the constraints
					width = widthSpecSize;
					height = width * videoHeight / videoWidth;
				}
			} else {
				// neither the width nor the height are fixed, try to use actual video size
				width = videoWidth;
				height = videoHeight;
				if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
					// too tall, decrease both width and height
					height = heightSpecSize;
					width = height * videoWidth / videoHeight;
				}
				// Height is capped first; this check then uses the possibly shrunk width, so both
				// limits hold afterwards.
				if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
					// too wide, decrease both width and height
					width = widthSpecSize;
					height = width * videoHeight / videoWidth;
				}
			}
		} else {
			// no video size yet, cap the height at the default aspect ratio of the width
			height = Math.min(height, (int)(width * aspectRatio));
		}

		// Nothing is stored here; with a null callback the result is dropped.
		if (callback != null) {
			callback.onMeasured(width, height);
		}
	}

	public interface MeasureCallback {
		void onMeasured(int width, int height);
	}

}
