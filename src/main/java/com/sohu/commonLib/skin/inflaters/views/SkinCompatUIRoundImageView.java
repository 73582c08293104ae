/*
 * UIRoundImageView subclass that takes part in skin switching: the three-argument constructor,
 * which the shorter ones delegate to, loads background attributes and the rounded image's own
 * attributes into two helpers. applySkin reloads the background first, then the image helper's
 * resources, from the active skin. setBackgroundResource notifies the background helper after the
 * superclass applies the resource, so later skin changes keep that id.
 */
package com.sohu.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sohu.commonLib.skin.inflaters.helpers.SkinCompatUIRoundImageViewHelper;
import com.sohu.lib_annotation.annotation.AddSkinInflater;
import com.sohu.lib_skin.inflaters.helpers.SkinCompatBackgroundHelper2;
import com.sohu.uilib.widget.UIRoundImageView;

import skin.support.widget.SkinCompatSupportable;

@AddSkinInflater("com.sohu.uilib.widget.UIRoundImageView")
public class SkinCompatUIRoundImageView extends UIRoundImageView implements SkinCompatSupportable {

    private final SkinCompatBackgroundHelper2 backgroundHelper;
    private final SkinCompatUIRoundImageViewHelper roundImageHelper;

    public SkinCompatUIRoundImageView(Context context) {
        this(context, null);
    }

    public SkinCompatUIRoundImageView(Context context,
                                      @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatUIRoundImageView(Context context,
                                      @Nullable AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);

        backgroundHelper = new SkinCompatBackgroundHelper2(this);
        backgroundHelper.loadFromAttributes(attrs, defStyle);

        roundImageHelper = new SkinCompatUIRoundImageViewHelper(this);
        // Both helpers read with the same defStyle, which is 0 when either shorter constructor is
        // used.
        roundImageHelper.loadFromAttributes(attrs, defStyle);
    }

    @Override
    public void applySkin() {
        // The guards matter only during the superclass constructor, when both final fields are
        // still null.
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
        if (roundImageHelper != null) {
            roundImageHelper.applySkin();
        }
    }


    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }
}
