/*
 * Skinnable SlidingTaskBar whose background is handled by a SkinCompatBackgroundHelper2, built in
 * the three-argument constructor that the shorter ones chain into.
 */
package com.sohu.lib_skin;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.quicknews.taskCenterModel.widget.taskbar.SlidingTaskBar;
import com.sohu.lib_skin.inflaters.helpers.SkinCompatBackgroundHelper2;

import skin.support.widget.SkinCompatSupportable;

public class SkinSlidingTaskBar extends SlidingTaskBar implements SkinCompatSupportable {

    final SkinCompatBackgroundHelper2 backgroundHelper;

    public SkinSlidingTaskBar(Context context) {
        // Null attrs, then defStyle 0 in the two-argument form.
        this(context, null);
    }

    public SkinSlidingTaskBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinSlidingTaskBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        backgroundHelper = new SkinCompatBackgroundHelper2(this);
        // The helper gets the defStyle passed to super, so both resolve the same default style.
        backgroundHelper.loadFromAttributes(attrs, defStyle);
    }

    /**
     * 应用皮肤切换
     */
    @Override
    public void applySkin() {
        // Calls from the superclass constructor arrive before this final field is set and find it
        // null.
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }


    /**
     * 动态设置背景
     *
     * @param resId id
     */
    @Override
    public void setBackgroundResource(int resId) {
        // Super first, then the same id is handed to the helper.
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }
}
