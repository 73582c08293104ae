/*
 * Lets the red-packet widget's background track the current skin. A BackgroundHelper receives the
 * inflation attributes and each later background resource id, and applySkin tells it to reload for
 * the active skin.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.quicknews.articleModel.widget.RedPackets;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatRedPackets extends RedPackets implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper;

    public SkinCompatRedPackets(Context context) {
        this(context, null);
    }

    public SkinCompatRedPackets(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatRedPackets(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new BackgroundHelper(this);
        skinHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        // super runs first so the view shows the new background at once, and the helper then gets
        // the same id for later skin changes.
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
