/*
 * Rounds the corners of a frame layout's children. dispatchDraw draws all children into an
 * offscreen layer, then paints a small wedge at each corner with a DST_OUT paint, which clears
 * those pixels before the layer is composited back. The four corner helpers share cornerRadius and
 * the mask paint set up in initPaints, which every constructor calls.
 */
package com.sohu.newsscadsdk.banner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundFrameLayout extends FrameLayout {

    private Paint maskPaint;
    private Paint clearPaint;
    /**
     * Used directly as pixels, not scaled by screen density; a value of zero or less skips all
     * four corners.
     */
    private int cornerRadius = 6;  // 默认圆角半径


    public RoundFrameLayout(Context context) {
        super(context);
        initPaints();
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        // 出于遮罩的Paint，颜色和模式很重要
        maskPaint = new Paint();
        maskPaint.setColor(Color.WHITE); // 颜色不重要，但Alpha通道很重要
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.FILL);
        // DST_OUT模式表示：只保留已存在绘制内容(Destination)中未被Source覆盖的区域
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // 作用于子View的Paint，用于创建离屏缓冲区
        clearPaint = new Paint();
        clearPaint.setXfermode(null); // 不需要特别的混合模式
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Without the layer, DST_OUT would also clear whatever the parent drew beneath this view,
        // leaving holes instead of rounded corners. Anything View.draw paints before dispatchDraw,
        // such as the background, lies outside the layer and keeps square corners.
        try {
            // 1. 保存当前画布状态并创建一个离屏缓冲区（Layer）
            canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), clearPaint,
                Canvas.ALL_SAVE_FLAG);

            // 2. 将所有子View内容绘制到这个离屏缓冲区上
            super.dispatchDraw(canvas);

            // 3. 在这个缓冲区上，使用 DST_OUT 模式绘制四个角的路径
            //    这些路径代表了“要从已绘制的内容中剔除（透明化）的区域”
            drawTopLeftCorner(canvas);
            drawTopRightCorner(canvas);
            drawBottomLeftCorner(canvas);
            drawBottomRightCorner(canvas);

            // 4. 将处理好的缓冲区合并回主画布，并恢复画布状态
            canvas.restore();
        } catch (Exception e) {
            // 绘制过程中的异常直接忽略
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 什么都不用在onDraw中做，所有逻辑都在dispatchDraw中处理
    }

    /**
     * 绘制左上角的遮罩路径
     */
    private void drawTopLeftCorner(Canvas canvas) {
        if (cornerRadius <= 0) {
            return;
        }

        Path path = new Path();

        // 从左上角开始，顺时针绘制一个填充整个角的区域
        path.moveTo(0, cornerRadius);
        path.lineTo(0, 0);
        path.lineTo(cornerRadius, 0);

        // 绘制圆弧，这是被保留下来的部分
        RectF arcRect = new RectF(0, 0, cornerRadius * 2, cornerRadius * 2);
        // For radius 6 the wedge runs from (0,6) to (0,0) to (6,0). It then follows the arc of the
        // 12-by-12 box from its top point at -90 degrees, sweeping -90 to its left point at 180
        // degrees, and closes back at (0,6), so only the area outside the arc is cleared.
        path.arcTo(arcRect, -90, -90);

        // 闭合路径，形成一个楔形
        path.close();

        // 使用DST_OUT模式绘制这个区域，就会将其从Layer上“扣除”
        canvas.drawPath(path, maskPaint);
    }

    /**
     * 绘制右上角的遮罩路径
     */
    private void drawTopRightCorner(Canvas canvas) {
        if (cornerRadius <= 0) {
            return;
        }

        int width = getWidth();
        Path path = new Path();

        // 从右上角开始，顺时针绘制
        path.moveTo(width - cornerRadius, 0);
        path.lineTo(width, 0);
        path.lineTo(width, cornerRadius);

        // 绘制圆弧
        RectF arcRect = new RectF(width - cornerRadius * 2, 0, width, cornerRadius * 2);
        // For radius 6 the arc runs from (width,6) at 0 degrees back to (width-6,0) at -90, which
        // closes the wedge.
        path.arcTo(arcRect, 0, -90);

        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * 绘制左下角的遮罩路径
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        if (cornerRadius <= 0) {
            return;
        }

        int height = getHeight();
        Path path = new Path();

        // 从左下角开始绘制
        path.moveTo(0, height - cornerRadius);
        path.lineTo(0, height);
        path.lineTo(cornerRadius, height);

        // 绘制圆弧
        RectF arcRect = new RectF(0, height - cornerRadius * 2, cornerRadius * 2, height);
        // For radius 6 the arc runs from (6,height) at 90 degrees to (0,height-6) at 180.
        path.arcTo(arcRect, 90, 90);

        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * 绘制右下角的遮罩路径
     */
    private void drawBottomRightCorner(Canvas canvas) {
        if (cornerRadius <= 0) {
            return;
        }

        int height = getHeight();
        int width = getWidth();
        Path path = new Path();

        // 从右下角开始绘制
        path.moveTo(width - cornerRadius, height);
        path.lineTo(width, height);
        path.lineTo(width, height - cornerRadius);

        // 绘制圆弧
        RectF arcRect = new RectF(width - cornerRadius * 2, height - cornerRadius * 2, width, height);
        // For radius 6 the arc runs from (width,height-6) at 0 degrees to (width-6,height) at 90.
        path.arcTo(arcRect, 0, 90);

        path.close();
        canvas.drawPath(path, maskPaint);
    }

}
