/*
 * Builds GradientDrawable shapes and StateListDrawable selectors for backgrounds, and tints
 * drawables. Wherever a unit argument appears, 1 means the sizes are dp and go through
 * DisplayUtil.dp2px. Any other unit uses them as pixels unchanged. The state helpers list the
 * pressed state before the fallback states.
 */
package com.sohu.uilib.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.utils.DisplayUtil;

/**
 * Drawable-生成类
 */
public class DrawableUtils {

   /**
    * 生成一个圆角矩形背景
    */
    public static Drawable createCornerDrawable(int unit, int fillColor, float leftTopRadius,
                                                float rightTopRadius, float leftBottomRadius, float rightBottomRadius){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        // setCornerRadii takes x and y radius pairs ordered top-left, top-right, bottom-right,
        // bottom-left. So rightBottomRadius fills indexes 4 and 5 even though leftBottomRadius
        // comes first in the parameters.
        float[] radiusArray = new float[8];
        if (unit == 1) {
            radiusArray[0] = DisplayUtil.dp2px(leftTopRadius);
            radiusArray[1] = DisplayUtil.dp2px(leftTopRadius);
            radiusArray[2] = DisplayUtil.dp2px(rightTopRadius);
            radiusArray[3] = DisplayUtil.dp2px(rightTopRadius);
            radiusArray[4] = DisplayUtil.dp2px(rightBottomRadius);
            radiusArray[5] = DisplayUtil.dp2px(rightBottomRadius);
            radiusArray[6] = DisplayUtil.dp2px(leftBottomRadius);
            radiusArray[7] = DisplayUtil.dp2px(leftBottomRadius);
        } else {
            radiusArray[0] = leftTopRadius;
            radiusArray[1] = leftTopRadius;
            radiusArray[2] = rightTopRadius;
            radiusArray[3] = rightTopRadius;
            radiusArray[4] = rightBottomRadius;
            radiusArray[5] = rightBottomRadius;
            radiusArray[6] = leftBottomRadius;
            radiusArray[7] = leftBottomRadius;
        }
        drawable.setCornerRadii(radiusArray);
        return drawable;
    }

    /**
     * 加载StateListDrawable资源并设置当前状态的圆角
     */
    public static Drawable loadRoundedDrawable(int bgId, int unit, float radius) {
        // mutate gives this drawable its own state, so changing the radius does not alter other
        // drawables loaded from the same resource.
        Drawable normal = BaseApplication.mContext.getResources().getDrawable(bgId).mutate();
        // The resource must be a selector; any other drawable type throws ClassCastException here.
        StateListDrawable queryStateCheckable = (StateListDrawable) normal;
        // Only the child drawn for the current state is rounded, and only when it is a
        // GradientDrawable; other states keep their radius.
        if (queryStateCheckable.getCurrent() instanceof GradientDrawable) {
            if (unit == 1) {
                ((GradientDrawable) queryStateCheckable.getCurrent()).setCornerRadius(DisplayUtil.dp2px(radius));
            } else {
                ((GradientDrawable) queryStateCheckable.getCurrent()).setCornerRadius(radius);
            }
        }
        return normal;
    }

    /**
     * 生成圆角背景
     */
    public static Drawable createRoundedDrawable(int unit, int fillColor, float radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(fillColor);
        if (unit == 1) {
            shape.setCornerRadius(DisplayUtil.dp2px(radius));
        } else {
            shape.setCornerRadius(radius);
        }
        return shape;
    }

    /**
     * 生成带描边的圆角背景
     */
    public static Drawable createStrokedDrawable(int unit, int fillColor, float cornerRadius, int strokeColor, float strokeWidth) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(fillColor);
        if (unit == 1) {
            shape.setCornerRadius(DisplayUtil.dp2px(cornerRadius));
            shape.setStroke(DisplayUtil.dp2px(strokeWidth), strokeColor);
        } else {
            shape.setCornerRadius(cornerRadius);
            // The pixel width is truncated to int, so 1.8 becomes a 1 px stroke.
            shape.setStroke((int) strokeWidth, strokeColor);
        }
        return shape;
    }

    public static Drawable createShadowPressedDrawable(int unit, int fillColor, float cornerRadius) {
        //填充色
        Drawable normal = createRoundedDrawable(unit, fillColor, cornerRadius);
        // Black with alpha 0x20, about 12.5% opacity, laid over the fill to darken it while
        // pressed.
        int shadowColor = Color.parseColor("#20000000");
        Drawable shadow = createRoundedDrawable(unit, shadowColor, cornerRadius);
        LayerDrawable pressed = new LayerDrawable(new Drawable[]{normal, shadow});
        StateListDrawable result = new StateListDrawable();
        // StateListDrawable picks the first matching entry, so pressed must be added before the
        // wildcard, which matches any state.
        result.addState(new int[]{android.R.attr.state_pressed}, pressed);
        result.addState(StateSet.WILD_CARD, normal);
        return result;
    }

    /**
     *创建state状态的backgound颜色
     */
    public static Drawable createStateColorDrawable(int normalColor, int pressedColor,int unableColor,
                                                    int unit,float radius){
        GradientDrawable normal = new GradientDrawable();
        GradientDrawable pressed = new GradientDrawable();
        GradientDrawable unable = new GradientDrawable();
        normal.setColor(normalColor);
        pressed.setColor(pressedColor);
        unable.setColor(unableColor);
        if (unit == 1) {
            normal.setCornerRadius(DisplayUtil.dp2px(radius));
            pressed.setCornerRadius(DisplayUtil.dp2px(radius));
            unable.setCornerRadius(DisplayUtil.dp2px(radius));
        } else {
            normal.setCornerRadius(radius);
            pressed.setCornerRadius(radius);
            unable.setCornerRadius(radius);
        }
        StateListDrawable result = new StateListDrawable();
        // Order decides the match: pressed first, then enabled, and the wildcard last catches
        // views that are neither, i.e. disabled.
        result.addState(new int[]{android.R.attr.state_pressed}, pressed);
        result.addState(new int[]{android.R.attr.state_enabled}, normal);
        result.addState(StateSet.WILD_CARD, unable);
        return result;
    }

    public static Drawable createStateDrawable(Drawable normalDrawable,Drawable pressedDrawable,
                                               Drawable ableDrawable){
        // ableDrawable is the fallback shown when the view is neither pressed nor enabled.
        StateListDrawable result = new StateListDrawable();
        result.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        result.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
        result.addState(StateSet.WILD_CARD, ableDrawable);
        return result;
    }

    /**
     * 为Drawable着色
     */
    public static Drawable tintDrawable(ImageView target, Drawable src, int tintColor) {
        // wrap makes the drawable tintable on every API level, and mutate keeps the tint from
        // spreading to other users of the same source state.
        Drawable tintable = DrawableCompat.wrap(src).mutate();
        // A null target is allowed; the tinted drawable is still returned.
        if (target != null) {
            target.setImageDrawable(tintable);
        }
        DrawableCompat.setTint(tintable, tintColor);
        return tintable;
    }

}
