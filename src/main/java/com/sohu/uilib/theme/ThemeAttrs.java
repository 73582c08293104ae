/*
 * Supports day and night restyling in two steps. First, the getXxxAttr helpers read a view's
 * inflation AttributeSet and pull out the theme-attribute id behind a "?"-style value for a given
 * platform attribute. Later, the applyXxx helpers resolve such an id against a Resources.Theme and
 * push the resulting drawable, text appearance or color onto a ThemeAware's view. Each apply
 * method reads one value from a single-entry TypedArray and recycles it afterwards.
 */
package com.sohu.uilib.theme;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 夜间模式
 */
public class ThemeAttrs {


    /**
     * Scans every attribute whose name resource equals rid; only a value starting with "?" counts,
     * and its remaining digits are parsed as the id, so "?123" gives 123. Returns -1 when no match
     * is a theme reference, and non-numeric text after "?" makes Integer.valueOf throw
     * NumberFormatException.
     */
    public static int resolveAttr(AttributeSet attrs, int rid) {
        for (int i =0; i< attrs.getAttributeCount(); i ++) {
            if (attrs.getAttributeNameResource(i) == rid) {
                String val = attrs.getAttributeValue(i);
                if (val != null && val.startsWith("?")) {
                    return Integer.valueOf(val.substring(1, val.length()));
                }
            }
        }
        return -1;
    }

    public static int getBackgroundAttr(AttributeSet attrs) {
        return resolveAttr(attrs, android.R.attr.background);
    }

    public static int getCheckMarkAttr(AttributeSet attrs) {
        return resolveAttr(attrs, android.R.attr.checkMark);
    }

    public static int getSrcAttr(AttributeSet attrs) {
        return resolveAttr(attrs, android.R.attr.src);
    }

    public static int getTextAppearanceAttr(AttributeSet attrs) {
        return resolveAttr(attrs, android.R.attr.textAppearance);
    }

    public static int getDividerAttr(AttributeSet attrs) {
        return resolveAttr(attrs, android.R.attr.divider);
    }

    public static int getTextColorAttr(AttributeSet attrs) {
        return resolveAttr(attrs, android.R.attr.textColor);
    }

    public static void applyBackground(ThemeAware themeAware, Resources.Theme theme, int rid) {
        // The array is recycled even when themeAware is null, so this method must finish reading
        // it before the recycle call.
        final TypedArray array = theme.obtainStyledAttributes(new int[]{rid});

        final Drawable drawable = array.getDrawable(0);
        if (themeAware != null) {
            themeAware.getView().setBackgroundDrawable(drawable);
        }
        array.recycle();
    }

    public static void applyImage(ThemeAware themeAware, Resources.Theme theme, int rid) {
        final TypedArray array = theme.obtainStyledAttributes(new int[]{rid});

        final Drawable drawable = array.getDrawable(0);
        // The instanceof test is on the ThemeAware object itself rather than on getView(), so the
        // image is only set when that object is an ImageView.
        if (themeAware != null && themeAware instanceof ImageView) {
            ((ImageView) themeAware.getView()).setImageDrawable(drawable);
        }
        array.recycle();
    }

    public static void applyTextAppearance(ThemeAware themeAware, Resources.Theme theme, int rid) {
        final TypedArray array = theme.obtainStyledAttributes(new int[]{rid});

        // Resolves to 0 when the theme does not define the attribute.
        final int resId = array.getResourceId(0, 0);
        if (themeAware != null && themeAware instanceof TextView) {
            ((TextView) themeAware.getView()).setTextAppearance(themeAware.getView().getContext(), resId);
        }
        array.recycle();
    }

    public static void applyTextColor(ThemeAware themeAware, Resources.Theme theme, int rid) {
        final TypedArray array = theme.obtainStyledAttributes(new int[]{rid});
        // Holds a color value despite its name, and falls back to 0, fully transparent, when the
        // attribute cannot be resolved.
        final int resId = array.getColor(0, 0);
        if (themeAware != null && themeAware instanceof TextView) {
            ((TextView) themeAware.getView()).setTextColor(resId);
        }
        array.recycle();
    }
}
