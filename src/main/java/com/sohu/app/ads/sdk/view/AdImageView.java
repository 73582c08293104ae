/*
 * Draws its image as a parallax window inside a 16:9 box. onDraw scales the bitmap to the view's
 * width and caches it in a BitmapShader once per drawable. It then shifts the picture vertically,
 * using the view's screen position together with the container height and scroll offset given to
 * setOffset, and paints a rounded rectangle filled by the shader. Drawables that are not bitmaps
 * fall back to normal ImageView drawing.
 */
package com.sohu.app.ads.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.sohu.app.ads.sdk.utils.Utils;
import com.sohu.newsscadsdk.utils.DimensionUtils;
import com.sohu.newsscadsdk.utils.LogUtils;

public class AdImageView extends ImageView {

	private RectF rect;
	private BitmapShader shader;
	private Paint paint;

	private Drawable lastDrawable;
	/**
	 * y from the previous draw, used to spot sudden jumps in screen position.
	 */
	private int lastY;
	private int offset;
	/**
	 * Extra shift subtracted from y; it becomes offsetThreshold after a jump and is never set back
	 * to zero.
	 */
	private int offsetY;
	//px
	private int offsetThreshold;
	private int totalHeight;

	public AdImageView(Context context) {
		super(context);
		init();
	}

	public AdImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AdImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Jump threshold of 44 dp in pixels; a jump is any change larger than this minus 20 px.
		offsetThreshold = DimensionUtils.dipToPx(getContext(), 44f);
		rect = new RectF();
		paint = new Paint();
	}
	
	/**
	 * Does nothing while no drawable is set; otherwise stores the values onDraw uses and redraws.
	 */
	public void setOffset(int totalHeight, int offset){
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		this.offset = offset;
		this.totalHeight = totalHeight;
		LogUtils.log("AdImage", "offset = " + offset + ", totalHeight = " + this.totalHeight, new Object[0]);
		invalidate();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Height is always 9/16 of the spec width, whatever the height spec is; width 1080 gives
		// 607 (607.5 truncated).
		int height = (int)(1.0f * width * 9 / 16);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		boolean isBitmap = drawable instanceof BitmapDrawable;
		// The scaled copy and its shader are rebuilt only when the drawable differs from the one
		// seen last, not on every frame.
		if(isBitmap && lastDrawable != drawable){
			BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
			Bitmap old = bitmapDrawable.getBitmap();
			if(old == null){
				return;
			}
			Matrix matrix = new Matrix();
			// Scales the bitmap to the view width, e.g. view 1080 and bitmap 540 gives 2.0.
			float scale = 1.0f * getWidth() / old.getWidth();
			LogUtils.log("AdImageView", "width = " + getWidth() + ", old.getWidth = " + old.getWidth() + ", scale = " + scale, new Object[0]);
			matrix.postScale(scale,scale);
			Bitmap bitmap = Bitmap.createBitmap(old, 0, 0, old.getWidth(), old.getHeight(), matrix, true);
			shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			paint.setShader(shader);
			lastDrawable = drawable;
			postInvalidate();
		}
		// Image height at the view's width, keeping the drawable's aspect ratio; 1080 wide with a
		// 600x1000 intrinsic size gives 1800.
		int bh = (int)(1.0f * getWidth() * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
		drawable.setBounds(0, 0, getWidth(), bh);
		int[] location = new int[2];
		getLocationOnScreen(location);
		LogUtils.log("AdImage", "h = " + bh + ", totalHeight = " + totalHeight, new Object[0]);
		// startY..endY is the band the image fills when centred in totalHeight.
		int startY = (totalHeight - bh) / 2;
		int endY = startY + bh;
		int y = location[1] - offset - offsetY;
		LogUtils.log("AdImageView", "y :" + y + ", offsetY: " + offsetY + ", other:" + offsetThreshold, new Object[0]);
		int diff = Math.abs(y - lastY);
		if(diff > offsetThreshold - 20){
			offsetY = offsetThreshold;
			y -= offsetY;
		}
		lastY = y;
		canvas.save();
		int dy = 0;
		// Above startY the image stays at its top; inside the band it moves up by y - startY; past
		// endY - getBottom() its bottom is pinned to the view's bottom. With totalHeight 2000, bh
		// 1000 and bottom 600, the limit is 900; y 700 gives dy -200, and y 950 gives dy -400.
		if(y > startY && y < endY - getBottom()){
			dy = -(y - startY);
		}else if(y >= endY - getBottom()){
			dy = getBottom() - bh;
		}
		LogUtils.log("AdImageView", "dy is : "+dy + " , y is  "+y +", startY:" + startY + ", endY:" + endY + ", bottom:" + getBottom() + ",(end-bottom):" + (endY - getBottom()) + ", x:" + location[0] + ",y:" + location[1], new Object[0]);
		canvas.translate(0, dy);
		if(isBitmap){
			int bottom = 0;
			if(getParent() instanceof View){
				// Top -dy lands on the view's top edge after the translate; the rect then extends
				// one parent height below it.
				bottom = (-dy) + ((View)getParent()).getHeight();
				LogUtils.log("AdImageView", "parent.getHeight() = " + ((View)getParent()).getHeight(), new Object[0]);
			}else{
				bottom = getHeight() - dy + startY - Utils.dipToPx(20f);
				int tempBottom = (-dy);
				if(tempBottom > bottom){
					bottom = tempBottom + getHeight() - Utils.dipToPx(80f);
				}
			}
			rect.set(0, -dy, getWidth(), bottom);
			LogUtils.log("AdImageView", "width = " + getWidth() + ", height = " + getHeight(), new Object[0]);
			canvas.drawRoundRect(rect, Utils.dipToPx(3f), Utils.dipToPx(3f), paint);
		}else{
			super.onDraw(canvas);
		}
		// Undoes the translation so later drawing is unaffected.
		canvas.restore();

	}

}
