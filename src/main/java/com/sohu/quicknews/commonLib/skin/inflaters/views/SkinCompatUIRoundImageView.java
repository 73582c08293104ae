/*
 * Keeps the rounded image view's background and image in step with the current skin. A
 * BackgroundHelper and a SkinCompatImageHelper2 read the inflation attributes, later background
 * and image resource ids are forwarded to them, and applySkin asks both to reload. A drawable set
 * directly clears the image helper's ids instead.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.commonLib.skin.inflaters.helpers.SkinCompatImageHelper2;
import com.sohu.uilib.widget.UIRoundImageView;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatUIRoundImageView extends UIRoundImageView implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper;
    private final SkinCompatImageHelper2 imageHelper;

    public SkinCompatUIRoundImageView(Context context) {
        this(context, null);
    }

    public SkinCompatUIRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. The two helpers are created only after super returns, so
     * the null checks in the overrides cover calls made from the superclass constructor, such as
     * setting an image or background during inflation.
     */
    public SkinCompatUIRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new BackgroundHelper(this);
        skinHelper.loadAttributes(attrs, defStyleAttr);
        imageHelper = new SkinCompatImageHelper2(this);
        imageHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            skinHelper.setBackgroundResId(resId);
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // The helper takes the new id, so a skin change reloads this image, not the inflated one.
        if (imageHelper != null) {
            imageHelper.setImageResource(resId);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A drawable set directly drops the helper's ids, so a skin change leaves it in place.
        if (imageHelper != null) {
            imageHelper.resetRes();
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public void applySkin() {
        // The background helper runs first and the image helper second; each reloads only its own
        // property.
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
        if (imageHelper != null) {
            imageHelper.applySkin();
        }
    }
}
