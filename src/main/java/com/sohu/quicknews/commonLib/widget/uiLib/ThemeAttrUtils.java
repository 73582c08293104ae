/*
 * Reads theme-attribute references out of XML AttributeSets and applies values resolved from a
 * Theme to ThemeableView wrappers. The get methods look for one framework attribute whose raw
 * value starts with "?" and return the attribute id after it, or -1. The apply methods then look
 * that id up in a Theme through obtainStyledAttributes, set a background, image, text appearance
 * or color on the wrapped view, and recycle the TypedArray afterwards.
 */
package com.sohu.quicknews.commonLib.widget.uiLib;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

public class ThemeAttrUtils {

    /**
     * Scans every attribute for the given framework attribute id, so a raw value such as "?123"
     * yields 123. Literal values and "@" references are skipped, and -1 means no theme reference
     * was found. A suffix that is not a number makes Integer.valueOf throw NumberFormatException.
     */
    public static int resolveThemeAttr(AttributeSet attrs, int attr) {
        int count = attrs.getAttributeCount();
        for (int i = 0; i < count; i++) {
            if (attrs.getAttributeNameResource(i) == attr) {
                String value = attrs.getAttributeValue(i);
                if (value != null && value.startsWith("?")) {
                    return Integer.valueOf(value.substring(1, value.length()));
                }
            }
        }
        return -1;
    }

    public static int getBackgroundAttr(AttributeSet attrs) {
        return resolveThemeAttr(attrs, android.R.attr.background);
    }

    public static int getCheckMarkAttr(AttributeSet attrs) {
        return resolveThemeAttr(attrs, android.R.attr.checkMark);
    }

    public static int getSrcAttr(AttributeSet attrs) {
        return resolveThemeAttr(attrs, android.R.attr.src);
    }

    public static int getTextAppearanceAttr(AttributeSet attrs) {
        return resolveThemeAttr(attrs, android.R.attr.textAppearance);
    }

    public static int getDividerAttr(AttributeSet attrs) {
        return resolveThemeAttr(attrs, android.R.attr.divider);
    }

    public static int getTextColorAttr(AttributeSet attrs){
        return resolveThemeAttr(attrs, android.R.attr.textColor);
    }

    public static void applyBackgroundDrawable(ThemeableView themedView, Resources.Theme theme, int attr) {
        // A one-entry array puts the requested attribute at index 0. The drawable is read before
        // the null check, and the array is recycled whether or not a view is set.
        TypedArray ta = theme.obtainStyledAttributes(new int[]{attr});
        Drawable drawable = ta.getDrawable(0);
        if (themedView != null) {
            themedView.getView().setBackgroundDrawable(drawable);
        }
        ta.recycle();
    }

    public static void applyImageDrawable(ThemeableView themedView, Resources.Theme theme, int attr) {
        TypedArray ta = theme.obtainStyledAttributes(new int[]{attr});
        Drawable drawable = ta.getDrawable(0);
        if (themedView != null && themedView instanceof ImageView) {
            ((ImageView) themedView.getView()).setImageDrawable(drawable);
        }
        ta.recycle();
    }

    public static void applyTextAppearance(ThemeableView themedView, Resources.Theme theme, int attr) {
        TypedArray ta = theme.obtainStyledAttributes(new int[]{attr});
        // A missing resource yields 0, and that 0 is still passed to setTextAppearance.
        int resId = ta.getResourceId(0, 0);
        if (themedView != null && themedView instanceof TextView) {
            ((TextView) themedView.getView()).setTextAppearance(themedView.getView().getContext(), resId);
        }
        ta.recycle();
    }

    public static void applyTextColor(ThemeableView themedView, Resources.Theme theme, int attr) {
        TypedArray ta = theme.obtainStyledAttributes(new int[]{attr});
        // Falls back to 0, which is fully transparent, when the theme does not resolve the
        // attribute.
        int color = ta.getColor(0, 0);
        if (themedView != null && themedView instanceof TextView) {
            ((TextView) themedView.getView()).setTextColor(color);
        }
        ta.recycle();
    }
}
