/*
 * Reads one theme attribute and applies it to the view behind a ThemeCallback. It also finds which
 * theme attribute an XML attribute refers to through "?". Each set method resolves resId against
 * the theme into a TypedArray, applies the value, then recycles the array.
 */
package com.sohu.uilib.theme;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewAttributeUtil {

    public static void setBackgroundFromTheme(ThemeCallback themeable, Resources.Theme theme, int resId) {
        TypedArray array = theme.obtainStyledAttributes(new int[]{resId});
        Drawable background = array.getDrawable(0);
        if (themeable != null) {
            themeable.getView().setBackgroundDrawable(background);
        }
        array.recycle();
    }

    public static void setImageFromTheme(ThemeCallback themeable, Resources.Theme theme, int resId) {
        TypedArray array = theme.obtainStyledAttributes(new int[]{resId});
        Drawable image = array.getDrawable(0);
        // The type check is on the callback object itself, so the image is applied only when the
        // implementer is an ImageView.
        if (themeable != null && themeable instanceof ImageView) {
            ((ImageView) themeable.getView()).setImageDrawable(image);
        }
        array.recycle();
    }

    public static void setTextAppearanceFromTheme(ThemeCallback themeable, Resources.Theme theme, int resId) {
        TypedArray array = theme.obtainStyledAttributes(new int[]{resId});
        int textAppearanceId = array.getResourceId(0, 0);
        if (themeable != null && themeable instanceof TextView) {
            ((TextView) themeable.getView()).setTextAppearance(themeable.getView().getContext(), textAppearanceId);
        }
        array.recycle();
    }

    public static void setTextColorFromTheme(ThemeCallback themeable, Resources.Theme theme, int resId) {
        TypedArray array = theme.obtainStyledAttributes(new int[]{resId});
        // Despite the name this is a resolved color value, not a resource id; it is 0 when the
        // attribute is absent.
        int textColorId = array.getColor(0, 0);
        if (themeable != null && themeable instanceof TextView) {
            ((TextView) themeable.getView()).setTextColor(textColorId);
        }
        array.recycle();
    }

    /**
     * 返回属性值中以"?"引用的主题属性id，没有则返回-1
     */
    public static int getThemeAttrResource(AttributeSet attrs, int resId) {
        int i;
        // Scans in order and returns on the first match whose value starts with "?"; a match
        // without it keeps the scan going.
        for (i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeNameResource(i) == resId) {
                String value = attrs.getAttributeValue(i);
                if (value != null) {
                    if (value.startsWith("?")) {
                        // Parses the digits after "?", e.g. "?123" gives 123; a non-numeric
                        // remainder throws NumberFormatException.
                        i = Integer.valueOf(value.substring(1, value.length()));

                        return i;
                    }
                }
            }
        }
        // -1 when no attribute has that name or none of its values is a theme reference.
        return -1;
    }

    public static int getBackgroundAttr(AttributeSet attrs) {
        return getThemeAttrResource(attrs, android.R.attr.background);
    }

    public static int getCheckMarkAttr(AttributeSet attrs) {
        return getThemeAttrResource(attrs, android.R.attr.checkMark);
    }

    public static int getDividerAttr(AttributeSet attrs) {
        return getThemeAttrResource(attrs, android.R.attr.divider);
    }

    public static int getSrcAttr(AttributeSet attrs) {
        return getThemeAttrResource(attrs, android.R.attr.src);
    }

    public static int getTextAppearanceAttr(AttributeSet attrs) {
        return getThemeAttrResource(attrs, android.R.attr.textAppearance);
    }

    public static int getTextColorAttr(AttributeSet attrs) {
        return getThemeAttrResource(attrs, android.R.attr.textColor);
    }
}
