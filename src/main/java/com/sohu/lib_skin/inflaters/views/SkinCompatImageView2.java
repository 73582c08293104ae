/*
 * An AppCompatImageView whose background and image source can be reskinned. It uses the library's
 * SkinCompatBackgroundHelper and a SkinCompatImageHelper2, both created in the three-argument
 * constructor and loaded from attrs. The shorter constructors reach that constructor with null
 * attrs and default style 0. applySkin drives the background helper first, then the image helper.
 */
package com.sohu.lib_skin.inflaters.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.sohu.lib_skin.inflaters.helpers.SkinCompatImageHelper2;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatImageView2 extends AppCompatImageView implements SkinCompatSupportable {

    private SkinCompatBackgroundHelper backgroundHelper;
    private SkinCompatImageHelper2 imageHelper;

    public SkinCompatImageView2(Context context) {
        this(context, null);
    }

    public SkinCompatImageView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);

        imageHelper = new SkinCompatImageHelper2(this);
        imageHelper.loadFromAttributes(attrs, defStyleAttr);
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

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        if (imageHelper != null) {
            // The helper is reset before super stores the drawable. The null check covers calls
            // made while the superclass constructor runs, before imageHelper is assigned.
            imageHelper.reset();
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        // 添加自己相关支持
        if (imageHelper != null) {
            // super.setImageResource is not called here, so setting an image by resource id is
            // left entirely to the helper, and while imageHelper is still null the call changes
            // nothing.
            imageHelper.setImageResource(resId);
        }
    }
}
