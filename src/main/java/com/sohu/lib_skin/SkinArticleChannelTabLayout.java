/*
 * Extends ArticleChannelTabLayout so its background follows skin changes, delegating to a
 * SkinCompatBackgroundHelper2 built after the superclass constructor.
 */
package com.sohu.lib_skin;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.quicknews.articleModel.widget.ArticleChannelTabLayout;
import com.sohu.lib_skin.inflaters.helpers.SkinCompatBackgroundHelper2;

import skin.support.widget.SkinCompatSupportable;

public class SkinArticleChannelTabLayout extends ArticleChannelTabLayout implements SkinCompatSupportable{

    final SkinCompatBackgroundHelper2 backgroundHelper;

    public SkinArticleChannelTabLayout(Context context) {
        // Passes null attrs, so no XML attributes reach the helper.
        this(context, null);
    }

    public SkinArticleChannelTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundHelper = new SkinCompatBackgroundHelper2(this);
        // Default style 0 is used because no constructor accepts one.
        backgroundHelper.loadFromAttributes(attrs, 0);
    }

    /**
     * 应用皮肤切换
     */
    @Override
    public void applySkin() {
        // Guards calls made while the superclass constructor runs, before the final field is
        // assigned.
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }


    /**
     * 动态设置背景
     *
     * @param resId id
     */
    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }
}
