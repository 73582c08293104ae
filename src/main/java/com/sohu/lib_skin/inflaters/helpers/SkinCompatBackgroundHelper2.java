/*
 * Keeps a view's background resource id and resolves it again through the skin resources each time
 * applySkin runs. The id comes from android:background at load time or from
 * onSetBackgroundResource later, and both paths store it and apply at once. Each apply that gets
 * past the id check writes one log line naming the resource and its colors.
 */
package com.sohu.lib_skin.inflaters.helpers;

import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.sohu.lib_skin.utils.LogUtil;

import skin.support.R;
import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

/**
 * 这个类是为了控件部分Apply。
 */
public class SkinCompatBackgroundHelper2 extends SkinCompatHelper {
    private final View view;
    /**
     * Holds the last requested background id, and INVALID_ID makes applySkin return before doing
     * anything.
     */
    private int backgroundResId = INVALID_ID;

    public SkinCompatBackgroundHelper2(View view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.SkinBackgroundHelper, defStyleAttr, 0);
        try {
            if (a.hasValue(R.styleable.SkinBackgroundHelper_android_background)) {
                backgroundResId = a.getResourceId(R.styleable.SkinBackgroundHelper_android_background, INVALID_ID);
            }
        } finally {
            a.recycle();
        }
        applySkin();
    }

    public void onSetBackgroundResource(int resId) {
        backgroundResId = resId;
        applySkin();
    }


    @Override
    public void applySkin() {
        // The checked id is written back, so an id that checkResourceId turns into INVALID_ID
        // stays that way for later applies.
        backgroundResId = checkResourceId(backgroundResId);
        if (backgroundResId == INVALID_ID) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // This block only builds log text, and a failed name or color lookup just appends a note
        // while the drawable is still fetched below.
        try {
            sb.append("Apply Background Resource:")
                    .append(view.getContext().getResources().getResourceEntryName(backgroundResId));
            if ("color".equals(view.getContext().getResources().getResourceTypeName(backgroundResId))) {
                sb.append(" target color: #")
                        .append(Integer.toHexString(SkinCompatResources.getColor(view.getContext(), backgroundResId)).toUpperCase())
                        ;
            }
        } catch (Exception e) {
            sb.append(" Resource not found");
        }

        Drawable bg = SkinCompatResources.getDrawable(view.getContext(), backgroundResId);
        if (bg instanceof ColorDrawable) {
            sb.append(" real color: #")
                    .append(Integer.toHexString(((ColorDrawable) bg).getColor()).toUpperCase())
            ;
        }
        if (bg != null) {
            // The padding is saved first because setting a background whose drawable has padding,
            // such as a nine-patch, replaces the view's padding. Restoring it keeps the layout the
            // same when the skin changes.
            int pL = view.getPaddingLeft(), pT = view.getPaddingTop();
            int pR = view.getPaddingRight(), pB = view.getPaddingBottom();
            ViewCompat.setBackground(view, bg);
            view.setPadding(pL, pT, pR, pB);
        }
        LogUtil.logWithTag("InfoNewsSkin",sb.toString());
    }

}
