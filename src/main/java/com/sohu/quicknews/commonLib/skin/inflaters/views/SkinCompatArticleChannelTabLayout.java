/*
 * Adds skin support to ArticleChannelTabLayout through a BackgroundHelper. The helper reads the
 * background from the constructor's attributes and is told of each background resource id set
 * later. It re-applies the background whenever the skin library calls applySkin.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.quicknews.articleModel.widget.ArticleChannelTabLayout;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatArticleChannelTabLayout extends ArticleChannelTabLayout implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper = new BackgroundHelper(this);

    public SkinCompatArticleChannelTabLayout(Context context) {
        this(context, null);
    }

    public SkinCompatArticleChannelTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The two-argument super gets no default style, so the helper reads the attributes with 0.
        skinHelper.loadAttributes(attrs, 0);
    }


    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // The field is still null while the super constructor runs, because field initializers run
        // only after super returns, so a background set that early skips the helper.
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
