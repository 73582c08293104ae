package com.sohu.quicknews.articleModel.widget.hotTopic.foot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * 弧形的尾部：露出的区域画成一个向左鼓起的贝塞尔弧，弧里竖排提示文字，
 * 拉够距离后文字换成松手提示。
 */
public class BezierFooterDrawer extends BaseFooterDrawer {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String normalString = "";
    private String eventString = "";

    private BezierFooterDrawer(Context context, int backgroundColor) {
        backgroundPaint.setColor(backgroundColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 60dp of pull fires the event.
        eventDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void drawFooter(Canvas canvas, RectF rect, boolean eventReady) {
        if (rect.width() <= 0) {
            return;
        }
        // The arc bulges out to the left by half of the uncovered width.
        path.reset();
        path.moveTo(rect.right, rect.top);
        path.lineTo(rect.left + rect.width() / 2, rect.top);
        path.quadTo(rect.left - rect.width() / 2, rect.centerY(), rect.left + rect.width() / 2, rect.bottom);
        path.lineTo(rect.right, rect.bottom);
        path.close();
        canvas.drawPath(path, backgroundPaint);

        String text = eventReady ? eventString : normalString;
        if (text == null || text.isEmpty()) {
            return;
        }
        // One character per line, centred in the uncovered area.
        float lineHeight = textPaint.getTextSize() * 1.2f;
        float y = rect.centerY() - lineHeight * (text.length() - 1) / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
        float x = rect.left + rect.width() * 3 / 4;
        for (int i = 0; i < text.length(); i++) {
            canvas.drawText(text, i, i + 1, x, y + i * lineHeight, textPaint);
        }
    }

    public static class Builder {
        private final Context context;
        private final int backgroundColor;
        private String normalString;
        private String eventString;
        private int textColor;
        private float textSize = 11f;

        public Builder(Context context, int backgroundColor) {
            this.context = context;
            this.backgroundColor = backgroundColor;
        }

        public Builder setNormalString(String normalString) {
            this.normalString = normalString;
            return this;
        }

        public Builder setEventString(String eventString) {
            this.eventString = eventString;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * @param textSize in sp
         */
        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public BezierFooterDrawer build() {
            BezierFooterDrawer drawer = new BezierFooterDrawer(context, backgroundColor);
            drawer.normalString = normalString;
            drawer.eventString = eventString;
            drawer.textPaint.setColor(textColor);
            drawer.textPaint.setTextSize(textSize * context.getResources().getDisplayMetrics().scaledDensity);
            return drawer;
        }
    }
}
