/*
 * Lets the read-count widget follow skin changes. The constructor passes the inflation attributes
 * to a BackgroundHelper, later background resource ids are forwarded to it, and applySkin asks it
 * to reload the background.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.quicknews.commonLib.widget.ReadCountNumber;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatReadCountNumber extends ReadCountNumber implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper;

    public SkinCompatReadCountNumber(Context context) {
        this(context, null);
    }

    public SkinCompatReadCountNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatReadCountNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new BackgroundHelper(this);
        skinHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // skinHelper is still null if the superclass constructor calls this method, because the
        // field is assigned only after super returns; the call then just sets the view's
        // background.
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
