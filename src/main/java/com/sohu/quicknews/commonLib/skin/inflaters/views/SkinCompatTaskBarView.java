/*
 * Keeps the task bar view's background matched to the current skin. The constructor hands the
 * inflation attributes to a BackgroundHelper, later background resource ids are forwarded to it,
 * and applySkin makes it reload.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.quicknews.taskCenterModel.widget.taskbar.TaskBarView;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatTaskBarView extends TaskBarView implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper;

    public SkinCompatTaskBarView(Context context) {
        this(context, null);
    }

    public SkinCompatTaskBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatTaskBarView(Context context, AttributeSet attrs, int defStyleAttr) {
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

    /**
     * Invoked by the skin-support library through SkinCompatSupportable. The helper reloads from
     * the attributes or from the id last passed through setBackgroundResource.
     */
    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }
}
