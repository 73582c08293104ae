/*
 * Adds background skinning to the TaskViewPagerLayoutX widget. A BackgroundHelper is given the
 * inflation attributes and each later background resource id, and applySkin asks it to reload the
 * background for the current skin.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.quicknews.taskCenterModel.widget.TaskViewPagerLayoutX;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatTaskViewPagerLayoutX extends TaskViewPagerLayoutX implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper;

    public SkinCompatTaskViewPagerLayoutX(Context context) {
        this(context, null);
    }

    public SkinCompatTaskViewPagerLayoutX(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors delegate here with defStyleAttr 0. The helper is
     * created only after super returns, so overrides run from the superclass constructor see it as
     * null.
     */
    public SkinCompatTaskViewPagerLayoutX(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new BackgroundHelper(this);
        skinHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            skinHelper.setBackgroundResId(resId);
        }
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }
}
