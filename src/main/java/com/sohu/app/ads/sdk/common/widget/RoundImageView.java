/*
 * Shows an image with optional rounded corners and an optional fixed aspect ratio. When radius is
 * positive, onDraw renders the drawable into an offscreen bitmap through the image matrix. It then
 * fills a rounded rectangle inside the padding using that bitmap as a BitmapShader; otherwise it
 * draws the drawable as is. The radius comes from the videoplayer_radius attribute or setRadius.
 * setWidthHeight stores a height-to-width ratio that onMeasure applies to the measured width.
 */
package com.sohu.app.ads.sdk.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.sohu.app.ads.sdk.videoplayer.R;

public class RoundImageView extends ImageView {

    private int    radius;
    private Paint  paint;

    /**
     * Negative means no ratio is set, and onMeasure then keeps the size the superclass measured.
     */
    private float aspectRatio = -1f;

    /**
     * This constructor skips readAttributes, so radius starts at 0 and paint is created here; only the
     * radius > 0 branch of onDraw uses paint.
     */
    public RoundImageView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        // obtainStyledAttributes returns a pooled TypedArray, so it is recycled as soon as the
        // radius has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);

        radius = a.getInt(R.styleable.RoundImageView_videoplayer_radius, 0);

        a.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);

        setBackgroundColor(0x00000000);

    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            Log.e("RoundImageView", "couldn't resolve the URI " + radius);
            return; // couldn't resolve the URI
        }

        if (getDrawable().getIntrinsicWidth() == 0 || getDrawable().getIntrinsicHeight() == 0) {
            Log.e("RoundImageView", "nothing to draw (empty bounds) " + radius);
            return;     // nothing to draw (empty bounds)
        }

        // The direct draw runs only with no image matrix and no top or left padding; every other
        // case goes through the save and restore block below.
        if (getImageMatrix() == null && getPaddingTop() == 0 && getPaddingLeft() == 0) {
            // 绘制drawable
            Log.e("RoundImageView", "first draw" + radius);

            getDrawable().draw(canvas);
        } else {
            // 绘制带有圆角的drawable
            int saveCount = canvas.getSaveCount();
            canvas.save();

            if (Build.VERSION.SDK_INT >= 16) {
                // getCropToPadding exists from API 16, hence the version check; on older releases
                // no padding clip is applied here.
                if (getCropToPadding()) {
                    final int scrollX = getScrollX();
                    final int scrollY = getScrollY();
                    canvas.clipRect(scrollX + getPaddingLeft(), scrollY + getPaddingTop(),
                            scrollX + getRight() - getLeft() - getPaddingRight(),
                            scrollY + getBottom() - getTop() - getPaddingBottom());
                }
            }

            canvas.translate(getPaddingLeft(), getPaddingTop());
            if (radius > 0) {
                // 圆角绘制
                Log.e("RoundImageView", "radius is " + radius);

                // The bitmap is rendered at the full view size through the image matrix. After the
                // padding translate, its origin lines up with the rounded rect's top left, and
                // CLAMP repeats edge pixels beyond its bounds.
                Bitmap b = createBitmapFromDrawable(getDrawable());
                BitmapShader bitmapShader = new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                paint.setShader(bitmapShader);
                RectF rect = new RectF(0, 0, getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
                // radius serves as both the x and y corner radius in pixels, so radius 20 gives
                // 20-pixel circular corners on the padded content area.
                canvas.drawRoundRect(rect, radius, radius, paint);
                Log.e("RoundImageView", rect.toShortString());
                // end 圆角绘制
            } else {
                // 普通绘制
                if (getImageMatrix() != null) {
                    canvas.concat(getImageMatrix());
                }
                getDrawable().draw(canvas);
                Log.e("RoundImageView", "default normal" + radius);
                // end 普通绘制

            }
            canvas.restoreToCount(saveCount);
        }
    }

    private Bitmap createBitmapFromDrawable(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        if (getImageMatrix() != null) {
            canvas.concat(getImageMatrix());
        }

        drawable.draw(canvas);

        return bitmap;

    }

    public void setWidthHeight(int width, int height){
        if(width > 0 && height > 0){
            // Stores height divided by width, so 1280 by 720 gives 0.5625. Zero or negative sizes
            // leave the previous ratio. No relayout is requested here, so the ratio applies on the
            // next measure pass.
            aspectRatio = 1.0f * height / width;
        }
    }

    @Override
    protected void onMeasure(int measureSpec, int heightSpec) {
        super.onMeasure(measureSpec, heightSpec);

        int measured_height;
        int measured_width;

        measured_width = getMeasuredWidth();
        measured_height = getMeasuredHeight();

        if (measured_height == 0 || measured_width == 0) {
            return;
        }

        if(aspectRatio < 0){
          return;
        }

        // 根据宽度和设定的宽高比调整高度
        setMeasuredDimension(measured_width, (int) (measured_width * aspectRatio));
    }

}
