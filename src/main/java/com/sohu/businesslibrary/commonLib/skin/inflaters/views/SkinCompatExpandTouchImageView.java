/*
 * ExpandTouchImageView subclass that keeps its background and image drawable in step with the
 * active skin. The constructor feeds the attributes to a background helper and an image helper,
 * and applySkin reloads both. It does not apply the skin during construction.
 */
package com.sohu.businesslibrary.commonLib.skin.inflaters.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.sohu.businesslibrary.commonLib.widget.uiLib.ExpandTouchImageView;
import com.sohu.lib_annotation.annotation.AddSkinInflater;
import com.sohu.lib_skin.inflaters.helpers.SkinCompatImageHelper2;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

@AddSkinInflater("com.sohu.businesslibrary.commonLib.widget.uiLib.ExpandTouchImageView")
public class SkinCompatExpandTouchImageView extends ExpandTouchImageView implements SkinCompatSupportable {

    private SkinCompatBackgroundHelper backgroundHelper;
    private SkinCompatImageHelper2 imageHelper;

    public SkinCompatExpandTouchImageView(Context context) {
        this(context, null);
    }

    public SkinCompatExpandTouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatExpandTouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        imageHelper = new SkinCompatImageHelper2(this);
        imageHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        // The guards cover overrides reached from the superclass constructor, while both fields
        // are still null.
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
        if (imageHelper != null) {
            imageHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // The helper is reset before the superclass stores the drawable, so a drawable set
        // directly, rather than by resource id, starts from a cleared helper state.
        if (imageHelper != null) {
            imageHelper.reset();
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        // Loading is left entirely to the helper, which receives the id; while imageHelper is
        // still null, as during the superclass constructor, the call does nothing.
        if (imageHelper != null) {
            imageHelper.setImageResource(resId);
        }
    }

}
