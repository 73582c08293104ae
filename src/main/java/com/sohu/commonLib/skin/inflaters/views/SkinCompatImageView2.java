/*
 * An image view that follows skin switches: it builds a background helper and an image helper from
 * the inflation attributes, sends background and image changes through them, and has both reapply
 * their resources when applySkin is called.
 */
package com.sohu.commonLib.skin.inflaters.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.sohu.commonLib.skin.inflaters.helpers.SkinCompatImageHelper2;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatImageView2 extends AppCompatImageView implements SkinCompatSupportable {

    private SkinCompatImageHelper2 mImageHelper;

    private SkinCompatBackgroundHelper mBackgroundTintHelper;

    public SkinCompatImageView2(Context context) {
        this(context, null);
    }

    public SkinCompatImageView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The background helper is created and loaded before the image helper, and applySkin later
        // runs them in the same order.
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
        mImageHelper = new SkinCompatImageHelper2(this);
        mImageHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // Fields are still null while the superclass constructor runs, so any call reaching this
        // override from it skips the helper.
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setImageResource(int resId) {
        // The superclass is not called here, so the image is set only through the helper; with a
        // null helper the call does nothing.
        if (mImageHelper != null) {
            mImageHelper.setImageResource(resId);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (mImageHelper != null) {
            // The helper is reset before the drawable reaches the superclass; the null check
            // covers calls made during the superclass constructor.
            mImageHelper.resetRes();
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public void applySkin() {
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySkin();
        }
        if (mImageHelper != null) {
            mImageHelper.applySkin();
        }
    }
}
