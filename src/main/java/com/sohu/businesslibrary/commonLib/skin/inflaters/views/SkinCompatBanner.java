/*
 * Banner subclass that takes part in skin switching: the constructor reads background attributes
 * into a helper and applies the current skin at once. applySkin later reapplies both the
 * background and the mask background from the active skin's resources, and setBackgroundResource
 * keeps the helper in step with backgrounds set from code.
 */
package com.sohu.businesslibrary.commonLib.skin.inflaters.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sohu.businesslibrary.commonLib.widget.bannerview.Banner;
import com.sohu.lib_annotation.annotation.AddSkinInflater;
import com.sohu.lib_skin.inflaters.helpers.SkinCompatBackgroundHelper2;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

@AddSkinInflater("com.sohu.businesslibrary.commonLib.widget.bannerview.Banner")
public class SkinCompatBanner extends Banner implements SkinCompatSupportable {

    private final SkinCompatBackgroundHelper2 backgroundHelper;

    public SkinCompatBanner(Context context) {
        this(context, null);
    }

    public SkinCompatBanner(Context context,
                            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatBanner(Context context,
                            @Nullable AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);

        backgroundHelper = new SkinCompatBackgroundHelper2(this);
        backgroundHelper.loadFromAttributes(attrs, defStyle);

        applySkin();
    }

    @Override
    public void applySkin() {
        // The null guard matters if the Banner constructor reaches applySkin or
        // setBackgroundResource before this field is assigned.
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }

        // The checked id is written back to the inherited maskBackgroundResId, and zero means
        // there is no mask to load.
        int bgId = maskBackgroundResId = SkinCompatHelper.checkResourceId(maskBackgroundResId);
        Drawable bd = null;
        if (bgId != 0) {
            bd = SkinCompatResources.getDrawable(getContext(), bgId);
        }
        // A null drawable leaves the current mask background unchanged.
        if (bd != null) {
            setMaskBackground(bd);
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
