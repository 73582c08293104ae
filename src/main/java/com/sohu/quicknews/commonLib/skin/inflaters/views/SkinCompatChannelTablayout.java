/*
 * Wraps ChannelTablayout for skinning. Its BackgroundHelper takes the background from the
 * constructor's attributes, hears of each background resource id set afterwards, and re-applies it
 * in applySkin.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.quicknews.articleModel.widget.ChannelTablayout;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatChannelTablayout extends ChannelTablayout implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper = new BackgroundHelper(this);

    public SkinCompatChannelTablayout(Context context) {
        this(context, null);
    }

    public SkinCompatChannelTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper.loadAttributes(attrs, 0);
    }


    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // skinHelper is null during the super constructor because field initializers follow
        // super(), so such early calls bypass the helper.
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
