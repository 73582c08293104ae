/*
 * Paints one danmaku item per draw call on a channel row. draw first kills items whose speed
 * truncates to zero and lets updatePosition move any item still alive. It then returns early when
 * everything is hidden, or when a display type 50 item is hidden as fixed; otherwise the optional
 * background drawable is drawn and the text over it. The text paint is static and shared by every
 * painter, and drawText resets its size, colour and style for each item. Subclasses supply
 * movement by overriding updatePosition, which does nothing here.
 */
package com.sohu.businesslibrary.articleModel.danmuku.model.painter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.sohu.businesslibrary.articleModel.danmuku.model.DanMuModel;
import com.sohu.businesslibrary.articleModel.danmuku.model.channel.DanMuChannel;
import com.sohu.businesslibrary.articleModel.danmuku.model.utils.PaintUtils;

/**
 * 弹幕默认绘制器
 */
public class DanMuPainter extends IDanMuPainter {
    /**
     * Shared with every PaintUtils caller, since getPaint returns one instance; a change made here
     * is seen everywhere.
     */
    protected static TextPaint textPaint = PaintUtils.getPaint();
    protected static RectF tempRect = new RectF();

    private boolean hideAll = false;
    /**
     * Affects only items whose display type is 50; other items are still painted when this is set.
     */
    private boolean hideFixed = false;

    @Override
    public void reset() {
        //do nothing
    }

    private void updateIfAlive(DanMuModel view, DanMuChannel channel) {
        if (view.isAlive()) {
            updatePosition(view, channel);
        }
    }

    @Override
    public void draw(Canvas canvas, DanMuModel view, DanMuChannel channel) {
        // The cast truncates, so a speed of 0.6 also counts as zero and the item is marked dead
        // before it moves.
        if ((int) view.getSpeed() == 0) {
            view.setAlive(false);
        }
        // Runs before the hide checks, so hidden items keep moving and can expire while nothing is
        // painted.
        updateIfAlive(view, channel);
        if (hideAll) {
            return;
        }

        if (view.getDisplayType() == 50 && hideFixed) {
            return;
        }

        drawContent(canvas, view, channel);
    }

    @Override
    public void setAlpha(int alpha) {
        //do nothing
    }

    @Override
    public void setHideAll(boolean hideAll) {
        this.hideAll = hideAll;
    }

    @Override
    public void setHideFixed(boolean hideFixed) {
        this.hideFixed = hideFixed;
    }

    protected void drawContent(Canvas canvas, DanMuModel view, DanMuChannel channel) {
        if (view.textBackground != null) {
            drawBackground(view, canvas, channel);
        }
        if (!TextUtils.isEmpty(view.text)) {
            drawText(view, canvas, channel);
        }
    }

    /**
     * 绘制普通文本
     *
     * @param view
     * @param canvas
     * @param channel
     */
    protected void drawText(DanMuModel view, Canvas canvas, DanMuChannel channel) {
        if (TextUtils.isEmpty(view.text)) {
            return;
        }
        DanMuPainter.textPaint.setTextSize(view.textSize);
        DanMuPainter.textPaint.setColor(view.textColor);
        DanMuPainter.textPaint.setStyle(Paint.Style.FILL);

        CharSequence text = view.text;
        // Width is the measured text width rounded up, e.g. 120.3 becomes 121, so text without
        // line breaks stays on one line.
        StaticLayout layout = new StaticLayout(text, DanMuPainter.textPaint, (int) Math.ceil(StaticLayout.getDesiredWidth(text, DanMuPainter.textPaint)), Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        float x = view.getX() + view.textBackgroundPaddingLeft;
        // Centres the layout in the row: y 200, channel height 60 and layout height 30 give 200 +
        // 30 - 15 = 215.
        float y = (int) view.getY() + channel.height / 2 - layout.getHeight() / 2;
        canvas.save();
        canvas.translate((int) x, y);
        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * 绘制弹幕背景
     *
     * @param view
     * @param canvas
     * @param channel
     */
    protected void drawBackground(DanMuModel view, Canvas canvas, DanMuChannel channel) {
        StaticLayout layout = new StaticLayout(view.text, DanMuPainter.textPaint, (int) Math.ceil(StaticLayout.getDesiredWidth(view.text, DanMuPainter.textPaint)), Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        int h = layout.getHeight() + view.textBackgroundPaddingTop + view.textBackgroundPaddingBottom;
        float y = view.getY() + ((channel.height - h) / 2);
        float x = view.getX();

        // The box starts at getX and spans text width plus both paddings: x 100, width 80 and
        // paddings of 10 each give a right edge of 200.
        Rect rect = new Rect((int) x, (int) y, (int) (x + layout.getWidth() + view.textBackgroundPaddingLeft + view.textBackgroundPaddingRight), (int) (y + h));
        view.textBackground.setBounds(rect);
        view.textBackground.draw(canvas);
    }

    /**
     * 更新弹幕位置，子类可重写该方法
     *
     * @param view
     * @param channel
     */
    protected void updatePosition(DanMuModel view, DanMuChannel channel) {
    }
}
