/*
 * Gives SearchToolbar a skin-aware background through a SkinCompatBackgroundHelper2 built once the
 * superclass constructor returns.
 */
package com.sohu.lib_skin;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.quicknews.articleModel.widget.SearchManager.SearchToolbar;
import com.sohu.lib_skin.inflaters.helpers.SkinCompatBackgroundHelper2;

import skin.support.widget.SkinCompatSupportable;

public class SkinSearchToolbar extends SearchToolbar implements SkinCompatSupportable {

    final SkinCompatBackgroundHelper2 backgroundHelper;

    public SkinSearchToolbar(Context context) {
        // Null attrs mean no XML values reach the helper.
        this(context, null);
    }

    public SkinSearchToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundHelper = new SkinCompatBackgroundHelper2(this);
        // Default style 0 because no constructor takes one.
        backgroundHelper.loadFromAttributes(attrs, 0);
    }

    /**
     * 应用皮肤切换
     */
    @Override
    public void applySkin() {
        // The field is null while the superclass constructor is still running.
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
