/*
 * Skins CommentBarView's background with a BackgroundHelper. The shorter constructors chain to the
 * three-argument one with defStyleAttr 0, where the helper reads the attributes. Later background
 * resource ids are passed on to the helper, and applySkin re-applies the background.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.quicknews.commonLib.widget.comment.CommentBarView;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatCommentBarView extends CommentBarView implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper = new BackgroundHelper(this);

    public SkinCompatCommentBarView(Context context) {
        this(context, null);
    }

    public SkinCompatCommentBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatCommentBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses the same defStyleAttr as super, so the helper resolves the same attributes the base
        // view saw.
        skinHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // Null during the super constructor, because field initializers run after super().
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
