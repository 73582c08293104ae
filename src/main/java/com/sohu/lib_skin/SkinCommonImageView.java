/*
 * Gives CommonImageView a skin-aware background through a SkinCompatBackgroundHelper2. The three
 * constructors chain down to one, so the helper is set up in a single place.
 */
package com.sohu.lib_skin;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.lib_skin.inflaters.helpers.SkinCompatBackgroundHelper2;
import com.sohu.uilib.widget.CommonImageView;

import skin.support.widget.SkinCompatSupportable;

public class SkinCommonImageView extends CommonImageView implements SkinCompatSupportable {

    final SkinCompatBackgroundHelper2 backgroundHelper;

    public SkinCommonImageView(Context context) {
        // Chain: null attrs here, then defStyleAttr 0 in the next constructor.
        this(context, null);
    }

    public SkinCommonImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCommonImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundHelper = new SkinCompatBackgroundHelper2(this);
        // The same defStyleAttr given to super is handed to the helper, so both see the same
        // default style.
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    /**
     * 应用皮肤切换
     */
    @Override
    public void applySkin() {
        // Null check covers calls from the superclass constructor, which runs before the final
        // field is assigned.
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
        // Super runs first; the helper is then given the same id.
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }
}
