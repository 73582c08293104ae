/*
 * Task view pager layout that keeps its background in step with the skin: construction hands the
 * background attributes to a helper, and applySkin and setBackgroundResource both pass through to
 * that helper.
 */
package com.sohu.lib_skin;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.quicknews.taskCenterModel.widget.TaskViewPagerLayoutX;
import com.sohu.lib_skin.inflaters.helpers.SkinCompatBackgroundHelper2;

import skin.support.widget.SkinCompatSupportable;

public class SkinTaskViewPagerLayoutX extends TaskViewPagerLayoutX implements SkinCompatSupportable {
    public SkinTaskViewPagerLayoutX(Context context) {
        this(context, null);
    }
    final SkinCompatBackgroundHelper2 backgroundHelper;

    public SkinTaskViewPagerLayoutX(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor routes here; the shorter ones pass null attributes and default style 0.
     */
    public SkinTaskViewPagerLayoutX(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.backgroundHelper = new SkinCompatBackgroundHelper2(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        // Null-checked because overridden methods can run from the superclass constructor, before
        // the final field is set.
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // The id is applied by the platform first and then reported to the helper.
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }
}
