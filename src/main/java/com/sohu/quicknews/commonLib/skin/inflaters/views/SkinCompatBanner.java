/*
 * Skins a Banner. A BackgroundHelper handles the view's background, and applySkin also reloads the
 * inherited mask background id as a drawable from the current skin. Unlike most views here, the
 * three-argument constructor applies the skin at once, after the helper has read its attributes.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.quicknews.commonLib.widget.bannerview.Banner;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatBanner extends Banner implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper = new BackgroundHelper(this);

    public SkinCompatBanner(Context context) {
        this(context, null);
    }

    public SkinCompatBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper.loadAttributes(attrs, defStyleAttr);
        // Runs after loadAttributes so the helper already holds the attribute values it applies.
        applySkin();
    }


    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            skinHelper.setBackgroundResId(resId);
        }
    }

    @Override
    public void applySkin() {

        if (skinHelper != null) {
            skinHelper.applySkin();
        }

        // reload the mask background from the current skin
        Drawable maskDrawable = null;
        // An id the check rejects comes back as 0 and is written back to the field, so this and
        // every later applySkin skip the drawable lookup.
        maskBackgroundResId = SkinCompatHelper.checkResourceId(maskBackgroundResId);

        if (maskBackgroundResId != 0) {
            maskDrawable = SkinCompatResources.getDrawable(getContext(), maskBackgroundResId);
        }

        // When no drawable is found, the mask already set stays as it is.
        if (maskDrawable != null) {
            setMaskBackground(maskDrawable);
        }
    }
}
