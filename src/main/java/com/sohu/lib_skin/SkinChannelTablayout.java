/*
 * Gives ChannelTablayout a skin-aware background, held in a SkinCompatBackgroundHelper2 that loads
 * the view's attributes and is asked to apply them on each applySkin call.
 */
package com.sohu.lib_skin;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.quicknews.articleModel.widget.ChannelTablayout;
import com.sohu.lib_skin.inflaters.helpers.SkinCompatBackgroundHelper2;

import skin.support.widget.SkinCompatSupportable;

public class SkinChannelTablayout extends ChannelTablayout implements SkinCompatSupportable {
    final SkinCompatBackgroundHelper2 backgroundHelper;

    public SkinChannelTablayout(Context context) {
        // Code-created instances pass null attrs down the chain.
        this(context, null);
    }

    public SkinChannelTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundHelper = new SkinCompatBackgroundHelper2(this);
        // Style 0: this class offers no constructor taking a default style.
        backgroundHelper.loadFromAttributes(attrs, 0);
    }

    /**
     * 应用皮肤切换
     */
    @Override
    public void applySkin() {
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
        // Null while the superclass constructor runs, since the field is assigned only after
        // super() returns.
        if (this.backgroundHelper != null) {
            this.backgroundHelper.onSetBackgroundResource(resId);
        }
    }
}
