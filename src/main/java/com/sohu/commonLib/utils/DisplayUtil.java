package com.sohu.commonLib.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sohu.commonLib.init.CommonLibrary;

/**
 * 屏幕尺寸与单位换算, 均按应用的 DisplayMetrics 计算
 */
public class DisplayUtil {

    private static Context context() {
        return CommonLibrary.getInstance().getApplication();
    }

    private static DisplayMetrics metrics() {
        return context().getResources().getDisplayMetrics();
    }

    public static int dip2px(float dpValue) {
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static int dp2px(float dpValue) {
        return dip2px(dpValue);
    }

    public static int dpToPx(float dpValue) {
        return dip2px(dpValue);
    }

    public static int px2dip(float pxValue) {
        return (int) (pxValue / metrics().density + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int) (spValue * metrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getDPi() {
        return metrics().densityDpi;
    }

    public static int getStatusBarHeight() {
        return getSystemDimension("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return getSystemDimension("navigation_bar_height");
    }

    /**
     * 虚拟导航栏高度: 屏幕真实高度减去可用高度, 没有导航栏时为 0
     */
    public static int getVirtualBarHeigh() {
        WindowManager wm = (WindowManager) context().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }
        DisplayMetrics real = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(real);
        return Math.max(0, real.heightPixels - getScreenHeight());
    }

    private static int getSystemDimension(String name) {
        Resources res = context().getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 颜色换成给定透明度(0~1), RGB 不变
     */
    public static int modifyColorAlpha(int color, float alpha) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * 未显示的 View 按不限尺寸测量, 返回 {宽, 高}
     */
    public static int[] unDisplayViewSize(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    public static int[] measureView(View view) {
        return unDisplayViewSize(view);
    }

    /**
     * 按给定宽度测量 View 的高度
     */
    public static int measureHeight(View view, int width) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }

    /**
     * 超过 length 个字符时截断并加 "..."
     */
    public static String getSubString(String text, int length) {
        if (text == null || text.length() <= length) {
            return text;
        }
        return text.substring(0, length) + "...";
    }

    /**
     * current 占 total 的百分比, total 不大于 0 时为 0
     */
    public static int getPercentage(int current, int total) {
        if (total <= 0) {
            return 0;
        }
        return Math.min(100, current * 100 / total);
    }

    /**
     * 正文首行让出 leadingView 的宽度加 margin, 用于标签和正文同行显示
     */
    public static void setTextViewLeadingMarginSpan(TextView textView, String content, View leadingView, int margin) {
        if (content == null) {
            content = "";
        }
        int first = measureView(leadingView)[0] + margin;
        SpannableString span = new SpannableString(content);
        span.setSpan(new LeadingMarginSpan.Standard(first, 0), 0, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(span);
    }

    /**
     * 对话框窗口宽度铺满, 内容置底
     */
    public static void adjustWindow(Window window) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }
}
