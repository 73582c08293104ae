/*
 * Draws a semi-transparent dark mask over the whole view with a transparent circular hole, then
 * strokes a border ring around that hole. The hole comes from painting an opaque disc into one
 * bitmap and a full-size mask into another, then drawing the disc onto the mask with DST_OUT so
 * the disc's area is erased. Both circles share one center and radius (half the width minus
 * circlePadding), so the ring sits on the hole's edge. onDraw rebuilds both bitmaps at the current
 * view size on every pass.
 */
package com.sohu.businesslibrary.userModel.widge;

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

import com.sohu.commonLib.utils.DisplayUtil;

/**
 * 图片裁剪上显示圆形边框和半透明遮罩的控件
 *
 */
public class ClipImageBorderView extends View {
    /**
     * 圆心横坐标
     */
    private float centerX;
    /**
     * 圆心纵坐标
     */
    private float centerY;

    /**
     * 边框的颜色，默认为白色
     */
    private int borderColor = Color.parseColor("#FFFFFF");
    /**
     * 边框宽度 单位dp
     */
    private int borderWidth = 2;
    private Paint paint;
    private int horizontalPadding;

    /**
     * Gap in px between each side edge and the circle, from 20dp; radius = width / 2 -
     * circlePadding, e.g. width 1080 and padding 60 gives radius 480.
     */
    private float circlePadding;


    public ClipImageBorderView(Context context) {
        this(context, null);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ClipImageBorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 边框宽度 dp --> px
        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                borderWidth, getResources().getDisplayMetrics());
        //画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        circlePadding = DisplayUtil.dip2px(20.0F);
    }


    //创建中间剪切的bitmap
    private Bitmap getCenterBitmap() {
        // Bitmap.createBitmap throws on a zero width or height, so this must only run once the
        // view has been laid out.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.BLACK);
        // getWidth() / 2 is integer division before the float subtraction, e.g. width 1081 gives
        // 540 - circlePadding.
        canvas.drawCircle(centerX, centerY, getWidth() / 2 - circlePadding ,p);
        return bitmap;
    }

    //创建四周矩形bitmap
    private Bitmap getRectBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.parseColor("#70000000"));
        canvas.drawRect(0, 0, getWidth(), getHeight(), p);
        return bitmap;
    }

    public Bitmap getBackgroundBitmap() {
        Bitmap centerBitmap = getCenterBitmap();
        Bitmap rectBitmap = getRectBitmap();

        Canvas canvas = new Canvas(rectBitmap);
        // DST_OUT keeps the mask only where the drawn disc is transparent, so only the disc's
        // alpha matters, not its black color.
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        // The xfermode is left on the shared paint; onDraw calls paint.reset() afterwards so the
        // border stroke is not drawn with DST_OUT.
        paint.setXfermode(porterDuffXfermode);
        canvas.drawBitmap(centerBitmap, 0, 0, paint);
        return rectBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the view's pivot as the circle center; if either coordinate is 0, both fall back to
        // half the width and height.
        centerX = this.getPivotX();
        centerY = this.getPivotY();
        if(centerX == 0 || centerY == 0){
            centerX = this.getWidth() / 2;
            centerY = this.getHeight() / 2;
        }

        paint.setStyle(Paint.Style.FILL);
        // Drawn with a null paint, so the DST_OUT paint does not affect the view's own canvas.
        canvas.drawBitmap(getBackgroundBitmap(), 0, 0, null);

        paint.reset();
        // 绘制边框颜色
        paint.setColor(borderColor);
        // 设置画笔画出来是空心的
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);

        // 绘制圆形
        canvas.drawCircle(centerX, centerY, getWidth() / 2 - circlePadding, paint);
    }

    public void setHorizontalPadding(int mHorizontalPadding) {
        this.horizontalPadding = mHorizontalPadding;
    }


}
