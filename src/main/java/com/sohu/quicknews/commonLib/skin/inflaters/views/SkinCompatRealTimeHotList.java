/*
 * Adds skin support to the real-time hot list. A BackgroundHelper is given the inflation
 * attributes and every later background resource id, and applySkin has it reload the background
 * for the current skin.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.quicknews.articleModel.widget.RealTimeHotList;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatRealTimeHotList extends RealTimeHotList implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper;

    public SkinCompatRealTimeHotList(Context context) {
        this(context, null);
    }

    public SkinCompatRealTimeHotList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors delegate here with defStyleAttr 0. The helper can
     * only be built after super returns, which is why the overrides below check it for null.
     */
    public SkinCompatRealTimeHotList(Context context, AttributeSet attrs, int defStyleAttr) {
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
