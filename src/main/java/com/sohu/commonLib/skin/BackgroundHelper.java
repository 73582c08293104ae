/*
 * Tracks one view's background resource id and reapplies it from the current skin. loadAttributes
 * reads android:background from the XML attributes and setBackgroundResId takes an id from code.
 * Both end in applySkin, which resolves the drawable through the skin resources, sets it while
 * keeping the view's padding, and logs what was applied.
 */
package com.sohu.commonLib.skin;

import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.sohu.commonLib.utils.LogUtil;

import skin.support.R;
import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

public class BackgroundHelper extends SkinCompatHelper {

    /**
     * Zero means there is no background to skin, and applySkin returns early.
     */
    private int backgroundResId = 0;
    private final View view;

    public BackgroundHelper(View view) {
        this.view = view;
    }

    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.SkinBackgroundHelper, defStyleAttr, 0);
        // The finally block recycles the TypedArray even if a lookup throws.
        try {
            if (a.hasValue(R.styleable.SkinBackgroundHelper_android_background)) {
                backgroundResId = a.getResourceId(R.styleable.SkinBackgroundHelper_android_background, 0);
            }
        } finally {
            a.recycle();
        }

        applySkin();
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
        applySkin();
    }

    @Override
    public void applySkin() {
        // The checked id replaces the stored one, so a zero result skips skinning now and on later
        // calls until a new id is set.
        backgroundResId = checkResourceId(backgroundResId);
        if (backgroundResId == 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        // These lookups feed only the log text, so a failure here just marks the message and does
        // not stop the background from being set.
        try {
            builder.append("Apply Background Resource:");
            builder.append(view.getContext().getResources().getResourceEntryName(backgroundResId));
            if("color".equals(view.getContext().getResources().getResourceTypeName(backgroundResId))){
                builder.append(" target color: #");
                builder.append(Integer.toHexString(SkinCompatResources.getColor(view.getContext(),backgroundResId)).toUpperCase());
            }
        } catch (Exception e) {
            builder.append(" Resource not found");
        }
        Drawable bg = SkinCompatResources.getDrawable(view.getContext(), backgroundResId);
        if(bg instanceof ColorDrawable){
            builder.append(" real color: #");
            builder.append(Integer.toHexString(((ColorDrawable)bg).getColor()).toUpperCase());
        }

        if (null != bg) {
            // Setting a background can replace the view's padding with the drawable's own, so the
            // padding is saved first and restored after.
            int paddingLeft = view.getPaddingLeft();
            int paddingTop = view.getPaddingTop();
            int paddingRight = view.getPaddingRight();
            int paddingBottom = view.getPaddingBottom();
            ViewCompat.setBackground(view, bg);
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

        LogUtil.debug(SkinResources.TAG,builder.toString());
    }
}
