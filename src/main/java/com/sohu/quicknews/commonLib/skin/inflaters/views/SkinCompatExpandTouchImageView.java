/*
 * Skins an ExpandTouchImageView. The library's SkinCompatBackgroundHelper tracks the background
 * and the project's SkinCompatImageHelper2 tracks the image source; both load the same attributes
 * and default style as the base view. Image resources go through the image helper, a drawable set
 * directly resets the helper's stored resource, and applySkin re-applies the background, then the
 * image.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.inflaters.helpers.SkinCompatImageHelper2;
import com.sohu.quicknews.commonLib.widget.uiLib.ExpandTouchImageView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatExpandTouchImageView extends ExpandTouchImageView implements SkinCompatSupportable {

    private SkinCompatBackgroundHelper backgroundHelper;
    private SkinCompatImageHelper2 imageHelper;

    public SkinCompatExpandTouchImageView(Context context) {
        this(context,null);
    }

    public SkinCompatExpandTouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatExpandTouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyle);

        imageHelper = new SkinCompatImageHelper2(this);
        imageHelper.loadFromAttributes(attrs, defStyle);
    }


    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setImageResource(int resId) {
        // The id is handed to imageHelper, which sets the image itself; super.setImageResource is
        // not called here.
        if (imageHelper != null) {
            imageHelper.setImageResource(resId);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (imageHelper != null) {
            // Reset first, because the new drawable carries no resource id for the helper to
            // track.
            imageHelper.resetRes();
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public void applySkin() {
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
        if (imageHelper != null) {
            imageHelper.applySkin();
        }
    }
}
