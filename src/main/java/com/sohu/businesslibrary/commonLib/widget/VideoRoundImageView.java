/*
 * Draws the image, then paints a solid color over the area outside a rounded rectangle, so the
 * corners look rounded by being covered. On API 19 and above it builds a rounded rect, inset
 * horizontally by DisplayUtil.e(1.0F) on each side, subtracts it from the full bounds and fills
 * the result. Below 19 it fills four corner wedges built from radius. The fill color comes from
 * the RoundColor attribute's state list and is updated on drawable state changes, with white as
 * the default. Width and height are cached in onLayout. Nothing is painted unless both exceed
 * twice the radius.
 */
package com.sohu.businesslibrary.commonLib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.utils.DisplayUtil;

public class VideoRoundImageView extends AppCompatImageView implements Drawable.Callback{
    /**
     * Null when the attribute is absent, and the single-argument constructor never reads
     * attributes, so color then stays white and radius stays 0.
     */
    private ColorStateList roundColor; // 圆角矩形的颜色
    /**
     * Current fill color, resolved from roundColor for the drawable state and applied to paint on
     * each draw.
     */
    private int color = Color.WHITE; // 矩形颜色初始值

    private float radius;   // 矩形边角半径
    /**
     * Set in onLayout; 0 before the first layout, which fails the size test in onDraw, so nothing
     * is painted.
     */
    private float viewWidth, viewHeight;    // 控件宽高
    Paint paint;    // 画笔
    /**
     * Corner wedges used only on the pre-19 path; they are rebuilt on each draw from the current
     * size and radius.
     */
    Path bottomLeftPath;
    Path topLeftPath;
    Path topRightPath;
    Path bottomRightPath;
    public VideoRoundImageView(Context context) {
        super(context);
    }

    public VideoRoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public VideoRoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void initPaint() {
        // The Paint is created once, but its color is set on every draw so state changes take
        // effect.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(color);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VideoRoundImageView);
        // Stored as a whole pixel size, 0 when unset.
        radius = ta.getDimensionPixelSize(R.styleable.VideoRoundImageView_RoundRadius, 0);
        roundColor = ta.getColorStateList(R.styleable.VideoRoundImageView_RoundColor);

        ta.recycle();
    }

    /**
     * arcTo is called with forceMoveTo true, so the arc starts its own contour; the line back to
     * the corner and close() enclose the wedge. For height 100 and radius 10, the box is
     * (0,80)-(20,100) and the arc runs from (10,100) to (0,90).
     */
    public void buildBottomLeftPath(){
        bottomLeftPath = new Path();
        bottomLeftPath.moveTo(0, viewHeight);
        bottomLeftPath.lineTo(radius, viewHeight);
        RectF area = new RectF(0, viewHeight - radius*2, radius*2, viewHeight);
        bottomLeftPath.arcTo(area, 90f, 90f, true);
        bottomLeftPath.lineTo(0, viewHeight);
        bottomLeftPath.close();
    }

    /**
     * Same wedge shape for the top-left: the arc in box (0,0)-(2r,2r) runs from 180 to 270
     * degrees, i.e. from (0,r) to (r,0).
     */
    public void buildTopLeftPath(){
        topLeftPath = new Path();
        topLeftPath.moveTo(0, 0);
        topLeftPath.lineTo(radius, 0);
        RectF area = new RectF(0, 0, radius*2, radius*2);
        topLeftPath.arcTo(area, 180f, 90f, true);
        topLeftPath.lineTo(0, 0);
        topLeftPath.close();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // With no state list the color stays as set; a redraw is requested only when the list
        // varies by state.
        if (roundColor != null) {
            color = roundColor.getColorForState(getDrawableState(), Color.WHITE);
            if (roundColor.isStateful()) {
                invalidate();
            }
        }
    }

    /**
     * Bottom-right wedge: the arc runs from 0 to 90 degrees in the box ending at the view's
     * corner, from (w,h-r) to (w-r,h).
     */
    public void buildBottomRightPath(){
        bottomRightPath = new Path();
        bottomRightPath.moveTo(viewWidth, viewHeight);
        bottomRightPath.lineTo(viewWidth, viewHeight - radius);
        RectF area = new RectF(viewWidth - radius*2, viewHeight - radius*2, viewWidth, viewHeight);
        bottomRightPath.arcTo(area, 0f, 90f, true);
        bottomRightPath.lineTo(viewWidth, viewHeight);
        bottomRightPath.close();
    }

    /**
     * Top-right wedge: the arc runs from -90 to 0 degrees, from (w-r,0) to (w,r).
     */
    public void buildTopRightPath(){
        topRightPath = new Path();
        topRightPath.moveTo(viewWidth, 0);
        topRightPath.lineTo(viewWidth - radius, 0);
        RectF area = new RectF(viewWidth - radius*2, 0, viewWidth, radius*2);
        topRightPath.arcTo(area, -90f, 90f, true);
        topRightPath.lineTo(viewWidth, 0);
        topRightPath.close();
    }

    public float getRadius() {
        return radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        initPaint();
        // Corners are painted only if both sides exceed the diameter; with radius 10, width and
        // height must each be above 20.
        if (viewWidth > radius * 2 && viewHeight > radius * 2) {
            //尝试使用Path.Op.REVERSE_DIFFERENCE方法的裁剪，4.4以上
            if (Build.VERSION.SDK_INT >= 19) {
                Path clipPath = new Path();
                Path targetPath = new Path();
                // Full height but narrowed on the left and right, so the painted result also
                // covers a thin vertical strip on each side, not just the corners.
                Rect rect1 = new Rect( DisplayUtil.e(1.0F), 0, getWidth()- DisplayUtil.e(1.0F), getHeight());
                Rect rect2 = new Rect(0, 0, getWidth(), getHeight());
                RectF rectF1 = new RectF(rect1);
                RectF rectF2 = new RectF(rect2);
                clipPath.addRoundRect(rectF1, radius, radius, Path.Direction.CCW);
                targetPath.addRect(rectF2, Path.Direction.CCW);
                // REVERSE_DIFFERENCE keeps targetPath minus clipPath, leaving the full bounds
                // minus the rounded rect, which is the area filled with paint.
                clipPath.op(targetPath, Path.Op.REVERSE_DIFFERENCE);
                canvas.drawPath(clipPath, paint);
            }else{
                // 否则手动绘制
                buildBottomLeftPath();
                buildTopLeftPath();
                buildTopRightPath();
                buildBottomRightPath();
                canvas.drawPath(bottomLeftPath, paint);
                canvas.drawPath(topLeftPath, paint);
                canvas.drawPath(topRightPath, paint);
                canvas.drawPath(bottomRightPath, paint);
            }
        }
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for onDraw and the path builders.
        viewWidth = getWidth();
        viewHeight = getHeight();

    }

    public void setRadius(float radius) {
		// The argument passes through DisplayUtil.e before it is stored, while the attribute value
		// in readAttributes is stored as read; invalidate then redraws with the new radius.
		this.radius = DisplayUtil.e(radius);
		invalidate();
    }
}
