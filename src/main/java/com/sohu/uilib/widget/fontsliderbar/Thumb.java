package com.sohu.uilib.widget.fontsliderbar;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * FontSliderBar 上可拖动的圆形滑块, 中心为内圈颜色
 */
class Thumb {

    /**
     * 按下判定的范围为半径的这个倍数, 手指不必正好落在滑块上
     */
    private static final float TOUCH_ZONE_FACTOR = 2f;

    private final float y;
    private final float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x;
    private boolean pressed;

    Thumb(float x, float y, int color, int innerColor, float radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        paint.setColor(color);
        innerPaint.setColor(innerColor);
    }

    float getX() {
        return x;
    }

    void setX(float x) {
        this.x = x;
    }

    boolean isPressed() {
        return pressed;
    }

    void press() {
        pressed = true;
    }

    void release() {
        pressed = false;
    }

    boolean isInTargetZone(float touchX, float touchY) {
        float zone = radius * TOUCH_ZONE_FACTOR;
        return Math.abs(touchX - x) <= zone && Math.abs(touchY - y) <= zone;
    }

    void draw(Canvas canvas) {
        canvas.drawCircle(x, y, radius, paint);
        canvas.drawCircle(x, y, radius * 0.4f, innerPaint);
    }
}
