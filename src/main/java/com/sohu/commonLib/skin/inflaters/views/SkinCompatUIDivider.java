/*
 * A UIDivider whose background follows the skin library: a BackgroundHelper bound to this view
 * reads skin attributes in the constructor, records each background resource set later, and
 * reapplies it when applySkin is called.
 */
package com.sohu.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.uilib.widget.UIDivider;

import skin.support.widget.SkinCompatSupportable;

/**
 * 皮肤支持的重写的UIDivider
 */

public class SkinCompatUIDivider extends UIDivider implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper = new BackgroundHelper(this);

    public SkinCompatUIDivider(Context context) {
        this(context, null);
    }

    public SkinCompatUIDivider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatUIDivider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Skin attributes are read only once the superclass is fully built, and before
        // applySkin() runs.
        this.skinHelper.loadAttributes(attrs, defStyleAttr);

        applySkin();
    }

    @Override
    public void setBackgroundResource(int backgroundId) {
        super.setBackgroundResource(backgroundId);
        // The superclass constructor runs before skinHelper is assigned, so a background set
        // during it finds the field null and is not recorded.
        if (null != skinHelper) {
            skinHelper.setBackgroundResId(backgroundId);
        }
    }

    @Override
    public void applySkin() {
        if (null != skinHelper) {
            skinHelper.applySkin();
        }
    }
}
