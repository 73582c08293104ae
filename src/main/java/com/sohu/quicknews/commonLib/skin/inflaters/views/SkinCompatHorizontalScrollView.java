/*
 * Makes a HorizontalScrollView's background follow the active skin. A BackgroundHelper reads the
 * background from the attributes in the three-argument constructor, which the other constructors
 * reach. Each later background resource id is passed to it, and applySkin re-applies the
 * background.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.sohu.commonLib.skin.BackgroundHelper;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatHorizontalScrollView extends HorizontalScrollView implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper = new BackgroundHelper(this);

    public SkinCompatHorizontalScrollView(Context context) {
        this(context, null);
    }

    public SkinCompatHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Shares defStyle with super so the helper reads the same style defaults.
        skinHelper.loadAttributes(attrs, defStyle);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // Calls made during the super constructor find this field null, since field initializers
        // follow super().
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
