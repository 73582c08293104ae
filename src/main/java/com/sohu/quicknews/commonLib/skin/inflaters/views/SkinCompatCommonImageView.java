/*
 * Adds a skinnable background to CommonImageView. The shorter constructors chain to the
 * three-argument one, which has a BackgroundHelper read the attributes with the same default style
 * as super. Background resource ids set later are forwarded, and applySkin re-applies them.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.uilib.widget.CommonImageView;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatCommonImageView extends CommonImageView implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper = new BackgroundHelper(this);

    public SkinCompatCommonImageView(Context context) {
        this(context, null);
    }

    public SkinCompatCommonImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatCommonImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Shares defStyleAttr with super so both read the attributes the same way.
        skinHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // Null during the super constructor, because field initializers run only after super
        // returns.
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
