package com.sohu.commonLib.utils;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.commonLib.init.CommonLibrary;

/**
 * 尺寸换算与测量; 与 DisplayUtil 相同的换算都交给 DisplayUtil
 */
public class DensityUtils {

    public static int dp2px(float dpValue) {
        return DisplayUtil.dip2px(dpValue);
    }

    public static int dip2px(float dpValue) {
        return DisplayUtil.dip2px(dpValue);
    }

    public static int dipToPx(float dpValue) {
        return DisplayUtil.dip2px(dpValue);
    }

    public static int dpToPx(float dpValue) {
        return DisplayUtil.dip2px(dpValue);
    }

    public static float dpToFloat(float dpValue) {
        return dpValue * CommonLibrary.getInstance().getApplication().getResources().getDisplayMetrics().density;
    }

    public static int px2dp(float pxValue) {
        return DisplayUtil.px2dip(pxValue);
    }

    public static int toDp(float pxValue) {
        return DisplayUtil.px2dip(pxValue);
    }

    public static int getScreenWidth() {
        return DisplayUtil.getScreenWidth();
    }

    public static int getScreenHeight() {
        return DisplayUtil.getScreenHeight();
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static Point getScreenSize() {
        return new Point(DisplayUtil.getScreenWidth(), DisplayUtil.getScreenHeight());
    }

    public static int getStatusBarHeight() {
        return DisplayUtil.getStatusBarHeight();
    }

    public static int getNavigationBarHeight() {
        return DisplayUtil.getNavigationBarHeight();
    }

    public static int getDensityDpi() {
        return DisplayUtil.getDPi();
    }

    public static int applyAlpha(int color, float alpha) {
        return DisplayUtil.modifyColorAlpha(color, alpha);
    }

    public static void adjustWindowLayout(Window window) {
        DisplayUtil.adjustWindow(window);
    }

    public static int[] measureView(View view) {
        return DisplayUtil.measureView(view);
    }

    public static int measureViewHeight(View view, int width) {
        return DisplayUtil.measureHeight(view, width);
    }

    /**
     * 按图片宽高比算出 View 在给定宽度下的高度; 没有图片或尺寸时退回测量值
     */
    public static int getScaledHeight(View view, int width) {
        if (view instanceof ImageView) {
            Drawable d = ((ImageView) view).getDrawable();
            if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
                return width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
            }
        }
        return DisplayUtil.measureHeight(view, width);
    }

    public static int calcViewHeight(View view, int width) {
        return getScaledHeight(view, width);
    }

    public static boolean isViewVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE && view.getLocalVisibleRect(new Rect());
    }

    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = width;
            view.setLayoutParams(lp);
        }
    }

    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    public static String truncate(String text, int length) {
        return DisplayUtil.getSubString(text, length);
    }

    public static String truncateText(String text, int length) {
        return DisplayUtil.getSubString(text, length);
    }

    public static String ellipsize(String text, int length) {
        return DisplayUtil.getSubString(text, length);
    }

    /**
     * 字节长度, 非 ASCII 字符按 2 个计
     */
    public static int getByteLength(String text) {
        if (text == null) {
            return 0;
        }
        int len = 0;
        for (int i = 0; i < text.length(); i++) {
            len += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return len;
    }

    public static int getTextLength(String text) {
        return getByteLength(text);
    }

    public static int getPercent(int current, int total) {
        return DisplayUtil.getPercentage(current, total);
    }

    public static int percent(int current, int total) {
        return DisplayUtil.getPercentage(current, total);
    }

    public static void setTextWithLeadingView(TextView textView, String content, View leadingView, int margin) {
        DisplayUtil.setTextViewLeadingMarginSpan(textView, content, leadingView, margin);
    }

    public static void setFlagTextLayout(TextView textView, String content, View leadingView, int margin) {
        DisplayUtil.setTextViewLeadingMarginSpan(textView, content, leadingView, margin);
    }

    /**
     * 两段文字各用自己的颜色和字号资源, 拼成一段
     */
    public static CharSequence buildStyledText(Context context, String first, String second,
                                               int firstColorRes, int secondColorRes,
                                               int firstSizeRes, int secondSizeRes) {
        first = first == null ? "" : first;
        second = second == null ? "" : second;
        SpannableStringBuilder builder = new SpannableStringBuilder(first + second);
        int split = first.length();
        int end = builder.length();
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(firstColorRes)), 0, split, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(firstSizeRes)), 0, split, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(secondColorRes)), split, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(secondSizeRes)), split, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
