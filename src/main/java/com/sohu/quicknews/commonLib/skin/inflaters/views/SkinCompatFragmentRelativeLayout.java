/*
 * Gives FragmentRelativeLayout a skinnable background. Its constructors chain to the
 * three-argument one, which has a BackgroundHelper read the attributes with the same default style
 * as super. Later background resource ids go to the helper, and applySkin re-applies the
 * background for the active skin.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.quicknews.commonLib.widget.fragmentPager.view.FragmentRelativeLayout;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatFragmentRelativeLayout extends FragmentRelativeLayout implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper = new BackgroundHelper(this);

    public SkinCompatFragmentRelativeLayout(Context context) {
        this(context, null);
    }

    public SkinCompatFragmentRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatFragmentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Uses the defStyle given to super, so both read the same defaults.
        skinHelper.loadAttributes(attrs, defStyle);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // A call from inside the super constructor sees this field as null, because field
        // initializers run after super().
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
