/*
 * Skin-aware FragmentRelativeLayout: a SkinCompatBackgroundHelper2 loads the background attributes
 * and reapplies them on applySkin. Each constructor funnels into the three-argument one, the only
 * place the helper is built.
 */
package com.sohu.lib_skin;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.quicknews.commonLib.widget.fragmentPager.view.FragmentRelativeLayout;
import com.sohu.lib_skin.inflaters.helpers.SkinCompatBackgroundHelper2;

import skin.support.widget.SkinCompatSupportable;

public class SkinFragmentRelativeLayout extends FragmentRelativeLayout implements SkinCompatSupportable {
    final SkinCompatBackgroundHelper2 backgroundHelper;

    public SkinFragmentRelativeLayout(Context context) {
        // Code-created instance: null attrs, then defStyleAttr 0 one step down.
        this(context, null);
    }

    public SkinFragmentRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinFragmentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.backgroundHelper = new SkinCompatBackgroundHelper2(this);
        // The helper gets the same defStyleAttr passed to super, so both use one default style.
        this.backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }
    /**
     * 应用皮肤切换
     */
    @Override
    public void applySkin() {
        // Covers calls from RelativeLayout's construction path, made before this final field is
        // set.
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
