/*
 * Skin-aware SohuRecyclerView: a SkinCompatBackgroundHelper2 loads its background attributes and
 * is called on each applySkin, built once in the constructor the others chain to.
 */
package com.sohu.lib_skin;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.lib_skin.inflaters.helpers.SkinCompatBackgroundHelper2;

import skin.support.widget.SkinCompatSupportable;

public class SkinSohuRecyclerView extends SohuRecyclerView implements SkinCompatSupportable {

    final SkinCompatBackgroundHelper2 backgroundHelper;

    public SkinSohuRecyclerView(Context context) {
        // Null attrs, then defStyleAttr 0 in the two-argument constructor.
        this(context, null);
    }

    public SkinSohuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinSohuRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundHelper = new SkinCompatBackgroundHelper2(this);
        // Shares super's defStyleAttr with the helper, so both see one default style.
        backgroundHelper.loadFromAttributes(attrs,  defStyleAttr);
    }

    /**
     * 应用皮肤切换
     */
    @Override
    public void applySkin() {
        // The field stays null until super() returns, so calls made during superclass construction
        // skip the helper.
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
        // Super sets the background first; the helper then gets the same id.
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }
}
