/*
 * An ImageView that clips its drawing to a rounded rectangle with a separate radius for each
 * corner, read from XML. The constructor fills radii and creates the path and draw filter.
 * onSizeChanged sets the clip rectangle to the view's size, and onDraw rebuilds the path on each
 * draw and clips before the image is drawn.
 */
package com.sohu.uilib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.sohu.commonlibrary.R;

/**
 * 支持自己剪切圆角的圆角图片
 */
@SuppressLint("AppCompatCustomView")
public class UIClipImageView extends ImageView {

    private Path clipPath;
    private PaintFlagsDrawFilter drawFilter;
    private RectF clipRect;
    /**
     * Holds x,y radius pairs for top-left, top-right, bottom-right and bottom-left, the order
     * Path.addRoundRect reads. Both values of a pair are the same, so each corner is circular.
     */
    private float[] radii = new float[8];

    public UIClipImageView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        //圆角剪裁
        clipPath.reset();
        // clipRect comes from onSizeChanged, which runs when the view is laid out, before it is
        // drawn.
        clipPath.addRoundRect(clipRect,radii,Path.Direction.CW);
        canvas.setDrawFilter(drawFilter);
        // save and restore keep the clip to this view's own drawing, so later drawing on the same
        // canvas is not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
        clipRect = new RectF(0,0,w,h);
    }

    public UIClipImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIClipImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ClipImageView);
        float leftTop = array.getDimension(R.styleable.ClipImageView_radius_left_top, 0);
        float rightTop = array.getDimension(R.styleable.ClipImageView_radius_right_top, 0);
        float rightBottom = array.getDimension(R.styleable.ClipImageView_radius_right_bottom, 0);
        float leftBottom = array.getDimension(R.styleable.ClipImageView_radius_left_bottom, 0);
        radii[0] = radii[1] = leftTop;
        radii[2] = radii[3] = rightTop;
        radii[4] = radii[5] = rightBottom;
        radii[6] = radii[7] = leftBottom;

        array.recycle();

        clipPath = new Path();
        // Adds anti-aliasing and bitmap filtering to paints while drawing, which smooths the
        // curved clip edge.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
        setLayerType(LAYER_TYPE_HARDWARE,null);
    }
}
