/*
 * Gives HotCommentView skin support for its background. Every constructor ends in the
 * three-argument one, where a BackgroundHelper loads the attributes using the same defStyleAttr as
 * super. setBackgroundResource keeps the helper told of new ids, and applySkin re-applies the
 * background.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.quicknews.commonLib.widget.comment.HotCommentView;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatHotCommentView extends HotCommentView implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper = new BackgroundHelper(this);

    public SkinCompatHotCommentView(Context context) {
        this(context, null);
    }

    public SkinCompatHotCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatHotCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Matches the defStyleAttr given to super, so both resolve the same defaults.
        skinHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // The field is still null while the super constructor runs, because field initializers run
        // after super().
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
