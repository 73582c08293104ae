/*
 * Gives CombinationCommentView a skinnable background. A BackgroundHelper loads it from the
 * constructor's attributes, is updated on each setBackgroundResource, and re-applies it in
 * applySkin.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.quicknews.commonLib.widget.CombinationCommentView;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatCombinationCommentView extends CombinationCommentView implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper = new BackgroundHelper(this);

    public SkinCompatCombinationCommentView(Context context) {
        this(context, null);
    }

    public SkinCompatCombinationCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The base constructor here takes no default style, so the helper is given 0 to match it.
        skinHelper.loadAttributes(attrs, 0);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // Null while the super constructor runs, since field initializers come after super().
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
