/*
 * Hands every caller one lazily created TextPaint, with anti-aliasing and bitmap filtering on and
 * a stroke width of 3.5.
 */
package com.sohu.businesslibrary.articleModel.danmuku.model.utils;

import android.graphics.Paint;
import android.text.TextPaint;

/**
 * 文本画笔工具类
 */
public class PaintUtils {
    private static TextPaint paint;

    public static TextPaint getPaint() {
        if (paint == null) {
            paint = new TextPaint();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setStrokeWidth(3.5f);
        }
        return paint;
    }


}
