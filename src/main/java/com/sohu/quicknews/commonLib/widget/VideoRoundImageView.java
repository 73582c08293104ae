/*
 * Paints a solid color over the parts of the view outside a rounded rectangle, so the image looks
 * rounded. The radius and a color state list come from styled attributes, drawableStateChanged
 * picks the color for the current state, and onLayout caches the size for the paths. On KITKAT and
 * later, onDraw fills the full bounds minus a rounded rect inset 1dp horizontally, which also
 * paints thin strips on the left and right edges. On older versions it fills four corner wedges
 * built by the init*Path methods.
 */
package com.sohu.quicknews.commonLib.widget;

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

import androidx.appcompat.widget.AppCompatImageView;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.quicknews.R;

public class VideoRoundImageView extends AppCompatImageView implements Drawable.Callback {

    /**
     * Cached in onLayout; the corner paths and the size check in onDraw read these.
     */
    private float width, height;
    private float radius;
    /**
     * Default is white, which is kept when there is no color state list and used as the fallback
     * when no state matches.
     */
    private int paintColor = Color.WHITE;
    private ColorStateList mColorStateList;
    Paint paint;
    Path leftUpPath;
    Path leftDownPath;
    Path rightUpPath;
    Path rightDownPath;


    public VideoRoundImageView(Context context) {
        super(context);
    }

    public VideoRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttrs(context, attrs);
    }

    public VideoRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttrs(context, attrs);
    }


    private void parseAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VideoRoundImageView);
        // Index 1 holds the radius in px (default 0) and index 0 the color list. With radius 0,
        // onDraw's size check passes for any non-empty view.
        radius = typedArray.getDimensionPixelSize(1, 0);
        mColorStateList = typedArray.getColorStateList(0);
        typedArray.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (mColorStateList != null) {
            // Stored even when the list is not stateful; the invalidate only happens for stateful
            // lists, so a redraw then picks up the new color.
            paintColor = mColorStateList.getColorForState(getDrawableState(), Color.WHITE);
            if (mColorStateList.isStateful()) {
                invalidate();
            }
        }
    }

    public void setRadius(float radius) {
        // Takes dp and converts it, unlike the styled attribute, which is read directly in px.
        this.radius = DisplayUtil.dip2px(radius);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        width = getWidth();
        height = getHeight();
    }

    /**
     * The Paint is created once, but its color is reapplied on every draw so a state change shows
     * up on the next draw.
     */
    private void initPaint() {
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(paintColor);
    }

    public float getRadius() {
        return radius;
    }

    /**
     * forceMoveTo=true starts a new contour at the arc's start, so the filled area is bounded by
     * the quarter arc of the circle centered at (radius, radius) and the lines back to the corner.
     */
    public void initLeftUpPath() {
        leftUpPath = new Path();
        leftUpPath.moveTo(0F, 0F);
        leftUpPath.lineTo(radius, 0F);
        RectF arcRect = new RectF(0F, 0F, 2 * radius, 2 * radius);
        leftUpPath.arcTo(arcRect, 180, 90, true);
        leftUpPath.lineTo(0F, 0F);
        leftUpPath.close();
    }

    public void initLeftDownPath() {
        leftDownPath = new Path();
        leftDownPath.moveTo(0, height);
        leftDownPath.lineTo(radius, height);
        RectF arcRect = new RectF(0, height - 2 * radius, 2 * radius, height);
        leftDownPath.arcTo(arcRect, 90, 90, true);
        leftDownPath.lineTo(0, height);
        leftDownPath.close();
    }

    public void initRightUpPath() {
        rightUpPath = new Path();
        rightUpPath.moveTo(width, 0);
        rightUpPath.lineTo(width - radius, 0);
        RectF arcRect = new RectF(width - 2 * radius, 0, width, 2 * radius);
        rightUpPath.arcTo(arcRect, -90, 90, true);
        rightUpPath.lineTo(width, 0);
        rightUpPath.close();

    }

    /**
     * Bottom-right wedge: the arc sweeps from 0 to 90 degrees in the bottom-right 2*radius square,
     * then closes back to the corner (width, height).
     */
    public void initRightDownPath() {
        rightDownPath = new Path();
        rightDownPath.moveTo(width, height);
        rightDownPath.lineTo(width, height - radius);
        RectF arcRect = new RectF(width - 2 * radius, height - 2 * radius, width, height);
        rightDownPath.arcTo(arcRect, 0, 90, true);
        rightDownPath.lineTo(width, height);
        rightDownPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        initPaint();
        // Nothing is drawn unless both sides exceed the diameter; for example, radius 20 px needs
        // width and height over 40.
        if (width > (2 * radius) && height > (2 * radius)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Path path1 = new Path();
                Path path2 = new Path();

                // Inset 1dp on the left and right only, so the mask also covers a 1dp strip on
                // both sides.
                Rect rect1 = new Rect(DisplayUtil.dip2px(1), 0, getWidth() - DisplayUtil.dip2px(1), getHeight());
                Rect rect2 = new Rect(0, 0, getWidth(), getHeight());

                RectF rectF1 = new RectF(rect1);
                RectF rectF2 = new RectF(rect2);

                path1.addRoundRect(rectF1, radius, radius, Path.Direction.CCW);
                path2.addRect(rectF2, Path.Direction.CCW);

                // REVERSE_DIFFERENCE keeps path2 minus path1: the full view minus the rounded
                // rect, which is exactly the area to paint over.
                path1.op(path2, Path.Op.REVERSE_DIFFERENCE);
                canvas.drawPath(path1, paint);
            } else {
                initLeftDownPath();
                initLeftUpPath();
                initRightUpPath();
                initRightDownPath();
                canvas.drawPath(leftDownPath, paint);
                canvas.drawPath(leftUpPath, paint);
                canvas.drawPath(rightUpPath, paint);
                canvas.drawPath(rightDownPath, paint);
            }

        }
        canvas.restore();
    }

}
