/*
 * Lets FloatWindowImageView's background follow the skin by delegating to a
 * SkinCompatBackgroundHelper2 created after the superclass constructor.
 */
package com.sohu.lib_skin;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.quicknews.adModel.FloatWindowImageView;
import com.sohu.lib_skin.inflaters.helpers.SkinCompatBackgroundHelper2;

import skin.support.widget.SkinCompatSupportable;

public class SkinFloatWindowImageView extends FloatWindowImageView implements SkinCompatSupportable {

    final SkinCompatBackgroundHelper2 backgroundHelper;

    public SkinFloatWindowImageView(Context context) {
        // Null attrs: nothing from XML is read by the helper.
        this(context, null);
    }

    public SkinFloatWindowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundHelper = new SkinCompatBackgroundHelper2(this);
        // Default style 0, as no constructor passes one.
        backgroundHelper.loadFromAttributes(attrs, 0);
    }

    /**
     * 应用皮肤切换
     */
    @Override
    public void applySkin() {
        // Before the constructor assigns the field, superclass calls would find it null.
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
