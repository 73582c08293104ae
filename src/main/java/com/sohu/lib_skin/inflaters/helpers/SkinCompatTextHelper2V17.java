/*
 * Adds drawableStart and drawableEnd resource ids to the text helper so compound drawables can be
 * resolved again through the skin resources. loadFromAttributes reads both ids.
 * onSetCompoundDrawablesRelativeWithIntrinsicBounds replaces the start, top, end and bottom ids
 * and then resolves them. applyCompoundDrawablesRelativeResource turns the ids into drawables and
 * sets them, with start in the left slot and end in the right slot.
 */
package com.sohu.lib_skin.inflaters.helpers;

import android.annotation.TargetApi;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;

import skin.support.R;
import skin.support.content.res.SkinCompatResources;

/**
 * 这个类是处理文字部分的属性。
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class SkinCompatTextHelper2V17 extends SkinCompatTextHelper2 {

    private int startDrawableResId = INVALID_ID;

    private int endDrawableResId = INVALID_ID;

    public SkinCompatTextHelper2V17(TextView view) {
        super(view);
    }

    @Override
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext()
                .obtainStyledAttributes(attrs, R.styleable.SkinCompatTextHelper, defStyleAttr, 0);
        // Start and end are read and checked before the parent loads, so both are already stored
        // when the parent's loading runs.
        if (a.hasValue(R.styleable.SkinCompatTextHelper_android_drawableStart)) {
            startDrawableResId = a.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableStart, INVALID_ID);
            startDrawableResId = checkResourceId(startDrawableResId);
        }
        if (a.hasValue(R.styleable.SkinCompatTextHelper_android_drawableEnd)) {
            endDrawableResId = a.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableEnd, INVALID_ID);
            endDrawableResId = checkResourceId(endDrawableResId);
        }
        a.recycle();
        super.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    protected void applyCompoundDrawablesRelativeResource() {
        leftDrawableResId = checkResourceId(leftDrawableResId);
        topDrawableResId = checkResourceId(topDrawableResId);
        rightDrawableResId = checkResourceId(rightDrawableResId);
        bottomDrawableResId = checkResourceId(bottomDrawableResId);
        Drawable left = leftDrawableResId != INVALID_ID ? SkinCompatResources.getDrawable(view.getContext(), leftDrawableResId) : null;
        Drawable top = topDrawableResId != INVALID_ID ? SkinCompatResources.getDrawable(view.getContext(), topDrawableResId) : null;

        Drawable right = rightDrawableResId != INVALID_ID ? SkinCompatResources.getDrawable(view.getContext(), rightDrawableResId) : null;
        Drawable bottom = bottomDrawableResId != INVALID_ID ? SkinCompatResources.getDrawable(view.getContext(), bottomDrawableResId) : null;

        // start 替换左侧，end 替换右侧
        Drawable startRight = startDrawableResId != INVALID_ID ? SkinCompatResources.getDrawable(view.getContext(), startDrawableResId) : null;
        // Only a non-null start drawable replaces the left one, and if the start lookup gives
        // null, the left drawable is kept. For example, with both a left id and a start id valid,
        // the left slot shows the start drawable and the left one is dropped.
        left = startRight != null ? startRight : left;

        Drawable endRight = endDrawableResId != INVALID_ID ? SkinCompatResources.getDrawable(view.getContext(), endDrawableResId) : null;
        right = endRight != null ? endRight : right;
        // When all six ids are INVALID_ID, the view's current compound drawables are left as they
        // are.
        if (leftDrawableResId != INVALID_ID || topDrawableResId != INVALID_ID || rightDrawableResId != INVALID_ID || bottomDrawableResId != INVALID_ID ||
                startDrawableResId != INVALID_ID || endDrawableResId != INVALID_ID)
            view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    @Override
    public void onSetCompoundDrawablesRelativeWithIntrinsicBounds(@DrawableRes int start, @DrawableRes int top,
                                                                  @DrawableRes int end, @DrawableRes int bottom) {
        // The left and right ids are not changed here, so a left or right drawable recorded
        // earlier still shows when start or end is INVALID_ID.
        startDrawableResId = start;
        topDrawableResId = top;
        endDrawableResId = end;
        bottomDrawableResId = bottom;
        applyCompoundDrawablesRelativeResource();
    }
}
