/*
 * Keeps a UIRoundImageView's round color in step with the skin. loadFromAttributes reads the
 * UIRoundColor resource id from XML and applies it. applySkin can be called again later to
 * re-resolve that same id through SkinCompatResources.
 */
package com.sohu.commonLib.skin.inflaters.helpers;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.sohu.commonlibrary.R;
import com.sohu.uilib.widget.UIRoundImageView;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

public class SkinCompatUIRoundImageViewHelper extends SkinCompatHelper {

    private static final String TAG = "SkinCompatUIRoundImageViewHelper";

    private final UIRoundImageView imageView;
    private int roundColorResId = 0;

    public SkinCompatUIRoundImageViewHelper(UIRoundImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void applySkin() {
        // The id is normalized through checkResourceId and stored. Zero means no color was given,
        // and a null color list likewise leaves the view unchanged.
        roundColorResId = SkinCompatHelper.checkResourceId(roundColorResId);
        ColorStateList cs = null;
        if (roundColorResId != 0) {
            cs = SkinCompatResources.getColorStateList(imageView.getContext(), roundColorResId);
        }
        if (cs != null) {
            imageView.setRoundColor(cs);
        }
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = null;
        try {
            a = imageView.getContext().obtainStyledAttributes(attrs, R.styleable.UIRoundImageView, defStyleAttr, 0);
            roundColorResId = a.getResourceId(R.styleable.UIRoundImageView_UIRoundColor, 0);
        } finally {
            if (a != null) {
                // The TypedArray is recycled in finally, even if reading fails, before the color
                // is applied.
                a.recycle();
            }
        }
        applySkin();
    }
}
