/*
 * Skinnable OutSideRingImageView: a SkinCompatBackgroundHelper2 holds its background handling, and
 * every constructor chains to the three-argument form that builds it.
 */
package com.sohu.lib_skin;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.lib_skin.inflaters.helpers.SkinCompatBackgroundHelper2;
import com.sohu.uilib.widget.OutSideRingImageView;

import skin.support.widget.SkinCompatSupportable;

public class SkinOutSideRingImageView extends OutSideRingImageView implements SkinCompatSupportable {
    final SkinCompatBackgroundHelper2 backgroundHelper;

    public SkinOutSideRingImageView(Context context) {
        // Null attrs, then defStyleAttr 0 in the two-argument form.
        this(context,null);
    }

    public SkinOutSideRingImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SkinOutSideRingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.backgroundHelper = new SkinCompatBackgroundHelper2(this);
        // defStyleAttr goes to both super and helper, keeping one default style for each.
        this.backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    /**
     * 应用皮肤切换
     */
    @Override
    public void applySkin() {
        // The field is still null if a superclass constructor calls this before assignment.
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
        // Background set by super first, then the same id passed to the helper.
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }
}
