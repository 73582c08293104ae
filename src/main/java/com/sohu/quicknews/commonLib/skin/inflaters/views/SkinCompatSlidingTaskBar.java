/*
 * Adds skin support to the sliding task bar's background. The constructor feeds the inflation
 * attributes to a BackgroundHelper, setBackgroundResource forwards each new id to it, and
 * applySkin asks it to reload for the current skin.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.quicknews.taskCenterModel.widget.taskbar.SlidingTaskBar;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatSlidingTaskBar extends SlidingTaskBar implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper;

    public SkinCompatSlidingTaskBar(Context context) {
        this(context, null);
    }

    public SkinCompatSlidingTaskBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatSlidingTaskBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new BackgroundHelper(this);
        skinHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // The guard matters while SlidingTaskBar's constructor is still running, since skinHelper
        // is assigned only after super returns.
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
