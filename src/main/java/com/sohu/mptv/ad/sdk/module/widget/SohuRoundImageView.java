/*
 * Image view that draws its image with rounded corners, using a radius from the radius attribute
 * or setRadius, and can tie its height to its width. With a positive radius, onDraw renders the
 * drawable through the image matrix into a view-sized bitmap and paints it with a BitmapShader
 * inside a rounded rectangle. With radius zero it draws the drawable through the image matrix as a
 * plain image. onMeasure replaces the measured height with width times the ratio set by
 * setAspectRatio.
 */
package com.sohu.mptv.ad.sdk.module.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.sohu.mptv.ad.sdk.R;

/**
 * 圆角图片
 */
@SuppressLint("AppCompatCustomView")
public class SohuRoundImageView extends ImageView {
    /**
     * Height divided by width; -1 means unset, and onMeasure then keeps the normal size.
     */
    public float aspectRatio = -1;
    public Paint paint;
    /**
     * Read with getInt, so it is used as raw pixels with no density scaling.
     */
    public int radius;

    public SohuRoundImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public SohuRoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SohuRoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * A new full-view bitmap is made on each draw; ARGB_4444 keeps only 4 bits per channel. A view
     * with zero width or height makes createBitmap throw.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        Matrix matrix = getImageMatrix();
        if (matrix != null) {
            canvas.concat(matrix);
        }
        drawable.draw(canvas);
        return bitmap;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // 将自定义属性与attrs结合
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SohuRoundImageView);
        // Defaults to 0, which selects plain drawing.
        radius = typedArray.getInt(R.styleable.SohuRoundImageView_radius, 0);
        typedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        //防抖动
        paint.setDither(true);
        // Transparent so the cut-off corners show what lies behind the view.
        this.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Example: 16 by 9 gives 0.5625, and a width of 1080 then measures to a height of 607.
     * Non-positive sizes keep the old ratio, and no new layout is requested.
     */
    public void setAspectRatio(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }

        aspectRatio = height * 1.0f / width;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (null == getDrawable()) {
            Log.e("RoundImageView", "couldn't resolve the URI " + radius);
            return;
        }

        // Only a zero size is rejected; a drawable with no intrinsic size reports -1 and passes.
        if (getDrawable().getIntrinsicWidth() == 0 || getDrawable().getIntrinsicHeight() == 0) {
            Log.e("RoundImageView", "nothing to draw (empty bounds) " + radius);
            return;
        }

        if (getImageMatrix() == null
                && getPaddingTop() == 0 && getPaddingLeft() == 0) {
            //默认绘制
            Log.e("RoundImageView", "first draw" + radius);
            getDrawable().draw(canvas);
        } else {
            // Remembered so that restoreToCount below undoes the save, clip and translate
            // together.
            int sCount = canvas.getSaveCount();
            //保存
            canvas.save();
            //如果用户设置了CropToPadding，也就是图片在Padding区不显示
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                    && getCropToPadding()) {
                // Clips to the padded content box, shifted by the scroll offsets.
                final int scrollX = getScrollX();
                final int scrollY = getScrollY();
                canvas.clipRect(scrollX + getPaddingLeft(), scrollY
                                + getPaddingTop(), scrollX + getRight() - getLeft()
                                - getPaddingRight(),
                        scrollY + getBottom() - getTop() - getPaddingBottom());
            }
            //画布位置移动到padding的起始点
            canvas.translate(getPaddingLeft(), getPaddingTop());

            if (radius > 0) {
                //如果设置了圆角属性，则用BitmapShader绘制圆角图片
                Log.e("RoundImageView", "radius is " + radius);
                Bitmap sourceBitmap = drawableToBitmap(getDrawable());
                BitmapShader bitmapShader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                paint.setShader(bitmapShader);
                //我们画一个和图片大小相同的矩形
                RectF rectF = new RectF(0, 0, getWidth() - getPaddingLeft()
                        - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
                canvas.drawRoundRect(rectF, radius, radius, paint);
                //输出日志
                Log.e("RoundImageView", rectF.toShortString());
            } else {
                Log.e("RoundImageView", "default normal" + radius);
                //使用Matrix绘图
                if (getImageMatrix() != null) {
                    canvas.concat(getImageMatrix());
                }
                //普通绘制
                getDrawable().draw(canvas);
            }
            //画布状态恢复
            canvas.restoreToCount(sCount);
        }
    }

    /**
     * Only the height changes, and it is not limited by heightMeasureSpec.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (height == 0 || width == 0) {
            return;
        }
        if (aspectRatio < 0) {
            return;
        }

        int measuredHeight = (int) (width * aspectRatio);
        setMeasuredDimension(width, measuredHeight);
    }

    /**
     * 设置圆角大小
     */
    public void setRadius(int radius) {
        // invalidate is enough here because the radius changes drawing only, not size.
        this.radius = radius;
        invalidate();
    }
}
