/*
 * Task bar view whose background can follow the active skin: a background helper reads the
 * background attributes during construction and reapplies them when the skin manager calls
 * applySkin.
 */
package com.sohu.lib_skin;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.quicknews.taskCenterModel.widget.taskbar.TaskBarView;
import com.sohu.lib_skin.inflaters.helpers.SkinCompatBackgroundHelper2;

import skin.support.widget.SkinCompatSupportable;

public class SkinTaskBarView extends TaskBarView implements SkinCompatSupportable {
    public SkinTaskBarView(Context context) {
        this(context, null);
    }
    final SkinCompatBackgroundHelper2 backgroundHelper;

    public SkinTaskBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both end here, with null attributes and style 0 where
     * none were given.
     */
    public SkinTaskBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.backgroundHelper = new SkinCompatBackgroundHelper2(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // The platform sets the background first, and only then is the helper given the new id.
        super.setBackgroundResource(resId);
        // Guarded because a setBackgroundResource call made inside the superclass constructor runs
        // before backgroundHelper is assigned.
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }
}
