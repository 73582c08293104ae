/*
 * Draws the crop overlay for the avatar clipper: a translucent dark layer with a clear circular
 * hole, then a white circle outline around that hole. onDraw picks the circle centre first, and
 * getBackgroundBitmap then builds the overlay from getRectBitmap and getCenterBitmap. The DST_OUT
 * blend mode cuts the circle out of the dark layer. getCenterBitmap reads centerX and centerY, so
 * it depends on onDraw having set them first. The hole and the outline use the same radius, half
 * the view width minus circlePadding, so they line up.
 */
package com.sohu.quicknews.userModel.widge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.sohu.commonLib.utils.DensityUtils;

/**
 *
 * 剪切图片的布局，包括两个部分，中间是一个圆。四周则是半透明阴影。
 *
 * Desc:    修改头像剪切布局
 *
 */
public class ClipImageBorderView extends View {
    /**
     * 边框颜色
     */
    private int borderColor = Color.parseColor("#FFFFFF");
    /**
     * This value is taken as dp, and the constructor converts it to px; at a density of 3 it
     * becomes 6 px.
     */
    private int borderWidth = 2;
    public ClipImageBorderView(Context context) {
        this(context, null);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                borderWidth, getResources().getDisplayMetrics());
        paint = new Paint();
        paint.setAntiAlias(true);
        // This is the gap between the circle and the left and right edges. At a density of 3 it is
        // 60 px, so a 1080 px wide view gives a radius of 480.
        circlePadding = DensityUtils.dp2px(20.0F);
    }
    private Paint paint;
    private float centerX;
    private float centerY;
    private int horizontalPadding;
    private float circlePadding;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        centerX = getPivotX();
        centerY = getPivotY();
        // The pivot defaults to the view centre, but if either coordinate reads 0, the centre is
        // taken from the size instead. The int division truncates, so a width of 1081 gives 540.
        if(centerX == 0 || centerY == 0){
            centerX = getWidth() / 2;
            centerY = getHeight() / 2;
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawBitmap(getBackgroundBitmap(),0,0,null);

        // reset clears the DST_OUT xfermode that getBackgroundBitmap left on this shared paint;
        // otherwise the border stroke would erase pixels instead of painting them.
        paint.reset();
        // 绘制边框
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, getWidth() / 2
                - circlePadding, paint);
    }

    public void setHorizontalPadding(int mHorizontalPadding)
    {
        this.horizontalPadding = mHorizontalPadding;
    }


    private Bitmap getCenterBitmap(){
    //创建和画布一样大的bitmap
            //画圆,并保留交叉处
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // The circle is opaque black, so DST_OUT clears the overlay completely inside it; only the
        // alpha matters here, not the colour.
        canvas.drawCircle(centerX, centerY, getWidth() / 2- circlePadding, paint);


        return bitmap;
    }

    /**
     * 画矩形
     */
    private Bitmap getRectBitmap(){
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        //创建画布
        Canvas canvas = new Canvas(bitmap);
        //创建画笔
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //画笔颜色
        paint.setColor(Color.parseColor("#70000000"));
        //画矩形
        canvas.drawRect(0,0, getWidth(), getHeight(), paint);
        return bitmap;
    }
    public Bitmap getBackgroundBitmap(){
        //创建和画布一样大的bitmap
        Bitmap center = getCenterBitmap();
        Bitmap rect = getRectBitmap();
        //创建画布
        Canvas canvas = new Canvas(rect);
        // DST_OUT keeps the destination only where the source is transparent, so the rectangle is
        // erased inside the circle and kept everywhere else.
        PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        paint.setXfermode(mode);
        //画
        canvas.drawBitmap(center, 0, 0, paint);
        return rect;
    }
}
