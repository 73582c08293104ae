/*
 * Helpers for theme switching. The get...Attr methods scan a view's XML attributes for a value
 * written as a theme reference and return that attribute id. The set...FromTheme methods resolve
 * such an id against a Theme and apply the resulting drawable, text appearance or colour to the
 * view from a ThemeCallback. Each setter builds a one-entry TypedArray, reads index 0, and
 * recycles it whether or not a view was updated.
 */
package com.sohu.businesslibrary.commonLib.widget.uiLib;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.uilib.util.ThemeCallback;

public class ViewAttributeUtil {

    public static void setBackgroundFromTheme(ThemeCallback instance, Resources.Theme theme, int attr) {
        // A single-element attribute array, so the resolved value sits at index 0; getDrawable
        // gives null when the theme does not define it.
        TypedArray a = theme.obtainStyledAttributes(new int[]{attr});
        Drawable drawable = a.getDrawable(0);
        if (instance != null) {
            // A null drawable here clears the background.
            instance.getView().setBackgroundDrawable(drawable);
        }
        a.recycle();
    }

    public static void setImageFromTheme(ThemeCallback instance, Resources.Theme theme, int attr) {
        TypedArray a = theme.obtainStyledAttributes(new int[]{attr});
        Drawable drawable = a.getDrawable(0);
        if (instance != null) {
            // The type check is made on the callback object and the cast on getView(), so the
            // image is set only when the callback object is itself an ImageView.
            if (instance instanceof ImageView) {
                ((ImageView)instance.getView()).setImageDrawable(drawable);
            }
        }
        a.recycle();
    }

    public static void setTextAppearanceFromTheme(ThemeCallback instance, Resources.Theme theme, int attr) {
        TypedArray a = theme.obtainStyledAttributes(new int[]{attr});
        // Yields 0 when the theme does not define the attribute.
        int resourceId = a.getResourceId(0, 0);
        if (instance != null) {
            if (instance instanceof TextView) {
                TextView textView = ((TextView) instance.getView());
                // Uses the two-argument form with the view's own context to apply the style.
                textView.setTextAppearance(instance.getView().getContext(), resourceId);
            }
        }
        a.recycle();
    }

    public static void setTextColorFromTheme(ThemeCallback instance, Resources.Theme theme, int attr) {
        TypedArray a = theme.obtainStyledAttributes(new int[]{attr});
        // Defaults to 0, a fully transparent colour, when the attribute is missing.
        int color = a.getColor(0, 0);
        if (instance != null) {
            if (instance instanceof android.widget.TextView) {
                TextView textView = ((TextView) instance.getView());
                textView.setTextColor(color);
            }
        }
        a.recycle();
    }

    /**
     * 解析xml中的theme属性，找不到时返回 -1
     */
    public static int getThemeAttrResource(AttributeSet attrs, int attrID) {
        // Walks the raw attributes as written in XML, in order, and returns on the first theme
        // reference for attrID.
        int attrCount = attrs.getAttributeCount();
        for (int i = 0; i < attrCount; i++) {
            int attrRes = attrs.getAttributeNameResource(i);
            if (attrRes == attrID) { // android.R.attr.background 为系统内置background属性id，如果你自定义了一个attr，可能用到这
                String attrValue = attrs.getAttributeValue(i);
                // Only values starting with "?" are taken, and the digits after it are parsed, so
                // "?123" returns 123. Literal values such as "@..." or colours are skipped. A
                // non-numeric suffix makes Integer.valueOf throw NumberFormatException.
                if (attrValue != null && attrValue.startsWith("?")) { // theme id 是以?开头，直接?后面的字符串就是theme的id值
                    return Integer.valueOf(attrValue.substring(1, attrValue.length()));
                }
            }
        }
        // Reached when no attribute matched attrID or none of the matches used a "?" value.
        return -1;
    }

    public static int getBackgroundAttr(AttributeSet attrs) {
        // This and the wrappers below fix attrID to one platform attribute and share the -1 result
        // for no theme reference.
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
