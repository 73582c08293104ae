/*
 * An image view that rounds chosen corners by painting, after the image, filled corner patches in
 * roundColor over the area outside a quarter circle of the given radius. It only looks rounded
 * when roundColor matches what lies behind the view. The model value picks the corners; width and
 * height are cached in onLayout, and the corner paths are rebuilt from them on every draw. The
 * patch color comes from a fixed int, from a ColorStateList tracked through drawable state, or by
 * default from the skin's normal background color.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonlibrary.R;

public class UIRoundImageView extends AppCompatImageView implements Drawable.Callback {

    public static final int MODEL_TOP = 1;
    public static final int MODEL_LEFT = 2;
    public static final int MODEL_RIGHT =3;
    public static final int MODEL_BOTTOM = 4;
    public static final int MODEL_NONE = 5;
    public static final int MODEL_TOP_LEFT = 6;
    public static final int MODEL_TOP_RIGHT = 7;
    public static final int MODEL_ALL = 8;

    /**
     * Corner selection; MODEL_NONE, and any value not handled in onDraw's switch, draws no
     * patches.
     */
    private int model = MODEL_NONE;
    /**
     * Radius in pixels; XML values arrive in pixels, while setRadius passes its argument through
     * DisplayUtil.dp2px.
     */
    private float radius;
    private float width,height;
    Path topLeftPath,bottomLeftPath,topRightPath,bottomRightPath;
    Paint paint;
    int roundColor = InfoNewsSkinManager.getSkinColor(R.color.cl_bg_normal);
    ColorStateList roundColorStateList;
    /**
     * Once an int color is set, drawableStateChanged stops taking colors from the state list.
     */
    boolean roundColorSet;


    public UIRoundImageView(Context context) {
        super(context);
    }

    public UIRoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public UIRoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void initPaint() {
        // The paint is created lazily once, but its color is refreshed on every draw, so a changed
        // roundColor shows after invalidate.
        if(paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(roundColor);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        roundColor = InfoNewsSkinManager.getSkinColor(R.color.cl_bg_normal);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UIRoundImageView);
        model  = ta.getInt(R.styleable.UIRoundImageView_UIRoundModel, MODEL_NONE);
        // A radius of 0 passes the size check in onDraw but gives empty patches, so nothing
        // visible is painted.
        radius = ta.getDimensionPixelSize(R.styleable.UIRoundImageView_UIRoundRadius,0);
        //此处不需要转换
        ta.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Picks the color for the current drawable state, falling back to the skin background
        // color, and redraws only when the list actually varies by state.
        if(!roundColorSet && roundColorStateList != null){
            roundColor = roundColorStateList.getColorForState(getDrawableState(), InfoNewsSkinManager.getSkinColor(R.color.cl_bg_normal));
            if(roundColorStateList.isStateful()) {
                invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        initPaint();
        // Patches are drawn only when both sides exceed twice the radius; for example, a 100×60
        // view with radius 30 draws nothing, since 60 is not greater than 60.
        if(model != MODEL_NONE && width > radius*2 && height > radius*2) {
            switch (model){
                case MODEL_ALL:
                    buildBottomLeftPath();
                    buildTopLeftPath();
                    buildTopRightPath();
                    buildBottomRightPath();
                    canvas.drawPath(bottomLeftPath, paint);
                    canvas.drawPath(topLeftPath, paint);
                    canvas.drawPath(topRightPath, paint);
                    canvas.drawPath(bottomRightPath, paint);
                    break;

                case MODEL_TOP:
                    buildTopRightPath();
                    buildTopLeftPath();
                    canvas.drawPath(topLeftPath, paint);
                    canvas.drawPath(topRightPath, paint);
                    break;
                case MODEL_LEFT:
                    buildBottomLeftPath();
                    buildTopLeftPath();
                    canvas.drawPath(topLeftPath, paint);
                    canvas.drawPath(bottomLeftPath, paint);
                    break;
                case MODEL_RIGHT:
                    buildTopRightPath();
                    buildBottomRightPath();
                    canvas.drawPath(topRightPath, paint);
                    canvas.drawPath(bottomRightPath, paint);
                    break;
                case MODEL_BOTTOM:
                    buildBottomLeftPath();
                    buildBottomRightPath();
                    canvas.drawPath(bottomLeftPath, paint);
                    canvas.drawPath(bottomRightPath, paint);
                    break;

                case MODEL_TOP_LEFT:
                    buildTopLeftPath();
                    canvas.drawPath(topLeftPath, paint);
                    break;
                case MODEL_TOP_RIGHT:
                    buildTopRightPath();
                    canvas.drawPath(topRightPath, paint);
                    break;

                case MODEL_NONE:
                default:
                    break;

            }
        }
        canvas.restore();
    }

    /**
     * Bottom-left patch: the arc on the oval (0, h-2r, 2r, h) starts a new contour at 90°, the
     * point (r, h), and sweeps to (0, h-r); the line to the corner (0, h) and the close then
     * enclose the area outside the arc.
     */
    public void buildBottomLeftPath() {
        bottomLeftPath = new Path();
        bottomLeftPath.moveTo(0,height);
        bottomLeftPath.lineTo(radius,height);
        RectF rectF = new RectF(0, height-2*radius, 2*radius, height);
        bottomLeftPath.arcTo(rectF,90,90,true);
        bottomLeftPath.lineTo(0,height);
        bottomLeftPath.close();
    }


    /**
     * Top-left patch: the arc runs from (0, r) to (r, 0), then the line to (0, 0) and the close
     * finish the patch.
     */
    public void buildTopLeftPath() {
        topLeftPath = new Path();
        topLeftPath.moveTo(0,0);
        topLeftPath.lineTo(radius,0);
        RectF rectF = new RectF(0, 0, 2*radius, 2*radius);
        topLeftPath.arcTo(rectF,180,90,true);
        topLeftPath.lineTo(0,0);
        topLeftPath.close();
    }


    /**
     * Top-right patch: the arc goes from (w-r, 0) at -90° to (w, r), then to the corner (w, 0).
     */
    public void buildTopRightPath() {
        topRightPath = new Path();
        topRightPath.moveTo(width,0);
        topRightPath.lineTo(width-radius,0);
        RectF rectF = new RectF(width-2*radius, 0, width, 2*radius);
        topRightPath.arcTo(rectF,-90,90,true);
        topRightPath.lineTo(width,0);
        topRightPath.close();
    }

    /**
     * Bottom-right patch: the arc goes from (w, h-r) at 0° to (w-r, h), then to the corner (w, h).
     */
    public void buildBottomRightPath() {
        bottomRightPath = new Path();
        bottomRightPath.moveTo(width,height);
        bottomRightPath.lineTo(width,height-radius);
        RectF rectF = new RectF(width-2*radius, height-2*radius, width, height);
        bottomRightPath.arcTo(rectF,0,90,true);
        bottomRightPath.lineTo(width,height);
        bottomRightPath.close();
    }

    public float getRadius() {        return radius;    }
    public void setRadius(float radius) {
        // Treats the argument as dp, unlike the XML radius; the new value applies on the next
        // draw.
        this.radius = DisplayUtil.dp2px(radius);
        invalidate();
    }

    public void setRoundColor(int color) {
        // A fixed color that also stops state-list updates from then on.
        roundColorSet = true;
        this.roundColor = color;
        invalidate();
    }
    public void setRoundColor(ColorStateList roundColor){
        // Applies the list's color for the current state at once; roundColorSet is not cleared, so
        // after an earlier int color the list is not consulted on later state changes.
        this.roundColorStateList = roundColor;
        this.roundColor = roundColorStateList.getColorForState(getDrawableState(), InfoNewsSkinManager.getSkinColor(R.color.cl_bg_normal));
        invalidate();
    }

    public void setRoundModel(int model) {
        // Redraws so the new corner set shows at once.
        this.model = model;
        invalidate();
    }


}
